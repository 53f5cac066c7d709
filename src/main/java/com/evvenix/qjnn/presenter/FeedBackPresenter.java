/*
 * Presenter that posts a feedback text for a user id. It answers the view with onFeedbackSuccess
 * when the call completes and onFeedbackFail when it errors. The Disposable is registered so
 * detachView cancels a post still in flight.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.FeedbackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a feedback text under a user id (0 when nobody is logged in).
 */
public class FeedBackPresenter extends BasePresenterImpl<FeedbackContract.View> implements FeedbackContract.Presenter {

    /**
     * Sends the text as given, with no checks of its own on empty content.
     */
    @Override
    public void feedback(long userId, String content) {
        RestClientFactory.createApi()
                .feedback(userId, content)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        mView.onFeedbackSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view is told only after BaseSubscriber's own onError handling.
                        mView.onFeedbackFail();
                    }
                });
    }
}
