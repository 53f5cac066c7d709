/*
 * fetchEpisodeUrl takes a Music item, and the view gets a Music item back through
 * onFetchEpisodeUrl, or onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface PlaylistContract {

    interface View extends IView {

        void onLoadFail();

        void onFetchEpisodeUrl(Music item);
    }

    interface Presenter extends IPresenter {

        void fetchEpisodeUrl(Music item);
    }
}
