/*
 * Sends the start and end times of a watched reward video, with the logged-in user's id, to the
 * server and reports the outcome to the view. The request runs on AsyncTask's thread pool and
 * answers on the main thread, and its Disposable joins mCompositeDisposable from the base
 * presenter. The user held by UserManager is replaced before onVerifySuccess is called, so the
 * view reads the updated user when it refreshes.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.RewardVideoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server to book a watched reward video for the logged-in user. The server decides the
 * points; the user it answers is stored before the view hears of it.
 */
public class RewardVideoPresenter extends BasePresenterImpl<RewardVideoContract.View> implements RewardVideoContract.Presenter {

    @Override
    public void verify(Long starTime, Long endTime) {
        User user = UserManager.uniqueInstance().getUser();
        // Without a logged-in user no request is made and the view gets a failure with a fixed
        // message.
        if (user == null) {
            mView.onVerifyFailed("请先登录");
            return;
        }
        RestClientFactory.createApi()
                .verifyRewardVideo(user.getId(), starTime, endTime)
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
                        UserManager.uniqueInstance().setUser(result);
                        mView.onVerifySuccess();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        // The failure text shown is the throwable's own message.
                        mView.onVerifyFailed(e.getMessage());
                    }
                });
    }
}
