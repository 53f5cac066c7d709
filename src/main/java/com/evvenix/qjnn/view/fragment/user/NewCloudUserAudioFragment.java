/*
 * Lists the user's favourited audio items in a two-column grid with pull-to-refresh and load-more,
 * and opens an item's detail screen on tap. bindView wires the list and both listeners, and
 * firstRequest starts the first refresh. Each listener calls the presenter, and results come back
 * through onLoadListSuccess or onLoadListFailed. The adapter's list is the only store of loaded
 * items: it is emptied on refresh and appended to on each successful load.
 */
package com.evvenix.qjnn.view.fragment.user;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.ui.AudioDetailActivity;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.presenter.UserFavPresenter;
import com.evvenix.qjnn.presenter.contract.UserFavContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.audio.AudioListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class NewCloudUserAudioFragment
        extends MBaseFragment<UserFavContract.Presenter>
        implements UserFavContract.View, BaseAdapter.OnItemClickListener {

    private static String TAG = NewCloudUserAudioFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GridLayoutManager mLayoutManager;
    private AudioListAdapter mResultAdapter;

    private boolean mIsPrepared = false;
    private boolean mIsFirst = true;

    public static Fragment newInstance() {
        return new NewCloudUserAudioFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected UserFavContract.Presenter initInjector() {
        // The AUDIO index limits the presenter to audio favourites; the book and cartoon fragments
        // mainly differ in this index, their adapter and their click target.
        return new UserFavPresenter(UserFavTypeEnum.AUDIO.getIndex());
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void bindView() {
        // A span count of 2 puts items two per row; for example, five items fill three rows, with
        // the last row half empty.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mResultAdapter = new AudioListAdapter(getActivity(), new LinkedList<>());
        mResultAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);

        mIsPrepared = true;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied before the first page is requested because onLoadListSuccess
                // only appends; without this, refreshed items would land after the old ones.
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
        // autoRefresh shows the refresh header and fires the OnRefreshListener set in bindView, so
        // the first load takes the same clear-then-refresh path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rejects positions outside the adapter, such as -1, before getItem is called.
        if (position >= mResultAdapter.getItemCount() || position < 0) {
            return;
        }
        Object data = mResultAdapter.getItem(position);
        if (data instanceof Audio) {
            AudioDetailActivity.start(getActivity(), (Audio) data);
        }
    }

    @Override
    public void onLoadListSuccess(List<Object> newData) {
        hideProgressBar();
        // Appending serves both paths: after a refresh the list is already empty, and on load-more
        // the next page follows the existing items.
        mResultAdapter.addAll(newData);
        mIsFirst = false;
        // Both indicators are stopped because this callback answers either kind of request, and
        // the fragment does not record which one started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadListFailed() {
        HintUtils.showToast(getActivity(), "读取数据错误");
        // A failed load keeps the current items and only shows a toast before stopping the
        // indicators.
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
