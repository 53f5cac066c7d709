/*
 * Base presenter that keeps the view typed as the contract's View and gathers every request's
 * Disposable in one container. This lets detachView cancel all of them with one call.
 */
package com.evvenix.qjnn.mvp;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the requests a presenter starts, so that detaching drops both and no
 * late answer reaches a closed screen.
 */
public abstract class BasePresenterImpl<T extends IView> implements IPresenter {

    protected T mView;

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IView view) {
        // The cast is unchecked because of erasure: a view of the wrong type does not fail here,
        // only later where a subclass uses it as T.
        mView = (T) view;
    }

    @Override
    public void detachView() {
        // clear() disposes every request added so far but leaves the container usable, so the
        // presenter can start new requests after a detach.
        mCompositeDisposable.clear();
    }
}
