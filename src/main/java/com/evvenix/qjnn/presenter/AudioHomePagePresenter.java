/*
 * Presenter for the audio home page: one request, answered on the main thread. The whole
 * AudioHomePage goes to onLoadSuccess, and any error goes to onLoadFail. The Disposable is
 * registered so detachView cancels a load still in flight.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.AudioHomePage;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.AudioHomePageContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the audio home page (banners and the two recommendation lists) in one request.
 */
public class AudioHomePagePresenter extends BasePresenterImpl<AudioHomePageContract.View> implements AudioHomePageContract.Presenter {

    /**
     * No paging or loading guard is kept, so each call sends a new request even while one is
     * running.
     */
    @Override
    public void fetchHomePage() {
        RestClientFactory.createApi()
                .getAudioHomePage()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AudioHomePage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(AudioHomePage homePage) {
                        mView.onLoadSuccess(homePage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view is told only after BaseSubscriber's own error handling in
                        // super.onError.
                        mView.onLoadFail();
                    }
                });
    }
}
