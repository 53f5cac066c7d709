/*
 * Sends a card number and a user id to the activation endpoint and reports back to the view on the
 * main thread. The reply body is typed as Object and is never read. Only which callback fires
 * carries meaning: onSuccess leads to onActiveSuccess, and onFinally leads to onActiveFailed.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.NewMemberActiveContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Redeems a member card key for a user. A refusal reaches the view with the server's message.
 */
public class NewMemberActivePresenter extends BasePresenterImpl<NewMemberActiveContract.View> implements NewMemberActiveContract.Presenter {

    @Override
    public void activeCardV2(String cardNo, long userId) {
        // Every call starts its own request. Nothing here holds back a second activation while one
        // is still pending.
        RestClientFactory.createApi()
                .activeCardV2(cardNo, userId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the inherited mCompositeDisposable, so disposing that collection
                        // cancels the activation request too.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        mView.onActiveSuccess();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        // The base class runs its part first. The view then gets only the
                        // throwable's message text, not the throwable itself.
                        super.onFinally(e);
                        mView.onActiveFailed(e.getMessage());
                    }
                });
    }
}
