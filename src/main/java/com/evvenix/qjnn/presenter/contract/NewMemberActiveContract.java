/*
 * Activates a card number for a user id; failure carries an error message string, while success
 * carries nothing.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMemberActiveContract {
    interface View extends IView{
        void onActiveSuccess();
        void onActiveFailed(String errorMsg);
    }

    interface Presenter extends IPresenter{
        void activeCardV2(String cardNo, long userId);
    }
}
