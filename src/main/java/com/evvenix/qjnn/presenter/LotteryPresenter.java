/*
 * Presenter that asks the server for one scratch-card result for a user id. It passes the
 * UserLotteryInfo answer to doLotterySuccess and any error to onLoadFail. The Disposable is
 * registered so detachView cancels a draw still in flight.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.UserLotteryInfo;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.LotteryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Draws one scratch card for a user; the server decides the result.
 */
public class LotteryPresenter extends BasePresenterImpl<LotteryContract.View> implements LotteryContract.Presenter {

    /**
     * No guard against repeated calls: each call sends its own request.
     */
    @Override
    public void doLottery(long userId) {
        RestClientFactory.createApi()
                .doLottery(userId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserLotteryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(UserLotteryInfo info) {
                        mView.doLotterySuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view is told only after BaseSubscriber's own error handling.
                        mView.onLoadFail();
                    }
                });
    }
}
