/*
 * fetchHomePage takes no arguments; its PPCartoonHomePage result, or an argument-free failure,
 * reaches the view through the two callbacks.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PPCartoonHomePage;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface PPCartoonHomePageContract {
    interface View extends IView {
        void onLoadSuccess(PPCartoonHomePage homePage);

        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchHomePage();
    }
}
