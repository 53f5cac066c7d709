/*
 * Shows the read-history list in a pull-to-refresh RecyclerView and opens a book's detail screen
 * when a row is tapped. initData builds the adapter and wires the refresh and load-more gestures
 * to the presenter, and firstRequest starts the first refresh only after that setup. The presenter
 * answers through onLoadSuccess, onLoadFail or onClear, which add rows or show a toast and end
 * whichever gesture is running.
 */
package com.evvenix.qjnn.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.presenter.ReadHistoryListPresenter;
import com.evvenix.qjnn.presenter.contract.ReadHistoryListContact;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.ReadHistoryListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 书籍列表
 */
public class ReadHistoryListFragment extends MBaseFragment<ReadHistoryListContact.Presenter> implements ReadHistoryListContact.View, BaseAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays true until a load succeeds, so after a failed first load a later firstRequest tries
     * again.
     */
    private boolean mIsFirst = true;
    /**
     * Set once initData has attached the adapter; firstRequest does nothing before that.
     */
    private boolean mIsPrepared;

    /* Adapter */
    private ReadHistoryListAdapter mResultAdapter;

    /* RecyclerView Layout Manager */
    private LinearLayoutManager mLayoutManager;

    public static ReadHistoryListFragment newInstance() {
        return new ReadHistoryListFragment();
    }

    @Override
    protected void initData() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mResultAdapter = new ReadHistoryListAdapter(getActivity(), new ArrayList<>());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mResultAdapter);
        mIsPrepared = true;
        // A refresh empties the list before asking the presenter, so the reloaded rows replace the
        // old ones instead of being appended to them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mResultAdapter.clear();
            mResultAdapter.notifyDataSetChanged();
            mPresenter.refresh();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            mPresenter.fetchList();
        });
        //条目点击事件
        mResultAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void firstRequest() {
        if (mIsPrepared && mIsFirst) {
            // autoRefresh runs the refresh listener set in initData, which clears the list and
            // calls refresh on the presenter.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadSuccess(List<ReadHistoryBean> beans) {
        hideProgressBar();
        // A non-empty page is appended; an empty one is treated as the end of the data and only a
        // toast is shown.
        if (!CollectionUtils.isEmpty(beans)) {

            //分页数据
            List<Object> searchResultList = new ArrayList<>();
            for (ReadHistoryBean history : beans) {
                searchResultList.add(history);
            }
            mResultAdapter.addAll(searchResultList);
        } else {
            HintUtils.showToast(getActivity(), "没有更多数据了");
        }
        mIsFirst = false;
        // Both finish calls run because the result may answer either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadFail() {
        hideProgressBar();
        HintUtils.showToast(getActivity(), "读取数据错误");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onClear() {
        mResultAdapter.clear();
    }

    @Override
    protected ReadHistoryListContact.Presenter initInjector() {
        return new ReadHistoryListPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast holds only while the adapter receives ReadHistoryBean rows, which is all
        // onLoadSuccess adds.
        ReadHistoryBean history = (ReadHistoryBean) mResultAdapter.getItem(position);
        SearchBookBean bookBean = history.toSearchBean();
        // The bean travels through BitIntentDataManager under a key made from the current time in
        // milliseconds, and the intent carries only that key and an openFrom value of 2.
        String key = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
        intent.putExtra("openFrom", 2);
        intent.putExtra("data_key", key);

        BitIntentDataManager.getInstance().putData(key, bookBean);
        startActivityByAnim(intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_read_history_list;
    }
}
