package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMemberActiveContract {
    interface View extends IView{
        void onActiveSuccess();
        void onActiveFailed(String errorMsg);
    }

    interface Presenter extends IPresenter{
        /**
         * The card number comes before the user id. Failure reports an error message string.
         */
        void activeCardV2(String cardNo, long userId);
    }
}
