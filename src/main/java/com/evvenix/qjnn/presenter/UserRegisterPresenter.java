/*
 * Posts the new User to the register endpoint on AsyncTask's thread pool and reports back on the
 * main thread. The subscription is kept in mCompositeDisposable for the base presenter to cancel.
 * The created user reaches the view through onRegisterSuccess, and a refusal or a network error
 * ends in onRegisterdFail with no detail.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.UserRegisterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Registers a user from email, password and nickname; the server answers the new user, or refuses
 * when the email or nickname is taken.
 */
public class UserRegisterPresenter extends BasePresenterImpl<UserRegisterContract.View> implements UserRegisterContract.Presenter {

    @Override
    public void register(User user) {
        RestClientFactory.createApi()
                .register(user)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(User result) {
                        // The server's answer, not the object that was sent, is what the view
                        // receives.
                        mView.onRegisterSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared error handling before the view hears of
                        // the failure.
                        super.onError(e);
                        mView.onRegisterdFail();
                    }
                });
    }
}
