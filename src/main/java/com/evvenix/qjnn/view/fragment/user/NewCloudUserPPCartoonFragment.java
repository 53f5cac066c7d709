/*
 * Shows the user's favourited PPCartoon entries in a vertical list with pull-to-refresh and
 * load-more, and opens the chapter screen for a tapped entry. bindView sets up the list and both
 * listeners, and firstRequest starts the first load. Both listeners call the presenter, and its
 * results arrive through onLoadListSuccess or onLoadListFailed. The adapter holds the only copy of
 * the loaded items: refresh empties it and each success appends to it.
 */
package com.evvenix.qjnn.view.fragment.user;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.presenter.UserFavPresenter;
import com.evvenix.qjnn.presenter.contract.UserFavContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonChapterActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class NewCloudUserPPCartoonFragment
        extends MBaseFragment<UserFavContract.Presenter>
        implements UserFavContract.View, BaseAdapter.OnItemClickListener {

    private static String TAG = NewCloudUserPPCartoonFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager mLayoutManager;
    private PPCartoonListAdapter mResultAdapter;

    private boolean mIsPrepared = false;
    private boolean mIsFirst = true;

    public static Fragment newInstance() {
        return new NewCloudUserPPCartoonFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected UserFavContract.Presenter initInjector() {
        // The PPCARTOON index scopes the favourites presenter to this content type.
        return new UserFavPresenter(UserFavTypeEnum.PPCARTOON.getIndex());
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void bindView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts empty, and all items come from onLoadListSuccess.
        mResultAdapter = new PPCartoonListAdapter(getActivity(), new LinkedList<>());
        mResultAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);

        mIsPrepared = true;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the adapter first keeps a refresh from stacking new results after the
                // old ones, since loads only append.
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
        // autoRefresh fires the refresh listener above, so the initial load follows the
        // manual-pull path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Out-of-range positions, such as -1, return early instead of reaching getItem.
        if (position >= mResultAdapter.getItemCount() || position < 0) {
            return;
        }
        Object data = mResultAdapter.getItem(position);
        // Only PPCartoon entries start the chapter screen; any other object type is ignored.
        if (data instanceof PPCartoon) {
            PPCartoonChapterActivity.start(getActivity(), (PPCartoon) data);
        }
    }

    @Override
    public void onLoadListSuccess(List<Object> newData) {
        hideProgressBar();
        // Results are appended, so the same callback works after a cleared refresh and for a
        // load-more page.
        mResultAdapter.addAll(newData);
        mIsFirst = false;
        // Both the refresh and the load-more indicators are closed, because the fragment does not
        // track which one is active.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadListFailed() {
        // Failure keeps the existing items and shows a toast before stopping both indicators.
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
