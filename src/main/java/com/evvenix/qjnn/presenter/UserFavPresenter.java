/*
 * Loads the logged-in user's favourites one page at a time and turns each JSON page into the bean
 * class matching favType before passing it to the view. fetchList requests the current page and
 * advances it on success. refresh rewinds the page to initPage and loads again. The loading flag
 * drops any call that arrives while a request is still outstanding.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONArray;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.UserFavContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the logged-in user's favourites of the type given to the constructor (a
 * UserFavTypeEnum index). Each item reaches the view as the record its list shows: Audio for
 * AUDIO, PPCartoon for PPCARTOON, BookInfoBean for NOVEL. Pages here start at 0.
 */
public class UserFavPresenter extends BasePresenterImpl<UserFavContract.View> implements UserFavContract.Presenter {
    /**
     * A UserFavTypeEnum index, sent to the server and used by itemClass to choose the bean type.
     */
    private final int favType;
    private int initPage = 0;
    private int page = initPage;
    /**
     * True from the start of a request until its success or error callback runs; while it is set,
     * fetchList does nothing.
     */
    private boolean loading = false;

    public UserFavPresenter(int favType) {
        this.favType = favType;
    }

    @Override
    public void fetchList() {
        // A second call during a request is ignored rather than queued, so the same page is not
        // requested twice in parallel.
        if (loading) {
            return;
        }
        User user = UserManager.uniqueInstance().getUser();
        if (user == null || user.getId() == null) {
            // Favourites belong to a user: with nobody logged in there is nothing to load.
            mView.onLoadListFailed();
            return;
        }
        loading = true;
        RestClientFactory.createApi()
                .getUserFavList(user.getId(), favType, page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JSONArray>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(JSONArray items) {
                        loading = false;
                        // The page moves on only after a success.
                        page++;
                        // toJavaList turns each JSON object into itemClass(), and the list is
                        // widened to Object because the view takes all three bean types. An empty
                        // page still advances page by one.
                        mView.onLoadListSuccess(new ArrayList<Object>(items.toJavaList(itemClass())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the flag lets the next fetchList retry the same page, because
                        // page was not advanced.
                        loading = false;
                        mView.onLoadListFailed();
                    }
                });
    }

    @Override
    public void refresh() {
        // Example: after three successful loads page is 3; refresh sets it back to 0 and loads the
        // first page again. If a request is in flight, fetchList returns early but page stays
        // reset.
        page = initPage;
        fetchList();
    }

    private Class<?> itemClass() {
        if (favType == UserFavTypeEnum.AUDIO.getIndex()) {
            return Audio.class;
        }
        if (favType == UserFavTypeEnum.PPCARTOON.getIndex()) {
            return PPCartoon.class;
        }
        // Any favType other than AUDIO or PPCARTOON, unknown values included, is read as novels.
        return BookInfoBean.class;
    }
}
