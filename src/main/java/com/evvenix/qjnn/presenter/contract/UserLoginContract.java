/*
 * Contract for logging in: the presenter takes a User, and the view gets a User on success or a
 * failure call without detail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface UserLoginContract {

    interface Presenter extends IPresenter {

        void login(User user);

    }

    interface View extends IView {

        void onLoginSuccess(User user);

        void onLogindFail();

    }
}
