/*
 * getSelfAppAd takes no input; the view receives an AppAdvertBean through onLoadSuccess, or an
 * argument-free onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.appad.AppAdvertBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface NewMainContract {

    interface View extends IView{

        void onLoadSuccess(AppAdvertBean advert);

        void onLoadFail();

    }

    interface Presenter extends IPresenter{

        void getSelfAppAd();

    }

}
