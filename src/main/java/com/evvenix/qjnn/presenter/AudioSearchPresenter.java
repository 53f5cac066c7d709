/*
 * Paged keyword search over albums with a single-flight guard. State holds the next page and
 * whether a request is running (3) or not (4). The keyword is not stored, so each call sends the
 * one it is given. Every failure goes to onLoadFail.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.AudioSearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Pages through the albums whose title or anchor holds the keyword. Pages start at 1; refresh
 * starts over for a new keyword.
 */
public class AudioSearchPresenter extends BasePresenterImpl<AudioSearchContract.View> implements AudioSearchContract.Presenter {
    //起始页
    private int initPage = 1;
    /**
     * Shared by every keyword: fetchList continues from its page whatever keyword it gets, so a
     * new keyword should go through refresh.
     */
    private State mState = new State();

    public AudioSearchPresenter() {
        mState.page = initPage;
        // Starts idle (4) so the first search goes through.
        mState.state = 4;
    }

    @Override
    public void refresh(String keyword) {
        // The page goes back to 1, so a new keyword starts from its first page.
        mState.page = initPage;
        fetchList(keyword);
    }

    @Override
    public void fetchList(String keyword) {
        if (mState.state != 4) {//加载中时不重复拉取
            return;
        }
        // Marked loading before the request; a fetch called while this is 3 returns without
        // sending.
        mState.state = 3;
        RestClientFactory.createApi()
                .searchAudio(keyword, mState.page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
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
                        // The page moves only on success, so a failed page is asked for again;
                        // pages 1 and 2 load, then 3 is next.
                        mState.page++;
                        mView.onLoadSuccess(audios);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Back to idle before the view is told, so the screen can retry at once.
                        mState.state = 4;
                        super.onError(e);
                        mView.onLoadFail();
                    }
                });
    }

    private static class State {
        int state;//3：加载中，4：加载结束
        int page;
    }
}
