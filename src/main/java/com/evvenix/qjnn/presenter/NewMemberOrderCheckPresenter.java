/*
 * Here the caller supplies the user id, and the presenter reads no user state itself, unlike the
 * pay presenters. Each call makes one request, and the answer arrives on the main thread, as
 * onOrderState with the integer or as onOrderCheckFailed.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.NewMemberOrderCheckContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks up the pay state of an order by its number (the contract's second argument); 1 is paid.
 */
public class NewMemberOrderCheckPresenter extends BasePresenterImpl<NewMemberOrderCheckContract.View> implements NewMemberOrderCheckContract.Presenter {

    @Override
    public void orderCheck(long userId, String orderNo) {
        // The arguments are sent in the order userId, orderNo. Nothing is cached, so every call
        // asks the server again.
        RestClientFactory.createApi()
                .orderCheck(userId, orderNo)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Integer state) {
                        // The integer goes through unchanged; deciding what to do with it is up to
                        // the view.
                        mView.onOrderState(state);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first, then the view is told without the
                        // throwable.
                        mView.onOrderCheckFailed();
                    }
                });
    }
}
