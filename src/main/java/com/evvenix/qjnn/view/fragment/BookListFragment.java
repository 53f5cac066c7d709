/*
 * Shows the books of one bookshelf group in a vertical list and opens a book's detail screen on
 * tap. The group comes from the hosting activity when it implements CallbackValue; otherwise it is
 * group 0. On every resume the shelf is read again into books. Each book is copied into a
 * BookInfoBean holding only its name, introduction and cover for the adapter. Both lists keep the
 * same order, so a tapped position indexes books directly.
 */
package com.evvenix.qjnn.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.BookShelfBean;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.help.BookshelfHelp;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.NewBookRecommendAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架：the books of the bookshelf group the hosting screen names (CallbackValue.getGroup(), 0
 * without one), the last added first; it is read again each time the page resumes, so a book
 * added on the detail screen shows on return. A tap opens the book's detail screen.
 */
public class BookListFragment extends MBaseFragment implements BaseAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private NewBookRecommendAdapter adapter;
    /**
     * Parallel to the adapter's list: index i here is the book shown in row i.
     */
    private final List<BookShelfBean> books = new ArrayList<>();

    /**
     * What the hosting screen tells the bookshelf.
     */
    public interface CallbackValue {
        /** True when the screen was recreated from saved state. */
        boolean isRecreate();

        /** The bookshelf group to show. */
        int getGroup();

        ViewPager getViewPager();
    }

    @Override
    protected IPresenter initInjector() {
        // No presenter is used; the books are read straight from BookshelfHelp on resume.
        return null;
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected void bindView() {
        View view = getView();
        recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
        adapter = new NewBookRecommendAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter supplies its own spacing, so it has to be created before the decoration is
        // added.
        recyclerView.addItemDecoration(adapter.getItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        int group = getActivity() instanceof CallbackValue ? ((CallbackValue) getActivity()).getGroup() : 0;
        // Cleared before refilling, so a book removed elsewhere disappears on return.
        books.clear();
        books.addAll(BookshelfHelp.getBooksByGroup(group));
        List<BookInfoBean> shown = new ArrayList<>();
        for (BookShelfBean book : books) {
            BookInfoBean info = new BookInfoBean();
            info.setName(book.getName());
            info.setIntroduce(book.getIntroduce());
            info.setCoverUrl(book.getCoverUrl());
            shown.add(info);
        }
        // clear and addAll each trigger a full refresh, and the old rows are dropped before the
        // new ones are added.
        adapter.clear();
        adapter.addAll(shown);
        // Based on books, which always has the same size as the shown list.
        tvEmpty.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores a position the current books list does not hold.
        if (position < 0 || position >= books.size()) {
            return;
        }
        // The current time in milliseconds keys the handoff, so the bean travels through
        // BitIntentDataManager rather than inside the intent.
        String key = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
        intent.putExtra("openFrom", 2);
        intent.putExtra("data_key", key);
        BitIntentDataManager.getInstance().putData(key, books.get(position).toSearchBean());
        startActivityByAnim(intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
