/*
 * Because onSubscribe drops the Disposable, nothing here can cancel the subscription; a subclass
 * that must stop early has to override onSubscribe and keep it.
 */
package com.evvenix.qjnn.base.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses need only onNext and onError. As in MySingleObserver, the Disposable is not kept, and
 * completion is ignored.
 */
public abstract class MyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
