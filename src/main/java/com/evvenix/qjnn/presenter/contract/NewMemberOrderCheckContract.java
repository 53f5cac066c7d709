package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMemberOrderCheckContract {
    interface View extends IView{
        void onOrderState(int state);
        void onOrderCheckFailed();
    }

    interface Presenter extends IPresenter{
        /**
         * Takes a user id and mobile, and the order state comes back as an int.
         */
        void orderCheck(long userId, String mobile);
    }
}
