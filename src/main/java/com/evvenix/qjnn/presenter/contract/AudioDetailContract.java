/*
 * Pairs a view with a presenter for one audio item and its episodes. Every presenter method
 * returns void, so interaction results, episode URLs, episode lists and failures reach the view
 * only through the View callbacks.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface AudioDetailContract {
    interface View extends IView {
        void onOperateSuccess(UserFavInteractResult result);

        void onFetchEpisodeUrl(AudioItem episode);

        void onLoadEpisodesSuccess(List<AudioItem> episodes);

        /**
         * One shared failure callback with no argument, so the call alone does not tell the view
         * which presenter request failed.
         */
        void onLoadFail();
    }

    interface Presenter extends IPresenter {
        void interact(UserFav favInteract);

        void fetchEpisodeUrl(Long episodeId);

        void getItems(Long audioId);

        /**
         * Takes an interaction type alongside the id.
         */
        void updateAudioIteract(int type, Long id);
    }
}
