/*
 * Works with AudioSearchPresenter through AudioSearchContract. search clears the adapter and calls
 * refresh for the first page, and load-more calls fetchList with the same key. Both answers come
 * back through onLoadSuccess or onLoadFail, which append results or show a hint and always end the
 * load-more animation.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.ui.AudioDetailActivity;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.presenter.AudioSearchPresenter;
import com.evvenix.qjnn.presenter.contract.AudioSearchContract;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.adapter.audio.AudioListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Search screen for audio albums, like the cartoon search: the key from the home page is searched
 * at once, a new key replaces the results, load-more appends the next page, and a tap opens the
 * album.
 */
public class AudioSearchActivity extends BackActivity<AudioSearchContract.Presenter> implements AudioSearchContract.View, BaseAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private SearchView searchView;
    private AudioListAdapter mResultAdapter;
    /**
     * The key of the last search. Load-more pages use it, so they continue the most recent search
     * rather than whatever is typed in the box.
     */
    private String searchKey = "";

    public static void start(Context context, String key) {
        Intent intent = new Intent(context, AudioSearchActivity.class);
        intent.putExtra("searchKey", key);
        context.startActivity(intent);
    }

    @Override
    protected AudioSearchContract.Presenter initInjector() {
        return new AudioSearchPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.search);
    }

    @Override
    protected void initData() {
        // Null when the screen is started without the extra. In that case no search runs until the
        // user submits one.
        searchKey = getIntent().getStringExtra("searchKey");
        mRecyclerView = findViewById(R.id.recycler_view_content);
        refreshLayout = findViewById(R.id.refreshLayout);
        searchView = findViewById(R.id.searchView);

        // The list starts empty; each page is appended to it, and search clears it.
        mResultAdapter = new AudioListAdapter(this, new LinkedList<>());
        mResultAdapter.setOnItemClickListener(this);
        // Results are laid out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(mResultAdapter.getItemDecoration());
        mRecyclerView.setAdapter(mResultAdapter);
        // Pull-to-refresh is off, so new searches come only from the search box. Load-more asks
        // the presenter for the next page of searchKey.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(refreshlayout -> mPresenter.fetchList(searchKey));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty submit is ignored and keeps the current results.
                if (TextUtils.isEmpty(s)) {
                    return false;
                }
                search(s.trim());
                searchView.clearFocus();
                // Returning false lets SearchView still carry out its default submit handling
                // after the search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        if (!TextUtils.isEmpty(searchKey)) {
            // submit is false, so the key only fills the box. The search below then runs once
            // instead of also going through onQueryTextSubmit.
            searchView.setQuery(searchKey, false);
            search(searchKey);
        }
    }

    private void search(String key) {
        searchKey = key;
        // Clearing before refresh keeps the old key's results from mixing with the new ones.
        mResultAdapter.clear();
        mPresenter.refresh(searchKey);
    }

    @Override
    public void onLoadSuccess(List<Audio> audios) {
        // An empty or null page means nothing more was found, so the end-of-list hint is shown and
        // nothing is added.
        if (!CollectionUtils.isEmpty(audios)) {
            mResultAdapter.addAll(new ArrayList<Object>(audios));
        } else {
            HintUtils.showToast(this, "我们也是有底线的~~");
        }
        // Called on both outcomes so the load-more indicator stops either way.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadFail() {
        HintUtils.showToast(this, "加载失败");
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onItemClick(View view, int position) {
        Object item = mResultAdapter.getItem(position);
        // Adapter items are held as Object, so only Audio entries open the album screen.
        if (item instanceof Audio) {
            AudioDetailActivity.start(this, (Audio) item);
        }
    }
}
