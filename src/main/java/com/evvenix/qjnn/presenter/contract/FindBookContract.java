/*
 * initData takes no input, and upData hands the view a list of RecyclerViewData; this pair
 * declares no failure callback.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.widget.recycler.expandable.bean.RecyclerViewData;

import java.util.List;

public interface FindBookContract {
    interface View extends IView {
        void upData(List<RecyclerViewData> datas);
    }
    interface Presenter extends IPresenter {
        void initData();
    }
}
