/*
 * getQrCode sends a PayBean, and the view receives the code as a String-to-Object map or
 * onGetQrCodeFailed. checkPayState answers separately with an int state or its own failure
 * callback.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.Map;

public interface NewMemberPayContract {
    interface View extends IView{
        void onGetPayState(int state);
        void onGetPayStateFailed();

        void onGetQrCode(Map<String, Object> code);
        void onGetQrCodeFailed();
    }

    interface Presenter extends IPresenter{
        void checkPayState(String orderNo);
        void getQrCode(PayBean payBean);
    }
}
