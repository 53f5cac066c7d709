/*
 * fetchBookHomePage takes no arguments; results reach the view as onLoadSuccess with a
 * BookHomePage, or as onLoadFailed rather than the onLoadFail used elsewhere.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.BookHomePage;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewBookHomePageContract {
    interface View extends IView{
        void onLoadSuccess(BookHomePage homePage);

        void onLoadFailed();
    }

    interface Presenter extends IPresenter{
        void fetchBookHomePage();
    }
}
