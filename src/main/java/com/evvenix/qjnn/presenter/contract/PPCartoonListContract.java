/*
 * fetchList and refresh both return void and share the view's callbacks, which deliver a PPCartoon
 * list, or onLoadFail without detail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface PPCartoonListContract {
    interface View extends IView {
        void onLoadSuccess(List<PPCartoon> cartoons);
        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchList();
        void refresh();
    }
}
