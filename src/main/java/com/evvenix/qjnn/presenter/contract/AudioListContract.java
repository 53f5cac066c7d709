/*
 * fetchRecommendList and refresh return nothing, and the view learns their results through a
 * success callback with an Audio list, onLoadFail or onLoadLimit.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface AudioListContract {
    interface View extends IView {
        void onLoadSuccess(List<Audio> audios);
        void onLoadFail();
        void onLoadLimit();
    }
    interface Presenter extends IPresenter {
        void fetchRecommendList();

        void refresh();
    }
}
