package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

/**
 * Password reset. The presenter takes the user's email, and the view reports success or a failure
 * message.
 */
public interface ResetPwdContract {

    interface Presenter extends IPresenter {

        void reset(String email);

    }

    interface View extends IView {

        void onResetSuccess();

        void onResetFailed(String msg);

    }
}
