/*
 * Loads the content of cartoon chapters and walks forward through a book. All three calls send the
 * field id. getContent and refreshContent only read it, while getNextChapterContent reads it and
 * then, on success, replaces it with the chapter that came back. Every call reports to the same
 * onLoadSuccess and onLoadFail, so the view gets no sign of which call produced a result. For
 * example, built with chapter 10, a next-chapter load returning chapter 11 sets id to 11, and a
 * later getContent then loads chapter 11.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.PPCartoonDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PPCartoonDetailPresenter extends BasePresenterImpl<PPCartoonDetailContract.View> implements PPCartoonDetailContract.Presenter {
    /**
     * The chapter last loaded: the constructor's, then each next chapter's, so the following
     * load-more asks for the one after it.
     */
    private long id;

    public PPCartoonDetailPresenter(long id) {
        this.id = id;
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
    public void getContent() {
        // Loads whatever chapter id currently names, which after a next-chapter success is no
        // longer the constructor's chapter.
        RestClientFactory.createApi()
                .getPPCartoonChapterImg(id)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PPCartoonChapter>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(PPCartoonChapter resultBean) {
                        // The result goes to the same callback that next-chapter and refresh
                        // results use.
                        mView.onLoadSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onLoadFail();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    /**
     * id changes only when a response arrives, so two calls made before the first answer both send
     * the same id and ask for the same following chapter.
     */
    @Override
    public void getNextChapterContent(Long bookId) {
        // Sends the last loaded chapter's id with the book id, and moves id on to the chapter that
        // comes back.
        RestClientFactory.createApi()
                .getNextPPCartoonV2ChapterImg(id, bookId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PPCartoonChapter>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(PPCartoonChapter resultBean) {
                        // A null result, or one without a chapter id, leaves id unchanged, so the
                        // next call again asks for the chapter after the same one. The result,
                        // even null, is still passed to the view.
                        if (resultBean != null && resultBean.getChapterId() != null) {
                            id = resultBean.getChapterId();
                        }
                        mView.onLoadSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onLoadFail();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }

    @Override
    public void refreshContent() {
        // Uses the same id as getContent but calls getPPCartoonChapterImgPath. Its result goes to
        // the same onLoadSuccess, where the view that asked for the refresh replaces what it shows.
        RestClientFactory.createApi()
                .getPPCartoonChapterImgPath(id)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PPCartoonChapter>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(PPCartoonChapter resultBean) {
                        mView.onLoadSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures here use the same onLoadFail as the other two loads.
                        mView.onLoadFail();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                    }
                });
    }
}
