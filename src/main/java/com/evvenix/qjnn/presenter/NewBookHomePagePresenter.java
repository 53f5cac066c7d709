/*
 * Presenter for the book-store home page: one request, whose BookHomePage goes to onLoadSuccess,
 * with any error going to onLoadFailed. Its attach and detach overrides only pass through to the
 * base, so the view is stored and requests are cancelled as in every other presenter.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.BookHomePage;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewBookHomePageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the book-store home page: its banners and its two recommendation sections.
 */
public class NewBookHomePagePresenter extends BasePresenterImpl<NewBookHomePageContract.View> implements NewBookHomePageContract.Presenter {

    /**
     * Adds nothing to the base; it only stores the view.
     */
    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    /**
     * Adds nothing to the base; it only cancels the registered requests.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Each call sends a new request, with no guard against one already running.
     */
    @Override
    public void fetchBookHomePage() {
        RestClientFactory.createApi()
                .fetchBookHomePage()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BookHomePage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(BookHomePage homePage) {
                        mView.onLoadSuccess(homePage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This contract names its failure callback onLoadFailed, not onLoadFail as
                        // in the other contracts.
                        mView.onLoadFailed();
                    }
                });
    }
}
