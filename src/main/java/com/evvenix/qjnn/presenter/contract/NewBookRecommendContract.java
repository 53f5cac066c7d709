/*
 * fetchRecommendList and refresh both return void and share the view's two callbacks, which
 * deliver a BookInfoBean list or an argument-free failure.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface NewBookRecommendContract {
    interface View extends IView{
        void onLoadListSuccess(List<BookInfoBean> books);
        void onLoadListFailed();
    }
    interface Presenter extends IPresenter{
        void fetchRecommendList();
        void refresh();
    }
}
