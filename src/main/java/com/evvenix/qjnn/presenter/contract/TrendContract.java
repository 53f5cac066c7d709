/*
 * Contract for a trend list: the presenter fetches it once, and the view gets either the TrendBean
 * list or a failure call with no detail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.TrendBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface TrendContract {

    interface Presenter extends IPresenter {

        void fetchTrendList();

    }

    interface View extends IView {

        void onLoadSuccess(List<TrendBean> list);

        void onLoadFailed();

    }
}
