/*
 * fetchList takes an int puzzle type with no range fixed here; results arrive as a
 * PictureAlbumItem list via onSuccess, or as onFailed.
 */
package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import java.util.List;

public interface PuzzleGameContract {
    interface View extends IView{
        void onSuccess(List<PictureAlbumItem> lists);
        void onFailed();
    }
    interface Presenter extends IPresenter{
        void fetchList(int puzzleType);
    }
}
