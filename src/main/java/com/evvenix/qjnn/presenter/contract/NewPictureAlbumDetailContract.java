/*
 * fetchList and refresh take no album id, so whatever selects the album lies outside this
 * interface. Both answer with a PictureAlbumItem list or onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface NewPictureAlbumDetailContract {
    interface View extends IView {
        void onLoadSuccess(List<PictureAlbumItem> items);
        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchList();

        void refresh();
    }
}
