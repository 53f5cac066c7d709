/*
 * Presenter for an album's detail screen, with three requests whose answers reach the view and one
 * report whose answer is dropped. Each request is built by RestClientFactory and runs on
 * AsyncTask's shared pool. It is unsubscribed on the io scheduler and answered on the main thread,
 * so callbacks can touch the view directly. Every Disposable goes into the shared container, so
 * detachView cancels whatever is still in flight.
 */
package com.evvenix.qjnn.presenter;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.presenter.contract.AudioDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * An album's episodes, an episode's play url, and the album's favourite and interaction count.
 * Every failure but the counter's reaches the view as onLoadFail.
 */
public class AudioDetailPresenter extends BasePresenterImpl<AudioDetailContract.View> implements AudioDetailContract.Presenter {

    /**
     * Loads the episodes of the album with this id and hands the list to the view unchanged.
     */
    @Override
    public void getItems(Long audioId) {
        // Every request in this presenter follows this chain: the pool thread does the call, and
        // observeOn moves the answer to the main thread before any mView call.
        RestClientFactory.createApi()
                .getAudioItems(audioId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<AudioItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Without this, detachView could not cancel the request, and an answer
                        // could reach a view that is already gone.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<AudioItem> episodes) {
                        mView.onLoadEpisodesSuccess(episodes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps BaseSubscriber's shared failure handling; the view
                        // is told of the failure only after it.
                        super.onError(e);
                        mView.onLoadFail();
                    }
                });
    }

    /**
     * Asks for one episode by id; the view gets the whole AudioItem the server returns, not just a
     * url.
     */
    @Override
    public void fetchEpisodeUrl(Long episodeId) {
        RestClientFactory.createApi()
                .getAudioItemUrl(episodeId)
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
                        mView.onFetchEpisodeUrl(episode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed url fetch shares onLoadFail with the episode load, so the view
                        // gets the same callback for both.
                        mView.onLoadFail();
                    }
                });
    }

    /**
     * Sends the favourite action described by userFav; the view gets the server's result object,
     * not the userFav it sent.
     */
    @Override
    public void interact(UserFav userFav) {
        RestClientFactory.createApi()
                .interactFav(userFav)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserFavInteractResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(UserFavInteractResult result) {
                        mView.onOperateSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An interaction failure also reaches onLoadFail, the same callback as the
                        // loads.
                        mView.onLoadFail();
                    }
                });
    }

    /**
     * Reports an interaction of the given type for id.
     */
    @Override
    public void updateAudioIteract(int type, Long id) {
        // Fire and forget, like the cartoon counter: the view hears of neither outcome.
        RestClientFactory.createApi()
                .audioInteract(type, id)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The report is still registered, so detachView cancels one that has not
                        // finished.
                        mCompositeDisposable.add(d);
                    }

                    // The answer body is ignored, and errors go only to BaseSubscriber's own
                    // onError because it is not overridden here.
                    @Override
                    public void onSuccess(Object object) {
                    }
                });
    }
}
