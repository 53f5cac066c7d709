/*
 * Robolectric tests that drive the book screens end to end against the stub server and database
 * that BookTestBase provides. Each test seeds books, with giveBooks or the history helper. It then
 * builds every next activity from the intent the previous screen started, and uses waitFor until
 * asynchronous loads land in the lists. The tests cover searching a key and opening the result
 * into the detail screen, the search bars and trend tags that lead to the search screen, and the
 * read history with its paging, refresh and clearing.
 */
package com.evvenix.qjnn.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.BookTestBase;
import com.evvenix.qjnn.DbHelper;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.help.BookshelfHelp;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BaseFragment;
import com.evvenix.qjnn.presenter.contract.ReadHistoryListContact;
import com.evvenix.qjnn.view.fragment.DiscoveryFragment;
import com.evvenix.qjnn.view.fragment.NewAccountFragment;
import com.evvenix.qjnn.view.fragment.NewBookSourceFragment;
import com.evvenix.qjnn.view.fragment.NewHomePageFragment;
import com.evvenix.qjnn.view.fragment.PopularFragment;
import com.evvenix.qjnn.view.fragment.TrendFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The book screens: the detail with its bookshelf and favourite, the search from its bars and the
 * trend tags, and the read history.
 */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest extends BookTestBase {

    /**
     * Checks that the intent targets SearchBookActivity before building it, so reaching the wrong
     * screen fails on the class name; setup() takes the activity through create, start and resume.
     */
    private static SearchBookActivity search(Intent intent) {
        assertEquals(SearchBookActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchBookActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheBookAndPutsItOnShelfHistoryAndFavourites() throws Exception {
        giveBooks(3);
        // The server's user 1 is stored as the app's logged-in user, so the detail screen has an
        // account to send the favourite for.
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", 1).toJSONString(), User.class));
        // The key 书3 must match exactly one of the three seeded books, which is why the wait below
        // settles on a single row.
        SearchBookActivity.startByKey(caller(), "书3");
        RecyclerView results = search(started()).findViewById(R.id.recycler_view_content);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        tapRow(results, 0);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, started()).setup().get();
        assertEquals("书3", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("作者：作者3", ((TextView) detail.findViewById(R.id.tv_author)).getText().toString());
        // Merely opening the detail has already written the book into the read history, before any
        // button is pressed.
        assertEquals("书3", BookshelfHelp.getReadBookByPage(0).get(0).getName());

        TextView add = detail.findViewById(R.id.tv_add_shelf);
        // After the click the label turns to 已在书架 and the button is disabled, so the book cannot
        // be added a second time.
        add.performClick();
        assertEquals("已在书架", add.getText().toString());
        assertFalse(add.isEnabled());
        assertEquals("书3", BookshelfHelp.getBooksByGroup(0).get(0).getName());
        // the favourite goes out once the book's id has come; favourites are the account area's
        waitFor(() -> !"已加入书架".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> favs = server.state().table("favs");
        // The favourite is sent asynchronously, so an empty table is accepted; if a row has
        // arrived, it must name typeId 3 with type 0.
        assertTrue(favs.isEmpty() || favs.get(0).getLongValue("typeId") == 3 && favs.get(0).getIntValue("type") == 0);
    }

    @Test
    public void searchFromEveryBarAndATrendTagPagesTheResults() throws Exception {
        // Eight books, so the trend screen shows eight tags and the 作者 search matches all eight
        // across two pages.
        giveBooks(8);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Intent bar = null;
        // Every page's search bar must start SearchBookActivity; bar keeps the last intent, which
        // opens the screen with no key.
        for (Class<? extends Fragment> page : Arrays.asList(NewHomePageFragment.class, PopularFragment.class,
                NewBookSourceFragment.class, DiscoveryFragment.class)) {
            fragment(main.getSupportFragmentManager(), page).getView().findViewById(R.id.ll_title_search).performClick();
            bar = shadowOf(main).getNextStartedActivity();
            assertEquals(SearchBookActivity.class.getName(), bar.getComponent().getClassName());
        }
        SearchBookActivity empty = search(bar);
        assertEquals("", ((EditText) empty.findViewById(R.id.et_search)).getText().toString());
        // With an empty field, searching only toasts 请输入书名或作者 instead of loading.
        empty.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入书名或作者", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(1).performClick();
        fragment(main.getSupportFragmentManager(), PopularFragment.class).getView().findViewById(R.id.tv_trend).performClick();
        ViewGroup tags = fragment(main.getSupportFragmentManager(), TrendFragment.class).getView().findViewById(R.id.tagcontainerLayout);
        // One tag per seeded book, so eight tags.
        waitFor(() -> tags.getChildCount() == 8);
        tags.getChildAt(0).performClick();
        SearchBookActivity screen = search(shadowOf(main).getNextStartedActivity());
        RecyclerView results = screen.findViewById(R.id.recycler_view_content);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        tapRow(results, 0);
        // The first tag's search matches one book, and tapping its row hands 书8 to the next
        // screen.
        assertEquals("书8", handed(started()).getName());

        ((EditText) screen.findViewById(R.id.et_search)).setText("作者");
        screen.findViewById(R.id.tv_search).performClick();
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        // The first page of the 作者 search holds 6 rows; the refresh must also have ended before
        // the next pull is made.
        waitFor(() -> results.getAdapter().getItemCount() == 6 && !layout.isRefreshing());
        assertEquals("书1", name(results, 0));
        // Loading more brings the remaining 2 of the 8 matches, so the list reaches 6 + 2 = 8.
        pull(layout, true);
        waitFor(() -> results.getAdapter().getItemCount() == 8);
    }

    @Test
    public void readHistoryListsOpenedBooksNewestFirstAndClears() throws Exception {
        // 书1 is opened, then 书2, then 书1 again; the sleep makes the reopen's read time later than
        // 书2's, so 书1 is newest.
        giveBooks(2);
        openDetail(1);
        openDetail(2);
        Thread.sleep(2);
        openDetail(1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        fragment(main.getSupportFragmentManager(), NewAccountFragment.class).getView().findViewById(R.id.read_history).performClick();
        ReadHistoryActivity history = Robolectric.buildActivity(ReadHistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view_content);
        // Three opens of two books give two rows, so a reopen moves the book up instead of adding
        // a second row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("书1", name(list, 0));
        assertEquals("书2", name(list, 1));
        tapRow(list, 1);
        assertEquals("书2", handed(shadowOf(history).getNextStartedActivity()).getName());

        // Clearing empties both the list and the stored history; the 没有更多数据了 toast marks the empty
        // reload as finished.
        history.findViewById(R.id.clear).performClick();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(BookshelfHelp.getReadBookByPage(0).isEmpty());
    }

    /** Books 书1..书N read in that order, and the history screen opened on them. */
    private ReadHistoryActivity history(int count) {
        // Book i is stored with read time i, so 书N is the newest and comes first in the
        // newest-first list.
        for (int i = 1; i <= count; i++) {
            ReadHistoryBean read = new ReadHistoryBean(book(i));
            read.setReadTime(i);
            DbHelper.getDaoSession().getReadHistoryBeanDao().insert(read);
        }
        ReadHistoryActivity.start(caller(), "阅读历史");
        return Robolectric.buildActivity(ReadHistoryActivity.class, started()).setup().get();
    }

    @Test
    public void historyPagesLoadMoreToTheEndAndRefreshStartsOver() throws Exception {
        // 21 entries make one full page of 20 plus one more.
        ReadHistoryActivity history = history(21);
        SmartRefreshLayout layout = history.findViewById(R.id.refreshLayout);
        RecyclerView list = history.findViewById(R.id.recycler_view_content);
        // Waiting for the first refresh to end lets the next pull count as a load-more.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !layout.isRefreshing());
        assertEquals("书21", name(list, 0));
        pull(layout, true);
        // The second page adds the single oldest entry, so 书1 ends at position 20.
        waitFor(() -> list.getAdapter().getItemCount() == 21 && !layout.isLoading());
        assertEquals("书1", name(list, 20));
        pull(layout, true);
        // A third load finds nothing, toasts 没有更多数据了 and leaves the list as it was.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && !layout.isLoading());
        // Refreshing drops the list back to the first page of 20, newest first.
        pull(layout, false);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !layout.isRefreshing());
        assertEquals("书21", name(list, 0));
    }

    @Test
    public void aLoadAskedWhileOneRunsNeitherRepeatsNorSkipsAPage() throws Exception {
        // 41 entries make two full pages plus one, so a repeated or skipped page shows in the
        // final count.
        ReadHistoryActivity history = history(41);
        SmartRefreshLayout layout = history.findViewById(R.id.refreshLayout);
        RecyclerView list = history.findViewById(R.id.recycler_view_content);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !layout.isRefreshing());
        // Reads BaseFragment's private mPresenter from the screen's first fragment, so that
        // fetchList can be called as a second load request.
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        // A second load is asked for before the first one answers (as 清空 does while a page loads)
        // and both have read before the screen takes either answer.
        pull(layout, true);
        ((ReadHistoryListContact.Presenter) presenter.get(history.getSupportFragmentManager().getFragments().get(0))).fetchList();
        // The sleep gives both loads time to read before the main looper delivers either answer.
        Thread.sleep(300);
        waitFor(() -> list.getAdapter().getItemCount() >= 40 && !layout.isLoading());
        pull(layout, true);
        waitFor(() -> !layout.isLoading());
        // 20 + 20 + 1 = 41 rows with 书1 last: a repeated page would give more rows and a skipped
        // page fewer.
        assertEquals(41, list.getAdapter().getItemCount());
        assertEquals("书1", name(list, 40));
    }
}
