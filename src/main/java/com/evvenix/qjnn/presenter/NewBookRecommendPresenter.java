/*
 * Requests one page of the list chosen by mode from the REST API on AsyncTask's thread pool and
 * hands the books to the view on the main thread. refresh sets the page counter to zero and then
 * calls fetchRecommendList. Each success advances the counter, so repeated calls ask for pages 0,
 * 1, 2 in turn. An error leaves the counter alone, so the next call asks for the same page again.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewBookRecommendContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Pages through one recommendation list: mode 1 is "精品荟萃", 2 is "人气推荐". Pages start at 0
 * and move on only after a success.
 */
public class NewBookRecommendPresenter extends BasePresenterImpl<NewBookRecommendContract.View> implements NewBookRecommendContract.Presenter {

    /**
     * Fixed at construction and sent unchanged as the first argument of every request.
     */
    private final int mode;
    /**
     * Only refresh resets this counter and only onSuccess advances it. Its value is always the
     * page the next request will ask for.
     */
    private int page = 0;

    public NewBookRecommendPresenter(int mode) {
        this.mode = mode;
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
    public void refresh() {
        // Zeroed before the fetch so that the request below asks for the first page.
        page = 0;
        fetchRecommendList();
    }

    @Override
    public void fetchRecommendList() {
        // The request runs on AsyncTask's pool and is released on the io scheduler. Its result
        // comes back on the main thread, so the view callbacks below touch the UI from that
        // thread.
        RestClientFactory.createApi()
                .fetchRecommendList(mode, page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<BookInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Puts the subscription into the inherited mCompositeDisposable, so
                        // disposing that collection also cancels this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<BookInfoBean> books) {
                        // Incremented before the view sees the books. For example, after two
                        // successes the next call sends page 2.
                        page++;
                        mView.onLoadListSuccess(books);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view is told of the failure
                        // without the throwable.
                        super.onError(e);
                        mView.onLoadListFailed();
                    }
                });
    }
}
