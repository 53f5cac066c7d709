/*
 * One void request, doLottery for a user id, is answered by doLotterySuccess carrying a
 * UserLotteryInfo or by an argument-free onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.UserLotteryInfo;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface LotteryContract {
    interface View extends IView {
        void onLoadFail();
        void doLotterySuccess(UserLotteryInfo userLotteryInfo);
    }
    interface Presenter extends IPresenter {
        void doLottery(long userId);
    }
}
