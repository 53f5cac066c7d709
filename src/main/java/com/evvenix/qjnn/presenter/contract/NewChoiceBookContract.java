/*
 * The presenter exposes getTitle, its only method that returns a value, beside toSearchBooks and
 * refresh, whose SearchBookBean list or failure reaches the view through two callbacks.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface NewChoiceBookContract {

    interface View extends IView{
        void onLoadListSuccess(List<SearchBookBean> books);
        void onLoadListFailed();
    }
    interface Presenter extends IPresenter{
        String getTitle();
        void toSearchBooks();
        void refresh();

    }
}
