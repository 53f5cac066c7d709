/*
 * Presenter for the anchor filter list. It sends the current user's id, or null when logged out,
 * and hands the list to the view. It sorts failures in onFinally by type, not in onError. refresh
 * simply repeats the one request, since there is no paging state.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.exception.ServerException;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.AudioFilter;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.AudioFilterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the anchor list in one request. A refusal from the server is its cap for non-members
 * (onLoadLimit); any other failure is onLoadFail.
 */
public class AudioFilterPresenter extends BasePresenterImpl<AudioFilterContract.View> implements AudioFilterContract.Presenter {

    @Override
    public void fetchList() {
        // The server caps what a non-member sees by the user it is told of.
        User user = UserManager.uniqueInstance().getUser();
        // A logged-out user sends null in place of an id.
        RestClientFactory.createApi()
                .getAudioFilterList(user == null ? null : user.getId())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<AudioFilter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AudioFilter> filters) {
                        mView.onLoadSuccess(filters);
                    }

                    // The throwable's type picks the view callback: a ServerException goes to
                    // onLoadLimit, and any other throwable goes to onLoadFail.
                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        if (e instanceof ServerException) {
                            mView.onLoadLimit();
                        } else {
                            mView.onLoadFail();
                        }
                    }
                });
    }

    /**
     * There is no page or loading state to reset, so refresh is the same single request again.
     */
    @Override
    public void refresh() {
        fetchList();
    }
}
