/*
 * Loads the list of member types the app offers and hands it to the view. The request runs on the
 * AsyncTask thread pool and its result comes back on the main thread. The list goes to
 * onGetMemberTypeSuccess, and any error goes to onGetMemberTypeFail after the base subscriber's
 * own handling. Its subscription is kept in the inherited mCompositeDisposable.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewMemberContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewMemberTypePresenter extends BasePresenterImpl<NewMemberContract.View> implements NewMemberContract.Presenter {
    @Override
    public void getAppMemberTypes() {
        // No paging or guard here: each call starts a new request, so calling twice gives two
        // success callbacks, each with a full list.
        RestClientFactory.createApi()
                .getAppMemberTypes()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MemberTypeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<MemberTypeBean> memberTypeBeans) {
                        mView.onGetMemberTypeSuccess(memberTypeBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the fact of failure reaches the view; the error itself stays with
                        // BaseSubscriber's onError.
                        mView.onGetMemberTypeFail();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
