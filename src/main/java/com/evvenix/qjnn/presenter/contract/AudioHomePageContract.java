/*
 * fetchHomePage takes no input, and its outcome reaches the view only as onLoadSuccess with an
 * AudioHomePage or an argument-free onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.AudioHomePage;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface AudioHomePageContract {
    interface View extends IView {
        void onLoadSuccess(AudioHomePage homePage);
        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchHomePage();
    }
}
