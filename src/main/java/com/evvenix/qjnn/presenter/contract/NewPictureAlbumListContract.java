/*
 * fetchList and refresh are void and take no arguments; the view receives a PictureAlbum list
 * through onLoadSuccess, or a bare onLoadFail.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PictureAlbum;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface NewPictureAlbumListContract {
    interface View extends IView {
        void onLoadSuccess(List<PictureAlbum> newPictureAlbums);
        void onLoadFail();
    }
    interface Presenter extends IPresenter {
        void fetchList();
        void refresh();
    }
}
