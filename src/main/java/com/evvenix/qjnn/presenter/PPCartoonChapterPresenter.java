/*
 * Pages through the chapter list of one cartoon, chosen by the constructor's id, starting at page
 * 1. fetchList lets only one page load run at a time, using the state flag in State. A success
 * hands the chapters to the view and advances the page, and a failure keeps the page for a retry.
 * refresh disposes only the current page load through mPageRequest and starts again from page 1.
 * Two unrelated calls share the presenter: updateFavCount sends an interaction type and id and
 * ignores the answer, and interact sends a UserFav and returns the result to the view.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.PPCartoonChapterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PPCartoonChapterPresenter extends BasePresenterImpl<PPCartoonChapterContract.View> implements PPCartoonChapterContract.Presenter {
    /**
     * Cartoon whose chapters are listed; fetchList sends it with every page request.
     */
    private long id;
    //起始页
    private int initPage = 1;
    /**
     * state is 3 while a page load is in flight and 4 otherwise; page is the next page to request,
     * starting at initPage.
     */
    private State mState = new State();
    /**
     * The subscription of the latest page load only. refresh disposes just this one, so favourite
     * and interaction requests in mCompositeDisposable keep running through a refresh.
     */
    private Disposable mPageRequest;

    public PPCartoonChapterPresenter(long id) {
        mState.page = initPage;
        mState.state = 4;
        this.id = id;
    }

    @Override
    public void fetchList() {
        if (mState.state == 4) {//加载中时不重复拉取
            // Only the success and error callbacks, or a refresh that drops this load, set state
            // back to 4. Until then, every further fetchList call is ignored.
            mState.state = 3;
            RestClientFactory.createApi()
                    .getPPCartoonChapter(id, mState.page)
                    .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<List<PPCartoonChapter>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Overwritten on every load, so it always refers to the newest one;
                            // loads cannot overlap because of the state guard.
                            mPageRequest = d;
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onSuccess(List<PPCartoonChapter> resultBean) {
                            mView.onLoadSuccess(resultBean);
                            mState.state = 4;
                            // Advanced after the view gets the chapters: the first load requests
                            // page 1, and after two successes page is 3.
                            mState.page++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.onLoadFail();
                            // The page is not advanced, so the next fetchList retries the page
                            // that failed.
                            mState.state = 4;
                        }

                        @Override
                        public void onFinally(Throwable e) {
                            super.onFinally(e);
                        }
                    });
        }
    }

    @Override
    public void refresh() {
        // A load still running is dropped, so its page can neither fill the cleared list nor move
        // the page on; the first page is asked for again.
        if (mState != null) {
            if (mPageRequest != null) {
                // A disposed load delivers no callback, so the reset to 4 below has to be done
                // here. Without it, the state 3 left by the dropped load would make fetchList
                // ignore this refresh.
                mPageRequest.dispose();
            }
            mState.state = 4;
            mState.page = initPage;
            fetchList();
        }
    }

    @Override
    public void updateFavCount(int type, Long id) {
        // The id parameter hides the field id, so the interaction is sent for the id passed in,
        // not for this presenter's cartoon.
        RestClientFactory.createApi()
                .ppCartoonInteract(type, id)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    // The answer is discarded, and no view callback follows on success or on
                    // failure.
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    @Override
    public void interact(UserFav userFav) {
        RestClientFactory.createApi()
                .interactFav(userFav)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserFavInteractResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(UserFavInteractResult userFavInteractResult) {
                        // The interaction result is forwarded whole; applying it to the screen is
                        // left to the view.
                        mView.onOperateSuccess(userFavInteractResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An interaction failure goes to onLoadFail, the same callback as a failed
                        // page load, so the view cannot tell which of the two failed.
                        mView.onLoadFail();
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

    private static class State {
        int state;//3：加载中，4：加载结束
        int page;
    }
}
