package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.CheckInBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface CheckInContract {
    interface View extends IView {
        void onLoadFail();
        void onLoadCheckInSuccess(CheckInBean checkInBean);
        /**
         * Interface methods are implicitly public, so this modifier matches the other View
         * methods.
         */
        public void getRewardSuccess(String msg);
        void doSignSuccess(String msg);
    }
    /**
     * Every call takes the user id as a primitive long.
     */
    interface Presenter extends IPresenter {
        void getCheckInInfo(long userId);
        void getReward(long userId, int days);
        void doSign(long userId);
    }
}
