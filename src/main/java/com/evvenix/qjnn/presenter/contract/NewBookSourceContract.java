/*
 * Declares the two sides of the book-source screen. The Presenter loads, deletes and saves
 * sources. The View shows them, reports its sort choice and result code, and offers snackbars for
 * messages.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * The book-source list: the server's list replaces the local one, and single sources are enabled,
 * deleted or reordered locally.
 */
public interface NewBookSourceContract {

    interface Presenter extends IPresenter {

        /**
         * Answers with refreshLocalBookSource, or on failure shows the local list again and a
         * message.
         */
        void getBookSource();

        void delData(BookSourceBean bookSource);

        void saveData(BookSourceBean bookSource);

        /**
         * The list form saves several sources in one call, alongside the single-source form above.
         */
        void saveData(List<BookSourceBean> bookSources);
    }

    interface View extends IView {

        void refreshLocalBookSource(List<BookSourceBean> bookSourceList);

        void refreshBookSource();

        void setResult(int resultCode);

        int getSort();

        Snackbar getSnackBar(String msg, int length);

        void showSnackBar(String msg, int length);
    }
}
