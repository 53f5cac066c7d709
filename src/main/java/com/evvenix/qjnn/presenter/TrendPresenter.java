/*
 * Fetches the trending words from the server and hands them to the view, or tells the view the
 * load failed. The call subscribes on AsyncTask's thread pool and delivers on the main thread. Its
 * Disposable is registered in mCompositeDisposable so the base presenter can cancel it. attachView
 * and detachView only forward to the base class.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.TrendBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.TrendContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the trending search words.
 */
public class TrendPresenter extends BasePresenterImpl<TrendContract.View> implements TrendContract.Presenter {

    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void fetchTrendList() {
        RestClientFactory.createApi()
                .fetchTrendList()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TrendBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<TrendBean> trends) {
                        // The list goes to the view as the server sent it, with no filtering.
                        mView.onLoadSuccess(trends);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first; the view only learns that the load failed,
                        // not why.
                        super.onError(e);
                        mView.onLoadFailed();
                    }
                });
    }
}
