/*
 * Contract for registering a User: the view gets the resulting User on success, or onRegisterdFail
 * with no message.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface UserRegisterContract {

    interface Presenter extends IPresenter {

        void register(User user);

    }

    interface View extends IView {

        void onRegisterSuccess(User user);

        void onRegisterdFail();

    }
}
