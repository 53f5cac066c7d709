/*
 * Keyword search over PPCartoon items. fetchList and refresh each take the keyword, and both
 * answer through onLoadSuccess with a list, or onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface PPCartoonSearchContract {
    interface View extends IView {
        void onLoadSuccess(List<PPCartoon> cartoons);
        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchList(String keyword);
        void refresh(String keyword);
    }
}
