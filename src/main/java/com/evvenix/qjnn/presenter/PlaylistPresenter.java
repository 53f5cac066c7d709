/*
 * Takes a Music, requests the AudioItem for its id, and on success writes the item's url into that
 * same Music object with setPath before passing it to the view. The caller's instance is changed
 * in place, so anyone else holding that Music also sees the new path. On error the Music is left
 * untouched and the view gets onLoadFail without it.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.PlaylistContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches a fresh play url for a queued track (the episode call of the album screen) and hands the
 * same Music back with its path set.
 */
public class PlaylistPresenter extends BasePresenterImpl<PlaylistContract.View> implements PlaylistContract.Presenter {

    @Override
    public void fetchEpisodeUrl(final Music music) {
        // music is final so the callback can capture it, and its id is the only thing sent.
        RestClientFactory.createApi()
                .getAudioItemUrl(music.getId())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AudioItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(AudioItem episode) {
                        // The path is set before the view callback, so the Music the view receives
                        // already carries the new url.
                        music.setPath(episode.getUrl());
                        mView.onFetchEpisodeUrl(music);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first. The view is not told which Music failed.
                        mView.onLoadFail();
                    }
                });
    }
}
