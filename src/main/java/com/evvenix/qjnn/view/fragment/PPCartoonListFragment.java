/*
 * Shows one paged list of cartoons, whose type comes from the fragment arguments and picks the
 * presenter. Pull-to-refresh clears the adapter and asks the presenter to start over; load-more
 * asks for the next batch, and each successful batch is regrouped and appended. The first load
 * goes through firstRequest when the fragment becomes visible after initData has run, and is tried
 * again on later visibility until a load succeeds.
 */
package com.evvenix.qjnn.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.presenter.PPCartoonListPresenter;
import com.evvenix.qjnn.presenter.contract.PPCartoonListContract;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PPCartoonListFragment extends MBaseFragment<PPCartoonListContract.Presenter>
        implements PPCartoonListContract.View, BaseAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    private PPCartoonListAdapter mResultAdapter;

    /**
     * Set at the end of view setup in initData; until then firstRequest does nothing.
     */
    private boolean mIsPrepared;

    /**
     * Cleared only in onLoadSuccess, so after a failed load the next visible hint triggers
     * autoRefresh again.
     */
    private boolean mIsFirst = true;

    protected boolean mIsVisible = false;

    public static PPCartoonListFragment newInstance(int type) {
        PPCartoonListFragment result = new PPCartoonListFragment();
        Bundle args = new Bundle();
        // initInjector reads this key back with a default of 0 and no null check on getArguments,
        // so the fragment is expected to come from newInstance.
        args.putInt("reader.intent.extra.EXTRA_TYPE", type);
        result.setArguments(args);
        return result;
    }

    @Override
    protected void initData() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mResultAdapter = new PPCartoonListAdapter(getActivity(), new LinkedList<>());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);
        mIsPrepared = true;
        refreshLayout.setOnRefreshListener(refreshableView -> {
            // Clearing before the presenter refresh makes the reloaded first page replace the old
            // rows instead of being appended after them.
            mResultAdapter.clear();
            mResultAdapter.notifyDataSetChanged();
            mPresenter.refresh();
        });
        refreshLayout.setOnLoadmoreListener(refreshableView -> {
            mPresenter.fetchList();
        });
    }

    @Override
    protected void firstRequest() {
        if (mIsPrepared && mIsFirst) {
            // autoRefresh goes through the refresh listener set in initData, so the first load
            // also clears the adapter and calls refresh.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisible = true;
            firstRequest();
        } else {
            mIsVisible = false;
        }
    }


    @Override
    public void onLoadSuccess(List<PPCartoon> dataList) {
        hideProgressBar();
        if (!CollectionUtils.isEmpty(dataList)) {
            List<Object> ppCartoonList = new ArrayList<>();
            // A batch of more than ten is regrouped: items 0 to 4 as single entries, 5 to 6 as one
            // two-item list, 7 to 9 as one three-item list, then the rest one by one. For example,
            // 14 items become 5 + 1 + 1 + 4 = 11 adapter entries. A batch of ten or fewer is added
            // flat.
            if (dataList.size() > 10) {
                ppCartoonList.addAll(dataList.subList(0, 5)); // 添加 5条
                // subList returns views backed by dataList, so the grouped entries share its
                // elements.
                List<PPCartoon> doubleList = dataList.subList(5, 7);
                List<PPCartoon> tribleList = dataList.subList(7, 10);
                ppCartoonList.add(doubleList); // 添加一组 2条
                ppCartoonList.add(tribleList);// 添加一组 3条
                ppCartoonList.addAll(dataList.subList(10, dataList.size()));
                mResultAdapter.addAll(ppCartoonList);
                mResultAdapter.notifyDataSetChanged();
            } else {
                ppCartoonList.addAll(dataList);
                mResultAdapter.addAll(ppCartoonList);
                mResultAdapter.notifyDataSetChanged();
            }
        } else {
            HintUtils.showToast(getActivity(), "我们也是有底线的~~");
        }
        mIsFirst = false;
        // Both finish calls run because either a refresh or a load-more may be the one in
        // progress.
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
    protected PPCartoonListContract.Presenter initInjector() {
        int type = getArguments().getInt("reader.intent.extra.EXTRA_TYPE", 0);
        return new PPCartoonListPresenter(type);
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_pp_cartoon_list;
    }

    @Override
    public void onItemClick(View item, int position) {

    }
}
