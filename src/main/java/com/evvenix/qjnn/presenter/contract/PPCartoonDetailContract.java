package com.evvenix.qjnn.presenter.contract;

import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

public interface PPCartoonDetailContract {
    interface View extends IView{
        void onLoadSuccess(PPCartoonChapter chapter);
        void onLoadFail();
    }
    interface Presenter extends IPresenter{
        void getContent();

        /**
         * Takes the book id explicitly, while getContent and refreshContent take none. All of them
         * share the two View callbacks.
         */
        void getNextChapterContent(Long bookId);

        void refreshContent();
    }
}
