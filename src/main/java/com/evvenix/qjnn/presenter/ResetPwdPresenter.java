/*
 * Sends one email address to the password-reset endpoint and reports to the view on the main
 * thread. The reply body is typed as Object and is never read. Success calls onResetSuccess, and
 * onFinally calls onResetFailed with the throwable's message.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.ResetPwdContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server to mail a new password to the account of an email. The view's reset argument is
 * that email; a refusal reaches the view with the server's message.
 */
public class ResetPwdPresenter extends BasePresenterImpl<ResetPwdContract.View> implements ResetPwdContract.Presenter {

    @Override
    public void reset(String email) {
        // The address is sent exactly as given; this presenter does not check its format.
        RestClientFactory.createApi()
                .resetPassword(email)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited mCompositeDisposable, so disposing that
                        // collection cancels the request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Only the arrival of a reply matters here, and its content is ignored.
                        mView.onResetSuccess();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        // The base class runs its part first. The view gets only the message text.
                        super.onFinally(e);
                        mView.onResetFailed(e.getMessage());
                    }
                });
    }
}
