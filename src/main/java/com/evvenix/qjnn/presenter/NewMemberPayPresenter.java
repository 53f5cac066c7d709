/*
 * Runs the two server calls of a member payment screen. getQrCode sends a PayBean and passes the
 * response map to the view. checkPayState asks, by the current user's id and an order id, for that
 * payment's state. Both requests run on the AsyncTask thread pool and deliver on the Android main
 * thread, where each outcome goes to its own success or failure callback on mView. Their
 * subscriptions go into the mCompositeDisposable that this class shares with BasePresenterImpl.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewMemberPayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewMemberPayPresenter extends BasePresenterImpl<NewMemberPayContract.View> implements NewMemberPayContract.Presenter {

    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void getQrCode(PayBean param) {
        // subscribeOn puts the request on the AsyncTask pool. observeOn brings every callback back
        // to the main thread, so mView is only touched there. unsubscribeOn runs disposal on the
        // io scheduler instead of the thread that disposes.
        RestClientFactory.createApi()
                .getQrCode(param)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in mCompositeDisposable, like the pay state check below.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> resultBean) {
                        // The raw response map is handed over unchanged, and which keys hold the
                        // QR code is left to the view.
                        mView.onGetQrCode(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the view hears only that the QR
                        // request failed; the Throwable is not passed on.
                        super.onError(e);
                        mView.onGetQrCodeFailed();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    @Override
    public void checkPayState(String orderId) {
        // The user id is read on the calling thread before any request starts, so a user must
        // already be held by UserManager when this is called.
        Long userId = UserManager.uniqueInstance().getUser().getId();
        RestClientFactory.createApi()
                .checkPayState(userId, orderId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        // The Integer state is forwarded as received; deciding what each value
                        // means, and whether to ask again, is up to the view.
                        mView.onGetPayState(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed check reports through its own callback, separate from the QR
                        // failure, so the view can tell the two requests apart.
                        mView.onGetPayStateFailed();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }
}
