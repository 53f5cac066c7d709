/*
 * Keeps the current key and the next page to load. search validates the typed text, stores it in
 * key and triggers the layout's auto-refresh, whose listener clears the list, resets page to 0 and
 * calls fetchPage; load-more calls fetchPage for the same key. fetchPage runs the API call on the
 * AsyncTask pool, delivers on the main thread, appends results, advances page and ends both
 * spinners. Subscriptions are collected in disposables and cleared in onDestroy, which disposes
 * them so late results are not delivered to the destroyed screen.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.view.adapter.NewChoiceBookAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：searches the server's books by name or author, page by page (pages from 0, the next one on
 * load-more). Started with a key it searches at once; with an empty key it waits for one. A tap on
 * a result opens the book's detail screen.
 */
public class SearchBookActivity extends BackActivity implements BaseAdapter.OnItemClickListener {

    /**
     * Extra under which startByKey passes the initial key.
     */
    private static final String EXTRA_KEY = "searchKey";

    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    private NewChoiceBookAdapter adapter;
    /**
     * Holds every search subscription until onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The key of the results shown, and the next page of it to load. */
    private String key = "";
    private int page = 0;

    public static void startByKey(Context context, String key) {
        Intent intent = new Intent(context, SearchBookActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter initInjector() {
        // No presenter: the screen calls the API itself.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_book;
    }

    @Override
    protected String getDefaultTitle() {
        return "搜索";
    }

    @Override
    protected void initData() {
        etSearch = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_content);
        adapter = new NewChoiceBookAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(adapter.getItemDecoration());
        recyclerView.setAdapter(adapter);
        String startKey = getIntent().getStringExtra(EXTRA_KEY);
        // A null extra becomes an empty box, which firstRequest treats as waiting for input.
        etSearch.setText(startKey == null ? "" : startKey);
    }

    @Override
    protected void bindView() {
        super.bindView();
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Covers the keyboard's search action and an Enter key, whose event may be null for
            // editor actions; only key-down counts, so one press searches once, and returning true
            // consumes it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh always starts over: the shown results go and page returns to 0 before the
            // first page is fetched.
            adapter.clear();
            page = 0;
            fetchPage();
        });
        // Load-more fetches the stored page of the stored key, not the box's text, so editing
        // without searching keeps paging the old results.
        refreshLayout.setOnLoadmoreListener(layout -> fetchPage());
    }

    @Override
    protected void firstRequest() {
        super.firstRequest();
        if (etSearch.getText().toString().trim().isEmpty()) {
            etSearch.requestFocus();
        } else {
            search();
        }
    }

    /**
     * Starts over with the typed key; an empty key only asks for one.
     */
    private void search() {
        String typed = etSearch.getText().toString().trim();
        if (typed.isEmpty()) {
            toast("请输入书名或作者");
            return;
        }
        // The key changes only here, so every refresh or load-more reuses the last searched key.
        key = typed;
        // autoRefresh fires the refresh listener, which does the clearing and fetching.
        refreshLayout.autoRefresh();
    }

    private void fetchPage() {
        // Reached when a pull-to-refresh or load-more happens before any search; both spinners are
        // ended so neither keeps running.
        if (key.isEmpty()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        // Captured at request time and used to choose between the 'nothing found' and 'no more'
        // messages.
        final boolean firstPage = page == 0;
        RestClientFactory.createApi().searchBook(key, page)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SearchBookBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<SearchBookBean> books) {
                        // Advances even on an empty answer: key x, page 0 returning 10 books moves
                        // page to 1; an empty page 1 still moves it to 2.
                        page++;
                        if (CollectionUtils.isEmpty(books)) {
                            toast(firstPage ? "没有找到相关书籍" : "没有更多了");
                        } else {
                            adapter.addAll(books);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        // Both spinners are ended here as well, so a failed request does not leave
                        // one running.
                        toast("搜索失败：" + e.getMessage());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions outside the list, such as a tap arriving after a refresh has cleared
        // it.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // The book is handed over through BitIntentDataManager under a time-based key; the detail
        // screen receives only that key and openFrom 2.
        String dataKey = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(this, BookDetailActivity.class);
        intent.putExtra("openFrom", 2);
        intent.putExtra("data_key", dataKey);
        BitIntentDataManager.getInstance().putData(dataKey, adapter.getItem(position));
        startActivityByAnim(intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending searches so no callback touches the views after teardown.
        disposables.clear();
        super.onDestroy();
    }
}
