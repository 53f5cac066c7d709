/*
 * Lists the user's favourited novels in a vertical list with pull-to-refresh and load-more, and
 * opens the book detail screen on tap. bindView sets up the list and both listeners, and
 * firstRequest triggers the first refresh through autoRefresh. Refresh and load-more call the
 * presenter, which reports back through onLoadListSuccess or onLoadListFailed. A tapped
 * BookInfoBean is copied into a SearchBookBean and handed to BookDetailActivity through
 * BitIntentDataManager, keyed by a string carried in the intent.
 */
package com.evvenix.qjnn.view.fragment.user;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.presenter.UserFavPresenter;
import com.evvenix.qjnn.presenter.contract.UserFavContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.NewUserBookListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class NewCloudUserBookFragment
        extends MBaseFragment<UserFavContract.Presenter>
        implements UserFavContract.View, BaseAdapter.OnItemClickListener {

    private static String TAG = NewCloudUserBookFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager mLayoutManager;
    private NewUserBookListAdapter mResultAdapter;

    private boolean mIsPrepared = false;
    private boolean mIsFirst = true;

    public static Fragment newInstance() {
        return new NewCloudUserBookFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected UserFavContract.Presenter initInjector() {
        // The NOVEL index scopes the favourites presenter to books.
        return new UserFavPresenter(UserFavTypeEnum.NOVEL.getIndex());
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void bindView() {
        // A single vertical column, unlike the audio grid.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mResultAdapter = new NewUserBookListAdapter(getActivity(), new LinkedList<>());
        mResultAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);

        mIsPrepared = true;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first matters because results are only ever appended; otherwise a
                // refresh would duplicate the earlier page.
                mResultAdapter.clear();
                mResultAdapter.notifyDataSetChanged();
                mPresenter.refresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.fetchList();
            }
        });
    }

    @Override
    protected void firstRequest(){
        super.firstRequest();
        // Fires the refresh listener, so the first page is loaded by the same code as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions outside the adapter, such as -1, so getItem is never called with a bad
        // index.
        if (position >= mResultAdapter.getItemCount() || position < 0) {
            return;
        }
        Object data = mResultAdapter.getItem(position);
        if (data instanceof BookInfoBean) {
            BookInfoBean bookBean = (BookInfoBean) data;
            // Only eight fields are copied (note URL, chapter URL, tag, origin, author, cover,
            // name, introduction); any other SearchBookBean field stays unset.
            SearchBookBean searchBookBean = new SearchBookBean();
            searchBookBean.setNoteUrl(bookBean.getNoteUrl());
            searchBookBean.setChapterUrl(bookBean.getChapterUrl());
            searchBookBean.setTag(bookBean.getTag());
            searchBookBean.setOrigin(bookBean.getOrigin());
            searchBookBean.setAuthor(bookBean.getAuthor());
            searchBookBean.setCoverUrl(bookBean.getCoverUrl());
            searchBookBean.setName(bookBean.getName());
            searchBookBean.setIntroduce(bookBean.getIntroduce());
            // The bean itself is not put in the intent: it is stored in BitIntentDataManager under
            // this key, and only the key travels as data_key, so the receiving screen needs the
            // same string to find it.
            String key = String.valueOf(System.currentTimeMillis());

            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
            // The value 2 is passed through as given; its meaning is defined by
            // BookDetailActivity.
            intent.putExtra("openFrom", 2);
            intent.putExtra("data_key", key);
            BitIntentDataManager.getInstance().putData(key, searchBookBean);
            // Opens the detail screen with the platform fade-in and fade-out animations.
            startActivityByAnim(intent, android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onLoadListSuccess(List<Object> newData) {
        hideProgressBar();
        // New items always go after existing ones, which is correct for both a refresh (list
        // already cleared) and load-more.
        mResultAdapter.addAll(newData);
        mIsFirst = false;
        // Both indicators are finished because one callback answers either request type.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadListFailed() {
        // On failure the list is left unchanged, and only a toast is shown before both indicators
        // stop.
        HintUtils.showToast(getActivity(), "读取数据错误");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void add(UserFav userFav) {

    }

    @Override
    public void cancel(UserFav userFav) {

    }
}
