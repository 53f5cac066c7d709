package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.BookHomePage;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewBookHomePageContract {
    interface View extends IView{
        void onLoadSuccess(BookHomePage homePage);

        /**
         * Named onLoadFailed here, unlike onLoadFail in the other home page contracts.
         */
        void onLoadFailed();
    }

    interface Presenter extends IPresenter{
        void fetchBookHomePage();
    }
}
