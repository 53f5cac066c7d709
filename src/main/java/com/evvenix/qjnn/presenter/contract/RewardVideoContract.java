/*
 * Contract that checks a start and end time: the view hears of success, or failure with a message
 * to show.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface RewardVideoContract {

    interface Presenter extends IPresenter {

        void verify(Long starTime, Long endTime);

    }

    interface View extends IView {

        void onVerifySuccess();

        void onVerifyFailed(String msg);

    }
}
