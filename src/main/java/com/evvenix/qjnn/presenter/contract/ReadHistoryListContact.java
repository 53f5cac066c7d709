/*
 * Contract for a read-history list: the presenter fetches or refreshes it, and the view gets the
 * ReadHistoryBean rows, a bare failure call, or a clear.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface ReadHistoryListContact {

    interface Presenter extends IPresenter {

        void fetchList();

        void refresh();

    }

    interface View extends IView {

        void onLoadSuccess(List<ReadHistoryBean> list);

        void onLoadFail();

        /** The history was cleared: drop the rows shown. */
        void onClear();

    }

}
