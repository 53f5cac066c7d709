/*
 * Shows the book sources kept in the local database in a list that can be searched and, when the
 * sort mode is manual, reordered by dragging. bindView sets up the search box, the list with its
 * drag helper and the title search bar, and firstRequest asks the presenter for book sources. A
 * list passed to refreshLocalBookSource keeps the enabled state of matching local sources,
 * replaces the whole table and then redraws. refreshBookSource picks the rows to show from the
 * shared isSearch flag and the current query. The delete and save methods hand single beans or
 * lists on to the presenter.
 */
package com.evvenix.qjnn.view.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.DbHelper;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.dao.BookSourceBeanDao;
import com.evvenix.qjnn.help.ItemTouchCallback;
import com.evvenix.qjnn.log.RsLogger;
import com.evvenix.qjnn.log.RsLoggerManager;
import com.evvenix.qjnn.model.BookSourceManager;
import com.evvenix.qjnn.presenter.NewBookSourcePresenter;
import com.evvenix.qjnn.presenter.contract.NewBookSourceContract;
import com.evvenix.qjnn.utils.ListUtil;
import com.evvenix.qjnn.view.activity.SearchBookActivity;
import com.evvenix.qjnn.view.adapter.NewBookSourceAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.hwangjr.rxbus.RxBus;

import java.util.List;

public class NewBookSourceFragment extends MBaseFragment<NewBookSourceContract.Presenter> implements
        NewBookSourceContract.View {
    public static final int RESULT_OK = Activity.RESULT_OK;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.ll_title_search)
    FrameLayout llSearch;

    private NewBookSourceAdapter adapter;
    private ItemTouchCallback itemTouchCallback;

    /**
     * True while the query text is non-empty; it is set on every text change and read by
     * refreshBookSource to choose between a filtered query and the full list.
     */
    private boolean isSearch;
    /**
     * Starts true and is recomputed only by upDateSelectAll.
     */
    private boolean selectAll = true;
    private SearchView.SearchAutoComplete mSearchAutoComplete;
    RsLogger rsLogger = RsLoggerManager.getLogger();

    public static Fragment newInstance() {
        return new NewBookSourceFragment();
    }

    @Override
    protected NewBookSourceContract.Presenter initInjector() {
        return new NewBookSourcePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        super.bindView();
        initSearchView();
        initRecyclerView();

        // Tapping the title search bar opens the book search screen with an empty key; it does not
        // filter this list.
        llSearch.setOnClickListener(view -> {
            SearchBookActivity.startByKey(getActivity(), "");
        });
    }

    @Override
    protected void firstRequest() {
        super.firstRequest();
        mPresenter.getBookSource();
    }

    private void initSearchView() {
        mSearchAutoComplete = searchView.findViewById(R.id.search_src_text);
        mSearchAutoComplete.setTextSize(16f);
        searchView.setQueryHint(getString(R.string.search_book_source));
        // Expanding keeps the text box open, and clearing focus right after means the box has no
        // focus when the screen opens.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke runs the database query again; emptying the box sets isSearch to
                // false, so the full list comes back.
                isSearch = !TextUtils.isEmpty(newText);
                refreshBookSource();
                // Returning false keeps the SearchView's default handling.
                return false;
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new NewBookSourceAdapter(this);
        recyclerView.setAdapter(adapter);
        // The callback gets the adapter's listener, so drag moves reach the adapter. setDragEnable
        // must run after this line, because it returns early while the callback is still null.
        itemTouchCallback = new ItemTouchCallback();
        itemTouchCallback.setOnItemTouchCallbackListener(adapter.getItemTouchCallbackListener());
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The preference defaults to 0 (manual sort), so dragging starts out enabled.
        setDragEnable(getSort());
    }

    /**
     * The sort mode also goes to the adapter, so the adapter and the drag switch always agree;
     * only mode 0 allows dragging.
     */
    private void setDragEnable(int sort) {
        if (itemTouchCallback == null) return;
        adapter.setSort(sort);
        // 只有手动排序时允许拖拽
        if (sort == 0) {
            itemTouchCallback.setDragEnable(true);
        } else {
            itemTouchCallback.setDragEnable(false);
        }
    }

    /**
     * selectAll stays true only if every bean in the adapter's current list is enabled, and the
     * loop stops at the first disabled one. An empty list leaves it true.
     */
    public void upDateSelectAll() {
        selectAll = true;
        for (BookSourceBean bookSourcePart : adapter.getDataList()) {
            if (!bookSourcePart.getEnable()) {
                selectAll = false;
                break;
            }
        }
    }

    /**
     * The count goes into the format slot of search_book_source_num, e.g. num 12 puts 12 into the
     * hint.
     */
    public void upSearchView(int num) {
        searchView.setQueryHint(getString(R.string.search_book_source_num, num));
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_book_source;
    }

    @Override
    public void refreshLocalBookSource(List<BookSourceBean> bookSourceList) {
        // Enabled local sources are read before the table is overwritten below, in the same order
        // the list uses; only their URLs are compared.
        List<BookSourceBean> localBookSources = DbHelper.getDaoSession().getBookSourceBeanDao()
                .queryBuilder()
                .where(BookSourceBeanDao.Properties.Enable.eq(1))
                .orderRaw(BookSourceManager.getBookSourceSort()).orderAsc(BookSourceBeanDao.Properties.SerialNumber).list();

        if (!ListUtil.isEmpty(localBookSources)) {
            // 保留本地已启用书源的启用状态
            for (BookSourceBean bookSource : bookSourceList) {
                bookSource.setEnable(false);
                for (BookSourceBean localBookSource : localBookSources) {
                    if (localBookSource.getBookSourceUrl().equals(bookSource.getBookSourceUrl())) {
                        bookSource.setEnable(true);
                    }
                }
            }
        } else {
            for (BookSourceBean bookSource : bookSourceList) {
                bookSource.setEnable(false);
            }
            // 本地没有启用的书源时，默认启用前 3 个书源
            if (bookSourceList.size() > 2) {
                bookSourceList.get(0).setEnable(true);
                bookSourceList.get(1).setEnable(true);
                bookSourceList.get(2).setEnable(true);
            }

            if (!bookSourceList.isEmpty()) {
                // This post happens only when no local source was enabled, and then for any
                // non-empty list, even one of one or two where nothing was enabled above.
                RxBus.get().post("refresh_book_source", bookSourceList.get(0));
            }
        }

        // 全量覆盖本地书源
        DbHelper.getDaoSession().getBookSourceBeanDao().deleteAll();
        // Because deleteAll runs first, the table afterwards holds exactly this list, and local
        // sources missing from it are dropped.
        DbHelper.getDaoSession().getBookSourceBeanDao().insertOrReplaceInTx(bookSourceList);
        // Redrawing with the current search state shows the new rows at once.
        refreshBookSource();
    }

    @Override
    public void refreshBookSource() {
        if (isSearch) {
            String key = searchView.getQuery().toString();
            List<BookSourceBean> list;
            // The exact word enabled is checked before the LIKE branch, so it can't also be used
            // as a plain substring search.
            if (key.equals("enabled")) {//输入 enabled 时只列出已启用的书源
                list = DbHelper.getDaoSession().getBookSourceBeanDao().queryBuilder()
                        .where(BookSourceBeanDao.Properties.Enable.eq(1))
                        .orderRaw(BookSourceManager.getBookSourceSort()).orderAsc(BookSourceBeanDao.Properties.SerialNumber).list();
            } else {
                // Wrapping the query in % makes a substring match: the query abc becomes %abc% and
                // matches any name, group or URL containing abc.
                key = "%" + searchView.getQuery() + "%";
                // Results follow BookSourceManager's sort order with serial number as the
                // tie-breaker, the same as the enabled-only branch.
                list = DbHelper.getDaoSession().getBookSourceBeanDao().queryBuilder()
                        .whereOr(BookSourceBeanDao.Properties.BookSourceName.like(key),
                                BookSourceBeanDao.Properties.BookSourceGroup.like(key),
                                BookSourceBeanDao.Properties.BookSourceUrl.like(key))
                        .orderRaw(BookSourceManager.getBookSourceSort()).orderAsc(BookSourceBeanDao.Properties.SerialNumber).list();
            }
            adapter.resetDataS(list);
        } else {
            // With no query, the adapter gets the full list from BookSourceManager instead of a
            // direct query.
            adapter.resetDataS(BookSourceManager.getAllBookSource());

        }
    }

    @Override
    public void setResult(int resultOk) {

    }

    @Override
    public int getSort() {
        // The value comes from the inherited preferences under SourceSort and is 0 when never set.
        return preferences.getInt("SourceSort", 0);

    }

    public void delBookSource(BookSourceBean bookSource) {
        mPresenter.delData(bookSource);
        setResult(RESULT_OK);
    }

    public void saveDate(BookSourceBean bookSourceBean) {
        mPresenter.saveData(bookSourceBean);
        setResult(RESULT_OK);
    }

    public void saveDate(List<BookSourceBean> bookSourceList) {
        mPresenter.saveData(bookSourceList);
        setResult(RESULT_OK);

    }

    @Override
    public Snackbar getSnackBar(String msg, int length) {
        // The snackbar is anchored to llContent.
        return Snackbar.make(llContent, msg, length);
    }

    @Override
    public void showSnackBar(String msg, int length) {
        toast(msg);
    }

}
