/*
 * Presenter for the sign-in screen. getCheckInInfo loads the counts and reports failure as
 * onLoadFail. doSign and getReward share send, which takes a call answering a String. A boolean
 * picks whether the answer goes to doSignSuccess or to getRewardSuccess. The server's refusals are
 * shown as messages, not failures.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.exception.ServerException;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.CheckInBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.CheckInContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-in: the user's sign-in counts, today's sign-in and the rewards of tiers 1 to 4 (the
 * contract's "days"). Sign-in and rewards answer the server's message, also when the server refuses
 * them; any other failure reaches the view as onLoadFail.
 */
public class CheckInPresenter extends BasePresenterImpl<CheckInContract.View> implements CheckInContract.Presenter {

    /**
     * Hands the whole CheckInBean to the view; any error, refusal included, goes to onLoadFail.
     */
    @Override
    public void getCheckInInfo(long userId) {
        RestClientFactory.createApi()
                .getCheckInInfo(userId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CheckInBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(CheckInBean checkInBean) {
                        mView.onLoadCheckInSuccess(checkInBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onLoadFail();
                    }
                });
    }

    @Override
    public void getReward(long userId, int days) {
        // false routes the answer, or a refusal's message, to getRewardSuccess.
        send(RestClientFactory.createApi().getReward(userId, days), false);
    }

    @Override
    public void doSign(long userId) {
        // true routes the answer, or a refusal's message, to doSignSuccess.
        send(RestClientFactory.createApi().doSign(userId), true);
    }

    /**
     * Sends a call that answers a message, and hands the message to the sign or the reward callback.
     */
    private void send(Single<String> call, final boolean sign) {
        // The flag is final so the anonymous subscriber can read it; the Disposable is registered
        // for detachView.
        call.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(String message) {
                        if (sign) {
                            mView.doSignSuccess(message);
                        } else {
                            mView.getRewardSuccess(message);
                        }
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        // A refusal (signed already today, reward not reached or claimed) is the
                        // server's message to show, like its answer.
                        if (e instanceof ServerException) {
                            // onSuccess here is the subscriber's own, so a refused doSign ends in
                            // doSignSuccess with the server's text, and a refused reward ends in
                            // getRewardSuccess.
                            onSuccess(e.getMessage());
                        } else {
                            // A failure that is not a ServerException is shown as onLoadFail.
                            mView.onLoadFail();
                        }
                    }
                });
    }
}
