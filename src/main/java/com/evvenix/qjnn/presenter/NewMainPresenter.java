/*
 * Makes one request for an AppAdvertBean on AsyncTask's thread pool and reports the outcome on the
 * main thread, either as onLoadSuccess with the bean or as onLoadFail. The presenter keeps no
 * state of its own, so every call starts a fresh request; attachView and detachView only pass
 * through to the base class.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.appad.AppAdvertBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewMainContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the app's own ads and their channels for the main screen, which caches them.
 */
public class NewMainPresenter extends BasePresenterImpl<NewMainContract.View> implements NewMainContract.Presenter {

    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void getSelfAppAd() {
        // The result is released on the io scheduler and observed on the main thread, so both view
        // callbacks run on the UI thread.
        RestClientFactory.createApi()
                .getSelfAppAd()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AppAdvertBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the inherited mCompositeDisposable, so disposing that collection
                        // also cancels this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(AppAdvertBean advertBean) {
                        // The bean is passed on as received; this presenter neither reads nor
                        // stores it.
                        mView.onLoadSuccess(advertBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view learns of the failure
                        // without the throwable.
                        super.onError(e);
                        mView.onLoadFail();
                    }
                });
    }
}
