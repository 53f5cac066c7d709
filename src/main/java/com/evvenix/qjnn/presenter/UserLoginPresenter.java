/*
 * Sends the filled-in User to the login endpoint on AsyncTask's thread pool and passes the
 * server's answer to the view on the main thread. The Disposable is kept in mCompositeDisposable
 * so the base presenter can cancel the call. Nothing is stored here; the view receives the user.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.UserLoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in with email and password; the server answers the stored user, which the view keeps.
 */
public class UserLoginPresenter extends BasePresenterImpl<UserLoginContract.View> implements UserLoginContract.Presenter {

    @Override
    public void login(User user) {
        RestClientFactory.createApi()
                .login(user)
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
                        // The answered user, not the one sent, is handed on.
                        mView.onLoginSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the view learns only that login failed.
                        super.onError(e);
                        mView.onLogindFail();
                    }
                });
    }
}
