/*
 * Same shape as the AliPrePayResult contract: getPrePayCode answers through
 * onGetWechatPrePayResultSuccess or onLoadFail, while checkPayState for an order number answers
 * with an int state or onGetPayStateFailed.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.model.WechatPrePayResult;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMemberAppPayContract {
    interface View extends IView{
        void onGetPayState(int state);
        void onGetPayStateFailed();

        void onGetWechatPrePayResultSuccess(WechatPrePayResult wechatPrePayResult);
        void onLoadFail();
    }

    interface Presenter extends IPresenter{
        void checkPayState(String orderNo);
        void getPrePayCode(PayBean payBean);
    }
}
