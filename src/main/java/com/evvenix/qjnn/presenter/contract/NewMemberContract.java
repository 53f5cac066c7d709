/*
 * getAppMemberTypes takes no arguments; the view receives a MemberTypeBean list on success, or
 * onGetMemberTypeFail with no detail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface NewMemberContract {
    interface View extends IView{
        void onGetMemberTypeSuccess(List<MemberTypeBean> memberTypeBeans);
        void onGetMemberTypeFail();
    }

    interface Presenter extends IPresenter{
        void getAppMemberTypes();
    }
}
