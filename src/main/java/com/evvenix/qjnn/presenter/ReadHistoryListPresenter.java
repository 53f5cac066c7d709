/*
 * Pages through the stored reading history for the view. Each fetchList call loads the page held
 * in mState on an IO thread, delivers it on the main thread, then advances the page counter.
 * refresh rewinds the counter to initPage and reloads. A "clearReadHistory" bus event wipes the
 * history, tells the view and refreshes. The bus handler is registered in attachView and
 * unregistered in detachView, so it only runs between those calls.
 */
package com.evvenix.qjnn.presenter;

import com.evvenix.qjnn.base.observer.MyObserver;
import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.help.BookshelfHelp;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.ReadHistoryListContact;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryListPresenter extends BasePresenterImpl<ReadHistoryListContact.View> implements ReadHistoryListContact.Presenter {
    /**
     * page is the next page to request. It starts at 0, the same value as initPage.
     */
    private static class State {
        int page;
        int state;
    }

    private int initPage = 0;

    private State mState;

    public ReadHistoryListPresenter() {
        mState = new State();
    }


    @Override
    public void fetchList() {
        // A load still running would read the same page: only the latest one reaches the view.
        mCompositeDisposable.clear();
        Observable.create((ObservableEmitter<List<ReadHistoryBean>> e) -> {
            List<ReadHistoryBean> history = BookshelfHelp.getReadBookByPage(mState.page);
            // A null result becomes an empty list, so the view still gets onLoadSuccess and the
            // page still advances.
            if (history == null) {
                history = new ArrayList<>();
            }
            e.onNext(history);
            e.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<ReadHistoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<ReadHistoryBean> readHistory) {
                        if (null != readHistory) {
                            mView.onLoadSuccess(readHistory);
                            // The page advances only after delivery. After pages 0 and 1 load it
                            // holds 2; after an error it stays put, so a retry asks for the same
                            // page.
                            mState.page += 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onLoadFail();
                    }
                });
    }


    @Override
    public void refresh() {
        if (null != mState) {
            mState.page = initPage;
            fetchList();
        }
    }

    @Override
    public void attachView(IView iView) {
        super.attachView(iView);
        RxBus.get().register(this);
    }

    @Override
    public void detachView() {
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("clearReadHistory")
    }, thread = EventThread.MAIN_THREAD)
    public void clearReadCache(SearchBookBean book) {
        BookshelfHelp.clearReadHistory();
        mView.onClear();
        refresh();
    }
}
