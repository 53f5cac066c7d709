/*
 * Two independent server calls share the presenter's disposable set. getPrePayCode sends a PayBean
 * and passes the returned AliPrePayResult to the view. checkPayState reads the current user's id
 * and asks for the integer state of one order number. The two calls report failure through
 * different view callbacks, onLoadFail and onGetPayStateFailed, so the view can tell a failed
 * order creation from a failed status check.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.AliPrePayResult;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.NewMemberAliAppPayContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Alipay in-app payment: creates the signed order the Alipay SDK is handed, then checks the order's
 * pay state as the Alipay QR screen does.
 */
public class NewMemberAliAppPayPresenter extends BasePresenterImpl<NewMemberAliAppPayContract.View> implements NewMemberAliAppPayContract.Presenter {

    @Override
    public void getPrePayCode(PayBean payBean) {
        // The PayBean is sent as it is; this presenter neither checks nor changes it.
        RestClientFactory.createApi()
                .getAliPrePayCode(payBean)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AliPrePayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited mCompositeDisposable, which also holds any
                        // pending state check.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(AliPrePayResult result) {
                        // The result object goes to the view unchanged; it is the view that acts
                        // on it.
                        mView.onGetAliPrePayResultSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed order creation ends in onLoadFail, which carries no details.
                        mView.onLoadFail();
                    }
                });
    }

    @Override
    public void checkPayState(String orderNo) {
        // The id is read from UserManager on the calling thread, before the request is built, so
        // it belongs to whichever user is set at the moment of the call.
        Long userId = UserManager.uniqueInstance().getUser().getId();
        // Each call makes one request and does not repeat it. Any polling has to come from the
        // view calling this again.
        RestClientFactory.createApi()
                .checkPayState(userId, orderNo)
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
                        // The raw integer is forwarded unchanged, and the view interprets it.
                        mView.onGetPayState(state);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Goes to a callback separate from onLoadFail, so a failed check can be
                        // told apart from a failed order creation.
                        mView.onGetPayStateFailed();
                    }
                });
    }
}
