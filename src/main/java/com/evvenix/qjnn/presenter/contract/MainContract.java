/*
 * Pairs backup, restore and URL-adding requests with view hooks; getGroup is the only View method
 * here that returns a value.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface MainContract {

    interface View extends IView{

        void recreate();

        void dismissHUD();

        void onRestore(String backup);

        int getGroup();

        void initImmersionBar();

        @Override
        void toast(int msgId);

        @Override
        void toast(String msg);
    }

    interface Presenter extends IPresenter{

        void backupData();

        void restoreData();

        void addBookUrl(String url);

    }

}
