/*
 * fetchList and refresh load PPCartoonChapter lists, and interact sends a UserFav whose
 * UserFavInteractResult returns via onOperateSuccess. Any failure arrives as the argument-free
 * onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface PPCartoonChapterContract {
    interface View extends IView {
        /**
         * Uses the same result type as onOperateSuccess in the audio detail contract.
         */
        void onOperateSuccess(UserFavInteractResult result);

        void onLoadSuccess(List<PPCartoonChapter> chapters);

        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchList();

        void interact(UserFav userFav);

        void refresh();

        /**
         * Takes an interaction type and an id, like updateAudioIteract in the audio detail contract.
         */
        void updateFavCount(int type, Long id);
    }
}
