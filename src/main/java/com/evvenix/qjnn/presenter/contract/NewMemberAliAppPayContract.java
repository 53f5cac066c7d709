/*
 * Two separate requests share one view: getPrePayCode turns a PayBean into an AliPrePayResult or
 * onLoadFail, and checkPayState for an order number yields an int state or onGetPayStateFailed.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.AliPrePayResult;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMemberAliAppPayContract {
    interface View extends IView{
        void onGetPayState(int state);
        void onGetPayStateFailed();

        void onGetAliPrePayResultSuccess(AliPrePayResult aliPrePayResult);
        void onLoadFail();
    }

    interface Presenter extends IPresenter{
        void checkPayState(String orderNo);
        void getPrePayCode(PayBean payBean);
    }
}
