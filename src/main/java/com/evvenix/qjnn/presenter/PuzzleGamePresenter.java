/*
 * Sends one puzzle type to the server and passes the returned PictureAlbumItem list to the view on
 * the main thread, or calls onFailed on error. No state is kept, so each fetchList is independent
 * of the last.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.PuzzleGameContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the pictures of a puzzle type, offered in the game's image chooser.
 */
public class PuzzleGamePresenter extends BasePresenterImpl<PuzzleGameContract.View> implements PuzzleGameContract.Presenter {

    @Override
    public void fetchList(int puzzleType) {
        // The type number is sent as is; this presenter does no range check.
        RestClientFactory.createApi()
                .getPuzzleImages(puzzleType)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PictureAlbumItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited mCompositeDisposable, so disposing that
                        // collection cancels the request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<PictureAlbumItem> list) {
                        // Passed on unchanged, without a copy or a null check.
                        mView.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first, then the view is told without the error.
                        mView.onFailed();
                    }
                });
    }
}
