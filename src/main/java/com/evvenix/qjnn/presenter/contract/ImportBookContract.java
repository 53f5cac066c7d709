/*
 * Imports a list of File objects in one call; the view gets addSuccess with no detail, or addError
 * with a message string.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.io.File;
import java.util.List;

public interface ImportBookContract {
    interface View extends IView {
        void addSuccess();
        void addError(String error);
    }
    interface Presenter extends IPresenter {
        void importBooks(List<File> books);
    }
}
