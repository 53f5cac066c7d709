/*
 * fetchList and refresh return void; their results reach the view as an AudioFilter list,
 * onLoadFail or onLoadLimit.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.AudioFilter;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface AudioFilterContract {
    interface View extends IView {
        void onLoadSuccess(List<AudioFilter> audios);
        void onLoadFail();
        void onLoadLimit();
    }
    interface Presenter extends IPresenter {
        void fetchList();

        void refresh();
    }
}
