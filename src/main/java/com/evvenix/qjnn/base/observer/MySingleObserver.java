/*
 * RxJava SingleObserver base whose onSubscribe and onError have empty bodies, so subclasses need
 * implement only onSuccess.
 */
package com.evvenix.qjnn.base.observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class MySingleObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
