/*
 * fetchList takes no arguments; the view receives a PuzzleType list through onSuccess, or an
 * argument-free onFailed.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PuzzleType;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface PuzzleChooseContract {
    interface View extends IView{
        void onSuccess(List<PuzzleType> lists);
        void onFailed();
    }
    interface Presenter extends IPresenter{
        void fetchList();
    }
}
