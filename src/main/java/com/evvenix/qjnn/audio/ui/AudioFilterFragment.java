/*
 * Shows a four-column grid of hosts, fetched by AudioFilterPresenter when initData runs.
 * Pull-to-refresh and load-more are both turned off, so the list is loaded only once. Each of the
 * three load callbacks hides the progress bar and stops the refresh layout. The failure and limit
 * callbacks, and a success with no data, also show a toast. Tapping a host opens
 * AudioListActivity, passing the host's author name as both of its text arguments.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.AudioFilter;
import com.evvenix.qjnn.presenter.AudioFilterPresenter;
import com.evvenix.qjnn.presenter.contract.AudioFilterContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.audio.AudioFilterListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioFilterFragment extends MBaseFragment<AudioFilterContract.Presenter> implements AudioFilterContract.View, BaseAdapter.OnItemClickListener {
    private static String TAG = AudioFilterFragment.class.getSimpleName();

    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private AudioFilterListAdapter mResultAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static AudioFilterFragment newInstance() {
        return new AudioFilterFragment();
    }

    /**
     * Copies the results into a List<Object> before adding them to the adapter. A null or empty
     * result adds nothing and shows a toast instead.
     */
    @Override
    public void onLoadSuccess(List<AudioFilter> datas) {
        hideProgressBar();
        if (datas != null && datas.size() != 0) {
            List<Object> audioFilterList = new ArrayList<>();
            for (AudioFilter data : datas) {
                audioFilterList.add(data);
            }

            mResultAdapter.addAll(audioFilterList);
            mResultAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            HintUtils.showToast(getActivity(), "我们也是有底线的~~");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onLoadFail() {
        hideProgressBar();
        HintUtils.showToast(getActivity(), "加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * The presenter's limit case ends loading like a failure, but with its own toast.
     */
    @Override
    public void onLoadLimit() {
        hideProgressBar();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        HintUtils.showToast(getActivity(), "加入会员查看更多");
    }


    @Override
    protected void initData() {
        showProgressBar();
        mPresenter.fetchList();
    }

    @Override
    protected void bindView() {
        super.bindView();

        // Four hosts per row.
        mLayoutManager = new GridLayoutManager(getActivity(), 4);
        mResultAdapter = new AudioFilterListAdapter(getActivity(), new LinkedList<>());
        mResultAdapter.setOnItemClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);
        // Both gestures are off, so the only load is the one started in initData.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }


    /**
     * Positions outside the adapter are ignored. Only AudioFilter rows open the list screen, with
     * getAuthor passed for both arguments.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position < mResultAdapter.getItemCount() && position >= 0) {
            final Object item = mResultAdapter.getItem(position);
            if (item instanceof AudioFilter) {
                AudioFilter data = (AudioFilter) item;
                AudioListActivity.start(getActivity(), data.getAuthor(), data.getAuthor());
            }
        }
    }

    /**
     * Attaches this fragment as the view before returning, so the presenter's callbacks have a
     * target when initData calls fetchList.
     */
    @Override
    protected AudioFilterContract.Presenter initInjector() {
        mPresenter = new AudioFilterPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_audio_list;
    }
}
