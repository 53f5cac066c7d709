/*
 * Sends one text message tied to a user id; the view hears back only as an argument-free success
 * or failure.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface FeedbackContract {
    interface View extends IView {
        void onFeedbackSuccess();
        void onFeedbackFail();
    }
    interface Presenter extends IPresenter {
        void feedback(long userId, String content);
    }
}
