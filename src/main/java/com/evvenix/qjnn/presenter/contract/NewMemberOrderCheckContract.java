/*
 * Checks an order number for a user id; the view gets the state as an int, or onOrderCheckFailed.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMemberOrderCheckContract {
    interface View extends IView{
        void onOrderState(int state);
        void onOrderCheckFailed();
    }

    interface Presenter extends IPresenter{
        void orderCheck(long userId, String orderNo);
    }
}
