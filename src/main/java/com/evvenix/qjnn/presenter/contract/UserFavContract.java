/*
 * Contract for a user's favourites: the presenter fetches or refreshes the list, and the view gets
 * untyped Object rows, a failure, or single UserFav adds and cancels.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface UserFavContract {

    interface Presenter extends IPresenter {

        void fetchList();

        void refresh();

    }

    interface View extends IView {

        void add(UserFav favBook);

        void cancel(UserFav favBook);

        void onLoadListSuccess(List<Object> list);

        void onLoadListFailed();

    }

}
