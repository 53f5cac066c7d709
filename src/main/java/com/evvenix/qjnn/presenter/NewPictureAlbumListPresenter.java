/*
 * Pages through the albums of one type, the type string given to the constructor. fetchList
 * requests the page held in State and sets state to 3 while loading. A success passes the albums
 * to the view and advances the page; a failure tells the view and keeps the page for a retry.
 * refresh cancels requests in flight and starts again at initPage. State is read and written by
 * fetchList, refresh and the callbacks, which are delivered on the main thread.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PictureAlbum;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewPictureAlbumListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewPictureAlbumListPresenter extends BasePresenterImpl<NewPictureAlbumListContract.View> implements NewPictureAlbumListContract.Presenter {
    //起始页
    private int initPage = 0;
    /**
     * Album type sent unchanged with every page request; it cannot change after construction.
     */
    private String mType;
    private State mState = new State();

    public NewPictureAlbumListPresenter(String type) {
        mState.page = initPage;
        // Begins as not loading, so the first fetchList is allowed to request page 0.
        mState.state = 4;
        mType = type;
    }

    @Override
    public void refresh() {
        // Starts over from initPage, so the next request asks for page 0 again. A load still
        // running is dropped first, so its page never reaches the refreshed list.
        if (mState != null) {
            // clear disposes the pending load but leaves the composite open, which the fetchList
            // call just below needs in order to register its new subscription.
            mCompositeDisposable.clear();
            mState.state = 4;
            mState.page = initPage;
            fetchList();
        }
    }

    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void fetchList() {
        if (mState.state != 4) {//加载中时不重复拉取
            return;
        }
        // Set before the request is built, so any fetchList arriving before a callback resets it
        // is ignored.
        mState.state = 3;
        RestClientFactory.createApi()
                .fetchAlbumListByPage(mType, mState.page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PictureAlbum>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<PictureAlbum> resultBean) {
                        mView.onLoadSuccess(resultBean);
                        mState.state = 4;
                        // Incremented after delivery: the first success asks for page 0 and leaves
                        // page 1, so the next fetchList requests page 1.
                        mState.page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onLoadFail();
                        // Only the loading flag is reset; the page stays, so the next fetchList
                        // repeats the request that failed.
                        mState.state = 4;
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    private static class State {
        int state;//3：加载中，4：加载结束
        int page;
    }
}
