/*
 * Prevents overlapping page loads with a small State holder. fetchList goes ahead only when state
 * is 4, sets it to 3 while the request runs, and both outcomes set it back to 4. A success also
 * advances page, so successive calls load 1, 2, 3, while a failure keeps the page for the next
 * try. refresh rewinds page and then calls fetchList, so it is subject to the same check.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.PPCartoonListItem;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.PPCartoonListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages through the cartoons of one list (type 0 or 1). Pages start at 1 and move on only after a
 * success; refresh starts over.
 */
public class PPCartoonListPresenter extends BasePresenterImpl<PPCartoonListContract.View> implements PPCartoonListContract.Presenter {
    //起始页
    private int initPage = 1;
    /**
     * Set once in the constructor and sent as the first argument of every request.
     */
    private int mType;
    /**
     * One holder for the loading flag and the next page number. All changes happen in the
     * constructor and the callbacks below.
     */
    private State mState = new State();

    public PPCartoonListPresenter(int type) {
        mState.page = initPage;
        // Starting in state 4 lets the first fetchList pass the check.
        mState.state = 4;
        mType = type;
    }

    @Override
    public void refresh() {
        // The rewind happens even when the fetch below returns early. For example, if page 3 is
        // loading, refresh sets page to 1 and fetches nothing. The pending success then makes it
        // 2.
        mState.page = initPage;
        fetchList();
    }

    @Override
    public void fetchList() {
        if (mState.state != 4) {//加载中时不重复拉取
            return;
        }
        // Set before the request is built, so a call that arrives before the reply returns at the
        // check above.
        mState.state = 3;
        RestClientFactory.createApi()
                .getPPCartoonList(mType, mState.page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PPCartoonListItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(PPCartoonListItem result) {
                        // The flag is reset before the view callback, so the view may call
                        // fetchList again from inside onLoadSuccess. At that point page already
                        // names the next page.
                        mState.state = 4;
                        mState.page++;
                        mView.onLoadSuccess(result.getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reset before anything else, and page is left as it was, so the next
                        // fetchList retries the same page.
                        mState.state = 4;
                        super.onError(e);
                        mView.onLoadFail();
                    }
                });
    }

    /**
     * state takes only the values 3 and 4 as set in this class, and page is the next page to
     * request.
     */
    private static class State {
        int state;//3：加载中，4：加载结束
        int page;
    }
}
