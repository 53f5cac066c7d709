/*
 * Makes one request for a PPCartoonHomePage on AsyncTask's pool and hands the whole object to the
 * view on the main thread. An error reports onLoadFail. The presenter keeps no state, so calling
 * fetchHomePage again simply starts a new request.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PPCartoonHomePage;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.PPCartoonHomePageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the cartoon home page (banner posts and the two recommendation lists) in one request.
 */
public class PPCartoonHomePagePresenter extends BasePresenterImpl<PPCartoonHomePageContract.View> implements PPCartoonHomePageContract.Presenter {

    @Override
    public void fetchHomePage() {
        // There are no arguments, so every call asks for the same page.
        RestClientFactory.createApi()
                .getPPCartoonHomePage()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PPCartoonHomePage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited mCompositeDisposable, so disposing that
                        // collection cancels the load.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(PPCartoonHomePage homePage) {
                        // The whole object is passed on; splitting it into banner and lists is the
                        // view's job.
                        mView.onLoadSuccess(homePage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs before the view is told of the failure.
                        mView.onLoadFail();
                    }
                });
    }
}
