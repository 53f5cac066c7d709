/*
 * Contract for a book source editor: the presenter sets, copies, pastes and saves source text, and
 * saveSource compares an old and new BookSourceBean, returning its Boolean result through an
 * Observable the caller must subscribe to.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import io.reactivex.Observable;

public interface SourceEditContract {

    interface Presenter extends IPresenter {

        void setText(String text);

        void copySource(String text);

        void pasteSource();

        Observable<Boolean> saveSource(BookSourceBean piOldSource, BookSourceBean piNewSource);

    }

    interface View extends IView {

        void setText(BookSourceBean piNewSource);

        String getBookSourceStr(boolean needCompress);

    }
}
