/*
 * Shows a paged two-column grid of audio items for either a numeric type or a text filter, loaded
 * through AudioListPresenter. The arguments set by newInstance decide in initInjector which
 * presenter constructor is used. initData triggers the first pull-to-refresh. A refresh empties
 * the adapter and calls refresh, and a load-more calls fetchRecommendList. Each result arrives in
 * onLoadSuccess, onLoadFail or onLoadLimit, and each of these ends both the refresh and load-more
 * indicators. Tapping an item opens its detail screen.
 */
package com.evvenix.qjnn.audio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.presenter.AudioListPresenter;
import com.evvenix.qjnn.presenter.contract.AudioListContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.audio.AudioListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioListFragment extends MBaseFragment<AudioListContract.Presenter> implements AudioListContract.View, BaseAdapter.OnItemClickListener {
    private static String TAG = "AudioListFragment";
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private GridLayoutManager mLayoutManager;
    private AudioListAdapter mResultAdapter;


    /**
     * Each instance sets only one of the two argument keys; initInjector tells them apart by
     * whether the filter is empty.
     */
    public static AudioListFragment newInstance(int type) {
        AudioListFragment fragment= new AudioListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("reader.intent.extra.EXTRA_TYPE", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    public static AudioListFragment newInstance(String filter) {
        AudioListFragment fragment= new AudioListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("reader.intent.extra.EXTRA_FILTER", filter);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadSuccess(List<Audio> audios) {
        hideProgressBar();

        // A null or empty page ends loading with a toast and leaves the current items in place.
        if(audios == null || audios.size() == 0) {
            HintUtils.showToast(getActivity(), "我们也是有底线的~~");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }

        // Copies the items into a List<Object> for the adapter. Items are appended, so load-more
        // pages accumulate, while a refresh starts from the list it already cleared.
        List<Object> list = new ArrayList<>();
        for(Audio audio : audios) {
            list.add(audio);
        }

        mResultAdapter.addAll(list);
        mResultAdapter.notifyDataSetChanged();

        // Both indicators are finished because this one callback answers both refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadFail() {
        hideProgressBar();
        HintUtils.showToast(getActivity(), "加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void onLoadLimit()  {
        hideProgressBar();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        HintUtils.showToast(getActivity(), "加入会员查看更多");
    }

    @Override
    protected void initData() {
        showProgressBar();
        // autoRefresh runs the refresh listener set in bindView, so bindView must already have
        // installed it. The progress bar is hidden by whichever result callback follows.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void bindView() {
        super.bindView();

        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter starts with an empty list; items arrive only through onLoadSuccess.
        mResultAdapter = new AudioListAdapter(getActivity(), new LinkedList<>());
        mResultAdapter.setOnItemClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());

        mRecyclerView.setAdapter(mResultAdapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first keeps the fresh first page from being appended after the old
                // items.
                mResultAdapter.clear();
                mResultAdapter.notifyDataSetChanged();
                mPresenter.refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.fetchRecommendList();
            }
        });

    }

    @Override
    public void onItemClick(View v, int position) {
        // Ignores positions outside the adapter and items that are not Audio.
        if(position < mResultAdapter.getItemCount() && position >= 0) {
            Object object = mResultAdapter.getItem(position);
            if(object instanceof Audio) {
                AudioDetailActivity.start(getActivity(), (Audio) object);
            }
        }
    }

    @Override
    protected AudioListContract.Presenter initInjector() {
        // getInt yields 0, and getString yields null, for whichever key newInstance did not set.
        int type = getArguments().getInt("reader.intent.extra.EXTRA_TYPE");
        String filter = getArguments().getString("reader.intent.extra.EXTRA_FILTER");

        if(TextUtils.isEmpty(filter)) {
            mPresenter = new AudioListPresenter(type);
        } else {
            mPresenter = new AudioListPresenter(filter);
        }

        // The view is attached before the presenter is returned, so the presenter's callbacks can
        // reach this fragment.
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_audio_list;
    }
}
