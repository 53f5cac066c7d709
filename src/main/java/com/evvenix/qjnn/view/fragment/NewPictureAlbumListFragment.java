/*
 * Shows a list of picture albums for one filter value, with pull-to-refresh and load-more, and
 * opens an album's detail screen on tap. The filter comes from the fragment arguments in
 * initInjector, which also builds the presenter with it. initData then uses the filter to pick a
 * two-column grid or a single column, and wires refresh and load-more to the presenter. Results
 * come back through onLoadSuccess or onLoadFail, and both close whichever refresh or load-more
 * gesture is running.
 */
package com.evvenix.qjnn.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.PictureAlbum;
import com.evvenix.qjnn.presenter.NewPictureAlbumListPresenter;
import com.evvenix.qjnn.presenter.contract.NewPictureAlbumListContract;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.NewPictureAlbumDetailActivity;
import com.evvenix.qjnn.view.adapter.NewPictureAlbumListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NewPictureAlbumListFragment extends MBaseFragment<NewPictureAlbumListContract.Presenter>
        implements NewPictureAlbumListContract.View, BaseAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewPictureAlbumListAdapter mResultAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsPrepared; // 标志位，标志已经初始化完成。
    /**
     * Cleared after the first successful load, so firstRequest triggers the automatic refresh only
     * until a load has succeeded.
     */
    private boolean mIsFirst = true;
    protected boolean mIsVisible = false;

    private String mFilter = "";

    public static NewPictureAlbumListFragment newInstance(String filter) {
        NewPictureAlbumListFragment categoryListFragment = new NewPictureAlbumListFragment();
        Bundle args = new Bundle();
        args.putString("reader.intent.extra.EXTRA_TYPE", filter);
        categoryListFragment.setArguments(args);
        return categoryListFragment;
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_pp_cartoon_list;
    }

    @Override
    protected void initData() {
        // mFilter is set in initInjector. With the default "图片" the list is a 2-column grid, and
        // any other filter gives a single column; both branches use the same adapter type.
        if (mFilter.equals("图片")) {
            mResultAdapter = new NewPictureAlbumListAdapter(getActivity(), new LinkedList<>());
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            mResultAdapter = new NewPictureAlbumListAdapter(getActivity(), new LinkedList<>());
            mLayoutManager = new LinearLayoutManager(getActivity());
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mResultAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mResultAdapter);

        mIsPrepared = true;
        // A refresh empties the adapter before asking the presenter for the first page, so the new
        // results replace the old ones instead of extending them; load-more only appends.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mResultAdapter.clear();
            mResultAdapter.notifyDataSetChanged();
            mPresenter.refresh();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            mPresenter.fetchList();
        });
    }

    @Override
    protected void firstRequest() {
        if(mIsPrepared && mIsFirst) {
            // 第一次请求服务器
            refreshLayout.autoRefresh();//自动刷新
        }
    }

    @Override
    public void onLoadSuccess(List<PictureAlbum> data) {
        hideProgressBar();
        // An empty or null page means there is nothing more to load, so the list is left as it is
        // and only a toast is shown.
        if (CollectionUtils.isEmpty(data)) {
            HintUtils.showToast(getActivity(), "我们也是有底线的~~");
        } else {
            // The albums are copied into a List<Object> to hand them to the adapter.
            List<Object> dataList = new ArrayList<>();
            dataList.addAll(data);
            mResultAdapter.addAll(dataList);
            mResultAdapter.notifyDataSetChanged();
        }
        mIsFirst = false;
        // Both finishers are called because this callback answers refresh and load-more alike.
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
    protected NewPictureAlbumListContract.Presenter initInjector() {
        // Falls back to "图片" when the argument is absent, which selects the grid layout in
        // initData.
        mFilter = getArguments().getString("reader.intent.extra.EXTRA_TYPE", "图片");
        return new NewPictureAlbumListPresenter(mFilter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the adapter and items that are not albums are ignored.
        if (position < mResultAdapter.getItemCount() && position >= 0) {
            Object obj = mResultAdapter.getItem(position);
            if (obj instanceof PictureAlbum) {
                NewPictureAlbumDetailActivity.start(getActivity(), ((PictureAlbum) obj).getId());
            }
        }
    }

}
