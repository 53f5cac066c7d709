/*
 * Check-in requests keyed by a numeric user id: the presenter loads check-in info, claims a reward
 * for a day count, or signs in, and each outcome returns through its own View callback.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.CheckInBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface CheckInContract {
    interface View extends IView {
        void onLoadFail();
        void onLoadCheckInSuccess(CheckInBean checkInBean);
        public void getRewardSuccess(String msg);
        void doSignSuccess(String msg);
    }
    interface Presenter extends IPresenter {
        void getCheckInInfo(long userId);
        void getReward(long userId, int days);
        void doSign(long userId);
    }
}
