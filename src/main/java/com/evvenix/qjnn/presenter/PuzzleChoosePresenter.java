/*
 * Makes one request for the list of PuzzleType values on AsyncTask's pool and reports the result
 * on the main thread, as onSuccess with the list or as onFailed. The presenter keeps nothing
 * between calls.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PuzzleType;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.PuzzleChooseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the puzzle types the player chooses from.
 */
public class PuzzleChoosePresenter extends BasePresenterImpl<PuzzleChooseContract.View> implements PuzzleChooseContract.Presenter {

    @Override
    public void fetchList() {
        // It takes no arguments, so each call fetches the full list again.
        RestClientFactory.createApi()
                .getPuzzleTypes()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PuzzleType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited mCompositeDisposable, so disposing that
                        // collection cancels the load.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<PuzzleType> list) {
                        // The list is handed on as received, and this presenter keeps no copy of
                        // it.
                        mView.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs before the view is told. The view gets no error
                        // details.
                        mView.onFailed();
                    }
                });
    }
}
