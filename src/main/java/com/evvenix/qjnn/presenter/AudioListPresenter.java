/*
 * Paged album list with a single-flight guard. State holds the next page to ask for and whether a
 * request is running (3) or not (4). fetchRecommendList sends a request only when idle and picks
 * the category or by-author call from mFilter. It advances the page only on success. refresh sets
 * the page back to 1 and fetches again.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evvenix.qjnn.base.exception.ServerException;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.AudioListContract;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Pages through the albums of one category (type 1..6) or, when built with a filter, of one
 * anchor. Pages start at 1. A refusal from the server is its cap for non-members and reaches the
 * view as onLoadLimit; any other failure as onLoadFail.
 */
public class AudioListPresenter extends BasePresenterImpl<AudioListContract.View> implements AudioListContract.Presenter {
    //起始页
    private int initPage = 1;
    /**
     * Category sent with getAudioList; 0 for a presenter built from a filter.
     */
    private int mType;
    /**
     * When non-empty, requests go through getAudioListByAuthor in place of the category call.
     */
    private String mFilter;
    private State mState = new State();

    public AudioListPresenter(int type) {
        mState.page = initPage;
        // Starts idle (4) so the first fetch goes through.
        mState.state = 4;
        mType = type;
    }

    public AudioListPresenter(String filter) {
        // Type 0 is only ever sent if the given filter is empty, since a non-empty filter picks
        // the by-author request.
        this(0);
        mFilter = filter;
    }

    @Override
    public void refresh() {
        // The page goes back to 1 before the fetch, so its answer is the first page again.
        mState.page = initPage;
        fetchRecommendList();
    }

    @Override
    public void fetchRecommendList() {
        if (mState.state != 4) {//加载中时不重复拉取
            return;
        }
        // Marked loading before the request; only onSuccess and onError put it back to 4, so any
        // call made while a load is out returns at once.
        mState.state = 3;
        // The server caps what a non-member sees by the user it is told of.
        User user = UserManager.uniqueInstance().getUser();
        Long userId = user == null ? null : user.getId();
        // A null or empty filter picks the category request; otherwise the by-author request, with
        // the same page and user id either way.
        Single<List<Audio>> request = TextUtils.isEmpty(mFilter)
                ? RestClientFactory.createApi().getAudioList(mType, mState.page, userId)
                : RestClientFactory.createApi().getAudioListByAuthor(mFilter, mState.page, userId);
        request.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Audio>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<Audio> audios) {
                        mState.state = 4;
                        // The page moves only on success: a first call asks for 1 and then 2,
                        // while a failed page is asked for again on the next call.
                        mState.page++;
                        mView.onLoadSuccess(audios);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Back to idle before the base handling, so a failure never leaves later
                        // fetches blocked.
                        mState.state = 4;
                        super.onError(e);
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        // A ServerException means the server refused this page, and the view is
                        // told to show the limit instead of a plain failure.
                        if (e instanceof ServerException) {
                            mView.onLoadLimit();
                        } else {
                            mView.onLoadFail();
                        }
                    }
                });
    }

    /**
     * page is the next page to request, not the last one loaded.
     */
    private static class State {
        int state;//3：加载中，4：加载结束
        int page;
    }
}
