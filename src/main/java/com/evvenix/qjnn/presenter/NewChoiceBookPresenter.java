/*
 * Reads three string extras once, at construction, and sends two of them, tag and url, together
 * with a page counter in each toSearchBooks request. refresh sets the counter to zero before
 * fetching. A success increments it before the books reach the view, so the next call loads the
 * following page. An error leaves it unchanged, so the same page is retried. The title extra is
 * only handed back through getTitle.
 */
package com.evvenix.qjnn.presenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewChoiceBookContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Pages through the books of one find kind of a book source. The starting intent carries the
 * kind's address (EXTRA_URL), its name, which is the screen title (EXTRA_TITLE), and the source's
 * URL (EXTRA_TAG). Pages start at 0 and move on only after a success.
 */
public class NewChoiceBookPresenter extends BasePresenterImpl<NewChoiceBookContract.View> implements NewChoiceBookContract.Presenter {

    /**
     * The code that builds the launching intent must use these keys. The constructor reads nothing
     * else from the intent.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TAG = "tag";

    /**
     * All three fields are final and set only in the constructor, so one presenter always serves
     * the same kind.
     */
    private final String url;
    private final String title;
    private final String tag;
    private int page = 0;

    public NewChoiceBookPresenter(Intent intent) {
        // getStringExtra returns null for a missing key, so an intent without these extras leaves
        // the fields null and they are sent to the API that way.
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
        tag = intent.getStringExtra(EXTRA_TAG);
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
    public String getTitle() {
        return title;
    }

    @Override
    public void refresh() {
        // Rewinding to zero before the call makes the request below ask for the first page.
        page = 0;
        toSearchBooks();
    }

    @Override
    public void toSearchBooks() {
        // The arguments are sent as tag, url, page. For example, after two successes this call
        // sends page 2.
        RestClientFactory.createApi()
                .fetchChoiceBooks(tag, url, page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SearchBookBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<SearchBookBean> books) {
                        // Advanced before the view callback, so a next call made from inside
                        // onLoadListSuccess already asks for the following page.
                        page++;
                        mView.onLoadListSuccess(books);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onLoadListFailed();
                    }
                });
    }
}
