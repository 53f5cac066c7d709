/*
 * Keyword search over Audio items. fetchList and refresh take the keyword on every call rather
 * than storing it through the interface, and both answer via the two View callbacks.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface AudioSearchContract {
    interface View extends IView {
        void onLoadSuccess(List<Audio> audios);
        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchList(String keyword);
        void refresh(String keyword);
    }
}
