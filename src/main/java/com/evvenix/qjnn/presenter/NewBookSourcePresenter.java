/*
 * Connects the book-source screen, the server and a local DAO table. getBookSource downloads the
 * server list and passes it to the view, which decides what to do with it. delData and both
 * saveData overloads write through DbHelper's DAO session and then post "refresh_book_source" on
 * RxBus, so subscribers can reload. The undo action in delData calls saveData, so a restore goes
 * through the same insert-or-replace and the same bus post as any other save.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.DbHelper;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.NewBookSourceContract;
import com.google.android.material.snackbar.Snackbar;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the server's book sources for the book-source tab and keeps the user's changes to single
 * sources in the local table. A deleted source can be restored from the snackbar. Each stored
 * change is announced as "refresh_book_source", so the find page follows the enabled sources.
 */
public class NewBookSourcePresenter extends BasePresenterImpl<NewBookSourceContract.View> implements NewBookSourceContract.Presenter {

    @Override
    public void attachView(IView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void getBookSource() {
        // Like the other requests here, it runs on AsyncTask's pool and delivers its result on the
        // main thread.
        RestClientFactory.createApi()
                .getBookSource()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<BookSourceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered in the inherited mCompositeDisposable, so disposing that
                        // collection also cancels the download.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<BookSourceBean> bookSources) {
                        // A null body is swapped for an empty list, so refreshLocalBookSource
                        // never receives null from this path.
                        mView.refreshLocalBookSource(bookSources == null ? new ArrayList<>() : bookSources);
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        mView.refreshBookSource();
                        mView.showSnackBar("书源更新失败：" + e.getMessage(), Snackbar.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void delData(BookSourceBean bookSource) {
        // The row is deleted before the event is posted, so subscribers that reload on the event
        // no longer find it.
        DbHelper.getDaoSession().getBookSourceBeanDao().delete(bookSource);
        RxBus.get().post("refresh_book_source", bookSource);
        mView.refreshBookSource();
        // The lambda captures the deleted bean itself, so pressing the action writes that same
        // object back.
        mView.getSnackBar(bookSource.getBookSourceName() + "已删除", Snackbar.LENGTH_LONG)
                .setAction("恢复", v -> {
                    // saveData posts the bus event a second time. The refreshBookSource that
                    // follows then redraws the list with the restored row.
                    saveData(bookSource);
                    mView.refreshBookSource();
                })
                .show();
    }

    @Override
    public void saveData(BookSourceBean bookSource) {
        // insertOrReplace makes this an upsert: a row with the same key is overwritten instead of
        // failing or being added twice.
        DbHelper.getDaoSession().getBookSourceBeanDao().insertOrReplace(bookSource);
        RxBus.get().post("refresh_book_source", bookSource);
    }

    @Override
    public void saveData(List<BookSourceBean> bookSources) {
        // The whole list is written in one transaction instead of one insert per bean.
        DbHelper.getDaoSession().getBookSourceBeanDao().insertOrReplaceInTx(bookSources);
        // A batch posts a single event that carries only its first bean. An empty list writes
        // nothing and posts nothing.
        if (!bookSources.isEmpty()) {
            RxBus.get().post("refresh_book_source", bookSources.get(0));
        }
    }
}
