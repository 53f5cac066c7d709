/*
 * Runs a cartoon search screen. A query comes either from the launching intent or from the
 * SearchView, is kept in searchKey, and is sent to the presenter's refresh. Scrolling to the end
 * of the list sends the same key to fetchList. Results come back through onLoadSuccess, which
 * appends them to the adapter. Both result callbacks stop the refresh layout's spinners.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.presenter.PPCartoonSearchPresenter;
import com.evvenix.qjnn.presenter.contract.PPCartoonSearchContract;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CartoonSearchActivity extends BackActivity<PPCartoonSearchContract.Presenter> implements PPCartoonSearchContract.View {

    private static String TAG = "CartoonSearchActivity";

    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    private LinearLayoutManager mLayoutManager;
    private PPCartoonListAdapter mResultAdapter;
    private boolean mIsPrepared;

    private String searchKey = "";
    private boolean mIsFirst = true;

    /**
     * Passes an empty key, so initData starts no search and waits for the user to submit one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CartoonSearchActivity.class);
        intent.putExtra("searchKey", "");
        context.startActivity(intent);
    }

    /**
     * A non-empty key makes initData clear the list and search for it at once. An empty key
     * behaves like the one-argument start.
     */
    public static void start(Context context, String key) {
        Intent intent = new Intent(context, CartoonSearchActivity.class);
        intent.putExtra("searchKey", key);
        context.startActivity(intent);
    }

    @Override
    public void onLoadSuccess(List<PPCartoon> lastItems) {
        hideProgressBar();
        if (!CollectionUtils.isEmpty(lastItems)) {
            List<Object> items = new ArrayList<>();
            if (lastItems.size() > 10) {
                items.addAll(lastItems.subList(0, 5));
                // subList returns views backed by lastItems, not copies, so lastItems must not be
                // structurally changed while they are in use.
                List<PPCartoon> doubleList = lastItems.subList(5, 7);
                List<PPCartoon> tripleList = lastItems.subList(7, 10);
                items.add(doubleList);
                items.add(tripleList);
                items.addAll(lastItems.subList(10, lastItems.size()));
                mResultAdapter.addAll(items);
                mResultAdapter.notifyDataSetChanged();
            } else {
                items.addAll(lastItems);
                mResultAdapter.addAll(items);
                mResultAdapter.notifyDataSetChanged();
            }

        } else {
            HintUtils.showToast(this, "我们也是有底线的~~");
        }
        mIsFirst = false;
        // Both states are ended because the same callback answers an initial or submitted search
        // as well as a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadFail() {
        hideProgressBar();
        HintUtils.showToast(this, "加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    protected void initData() {
        // Both start methods always put this extra. Any other launcher without it leaves searchKey
        // null, which the isEmpty check below treats as no search.
        searchKey = getIntent().getStringExtra("searchKey");
        mLayoutManager = new LinearLayoutManager(this);
        this.mResultAdapter = new PPCartoonListAdapter(this, new LinkedList<>());
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        this.mRecyclerView.setAdapter(mResultAdapter);
        mIsPrepared = true;
        // Pull-down refresh is off. Only bottom load-more remains, and it fetches the next page
        // for whatever searchKey is current.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(refreshlayout -> mPresenter.fetchList(searchKey));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A whitespace-only query is refused like an empty one.
                if (TextUtils.isEmpty(s.trim())) {
                    return false;
                }
                // The trimmed key is stored so that later load-more calls page through the same
                // query.
                searchKey = s.trim();
                // The old results are cleared before the new query is sent, so pages of two
                // different searches are never mixed.
                mResultAdapter.clear();
                mResultAdapter.notifyDataSetChanged();
                mPresenter.refresh(searchKey);
                searchView.clearFocus();
                // Returning false leaves SearchView free to run its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // Runs only when start was given a non-empty key. Otherwise the screen stays empty until a
        // submit.
        if (!TextUtils.isEmpty(searchKey)) {
            mResultAdapter.clear();
            mResultAdapter.notifyDataSetChanged();
            mPresenter.refresh(searchKey);
        }
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.search);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected PPCartoonSearchContract.Presenter initInjector() {
        mPresenter = new PPCartoonSearchPresenter();
        return mPresenter;
    }
}
