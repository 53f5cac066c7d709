/*
 * Builds the find page's groups off the main thread and hands them to upData on the main thread.
 * The presenter is registered on RxBus only while attached. Each "refresh_book_source" event
 * reruns the same build. The build keeps only sources whose find rule gives at least one
 * well-formed kind.
 */
package com.evvenix.qjnn.presenter;

import android.text.TextUtils;

import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.bean.FindKindBean;
import com.evvenix.qjnn.model.BookSourceManager;
import com.evvenix.qjnn.mvp.BasePresenterImpl;
import com.evvenix.qjnn.mvp.impl.IView;
import com.evvenix.qjnn.presenter.contract.FindBookContract;
import com.evvenix.qjnn.widget.recycler.expandable.bean.RecyclerViewData;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the find page from the enabled book sources: one group per source, holding the kinds of
 * its ruleFindUrl ("名称::地址" entries joined by "&&"). The page is built again when the
 * book-source tab announces a new source list ("refresh_book_source").
 */
public class FindBookPresenter extends BasePresenterImpl<FindBookContract.View> implements FindBookContract.Presenter {

    @Override
    public void attachView(IView view) {
        super.attachView(view);
        // Registered only while a view is attached, so refresh events can always reach mView.
        RxBus.get().register(this);
    }

    @Override
    public void detachView() {
        // Unregistering before clearing means no late event can start a new build after the
        // requests are cancelled.
        RxBus.get().unregister(this);
        super.detachView();
    }

    @Override
    public void initData() {
        // The build reads the selected sources on the io scheduler. A failure is only printed, so
        // the view keeps the groups it had.
        mCompositeDisposable.add(Single.fromCallable(FindBookPresenter::buildGroups)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> mView.upData(groups), Throwable::printStackTrace));
    }

    @Subscribe(tags = {@Tag("refresh_book_source")}, thread = EventThread.MAIN_THREAD)
    public void onBookSourceRefreshed(BookSourceBean first) {
        initData();
    }

    /**
     * E.g. a ruleFindUrl of "A::u1&&B::u2" gives two kinds, A and B, in one group named after the
     * source.
     */
    private static List<RecyclerViewData> buildGroups() {
        List<RecyclerViewData> groups = new ArrayList<>();
        for (BookSourceBean source : BookSourceManager.getSelectedBookSource()) {
            if (TextUtils.isEmpty(source.getRuleFindUrl())) {
                continue;
            }
            List<FindKindBean> kinds = new ArrayList<>();
            for (String entry : source.getRuleFindUrl().split("&&")) {
                // An entry with no "::" or more than one gives a part count other than 2 and is
                // dropped; "A::" also splits to one part, since trailing empty strings are
                // removed.
                String[] parts = entry.trim().split("::");
                if (parts.length == 2) {
                    kinds.add(new FindKindBean(source.getBookSourceName(), source.getBookSourceUrl(), parts[0].trim(), parts[1].trim()));
                }
            }
            if (!kinds.isEmpty()) {
                // Sources whose entries were all dropped add no group.
                groups.add(new RecyclerViewData<>(source.getBookSourceName(), kinds, true));
            }
        }
        return groups;
    }
}
