/*
 * Drives the main screen's book store under Robolectric against the stub server's seeded books,
 * checking what each list shows and which screen and book each tap hands on. Every test seeds
 * books before building an activity, then waits for the asynchronous loads before reading
 * adapters, since lists fill only after the server answers. The helpers main, bookList, shelf and
 * kindBooks reach a list the way a user would, by starting a screen or clicking, so the intents
 * under test are the real ones. The paging checks rely on pages of six rows: with eight books, the
 * second page adds two.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.qjnn.BookTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookShelfBean;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.help.BookshelfHelp;
import com.evvenix.qjnn.view.activity.NewBookListActivity;
import com.evvenix.qjnn.view.activity.NewChoiceBookActivity;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.adapter.TTChoiceBookAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The book store of the main screen: the home page, the titled book lists and their paging, the
 * bookshelf of the current group, and the find kinds with their book lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BookStoreTest extends BookTestBase {

    private NewMainActivity main() {
        // setup() takes the activity through create, start and resume, so its fragments exist and
        // their loads have begun when it returns.
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    /** Starts the list screen the way the store's rows do and returns its list and refresh layout. */
    private SmartRefreshLayout bookList(String title, int mode) {
        // The list screen is started from another activity and the recorded intent is replayed, so
        // the screen is built from exactly the extras that start() puts in.
        Activity from = caller();
        NewBookListActivity.start(from, title, mode);
        Intent intent = started();
        NewBookListActivity screen = Robolectric.buildActivity(NewBookListActivity.class, intent).setup().get();
        // The title passed in must come back as the toolbar title; the returned layout's first
        // child is the list that callers read.
        assertEquals(title, ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        return screen.findViewById(R.id.refreshLayout);
    }

    @Test
    public void homePageShowsBannerAndGridsAndOpensBooksAndLists() throws Exception {
        giveBooks(8);
        // Banner ids 5 and 2, in that order, become two slides, and the first one opens 书5.
        server.state().seed("books").put("banners", Arrays.asList(5, 2));
        NewMainActivity main = main();
        View home = fragment(main.getSupportFragmentManager(), NewBookHomePageFragment.class).getView();
        // The content view turns visible only after the home data has loaded; reading the grids
        // before that would find them empty.
        waitFor(() -> home.findViewById(R.id.content).getVisibility() == View.VISIBLE);

        RecyclerView rank = home.findViewById(R.id.rank_list);
        RecyclerView popular = home.findViewById(R.id.new_list);
        // Eight books are given but the rank grid holds six, starting at 书1, while the popular
        // grid starts from the last book, 书8, so its row 1 is 书7.
        assertEquals(6, rank.getAdapter().getItemCount());
        assertEquals("书1", name(rank, 0));
        assertEquals("书8", name(popular, 0));
        tapRow(popular, 1);
        assertEquals("书7", handed(shadowOf(main).getNextStartedActivity()).getName());

        // The banner widget wraps its ViewPager as child 0, and clicking a slide's view stands for
        // tapping it.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        assertEquals("书5", handed(shadowOf(main).getNextStartedActivity()).getName());

        home.findViewById(R.id.rl_rank).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(NewBookListActivity.class.getName(), list.getComponent().getClassName());
        // Each header opens the same list screen with a mode: 精品荟萃 is mode 1 and the popular
        // header is mode 2, the same values bookList passes.
        assertEquals("精品荟萃", list.getStringExtra("reader.intent.extra.EXTRA_TITLE"));
        assertEquals(1, list.getIntExtra("reader.intent.extra.EXTRA_TYPE", 0));
        home.findViewById(R.id.rl_new).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("reader.intent.extra.EXTRA_TYPE", 0));
    }

    @Test
    public void bookListShowsItsModeAndOpensABook() throws Exception {
        giveBooks(8);
        // Mode 2 lists newest first: of eight books the first page is six rows from 书8 down, so
        // row 2 is 书6.
        RecyclerView list = (RecyclerView) bookList("人气推荐", 2).getChildAt(0);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("书8", name(list, 0));
        tapRow(list, 2);
        assertEquals("书6", handed(started()).getName());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastAndRefreshStartsOver() throws Exception {
        giveBooks(8);
        SmartRefreshLayout layout = bookList("精品荟萃", 1);
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // Waiting for the refresh to end as well keeps the next pull from landing while the first
        // load is still in flight.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && !layout.isRefreshing());

        // With eight books and six per page, loading more adds rows 6 and 7; mode 1 runs in
        // ascending order, so row 5 is 书6 and row 6 is 书7.
        pull(layout, true);
        waitFor(() -> list.getAdapter().getItemCount() == 8 && !layout.isLoading());
        assertEquals("书6", name(list, 5));
        assertEquals("书7", name(list, 6));

        // A third page finds nothing: the count stays at eight and the end-of-list toast appears.
        pull(layout, true);
        waitFor(() -> "我们也是有底线的~~".equals(ShadowToast.getTextOfLatestToast()) && !layout.isLoading());
        assertEquals(8, list.getAdapter().getItemCount());

        // With nine books, a refresh drops back to the first six, starting at 书1; the next page
        // then adds three, ending with 书9 at row 8.
        giveBooks(9);
        pull(layout, false);
        waitFor(() -> list.getAdapter().getItemCount() == 6 && !layout.isRefreshing());
        assertEquals("书1", name(list, 0));
        pull(layout, true);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("书9", name(list, 8));
    }

    /** Puts book id on the shelf of the group, added at the given time. */
    private void shelve(int id, int group, long time) {
        // finalDate is the time the shelf orders by, latest first, as the shelf tests assert.
        BookShelfBean book = new BookShelfBean(book(id), group);
        book.setFinalDate(time);
        BookshelfHelp.saveBookToShelf(book);
    }

    /** Turns the home page to 书架 and returns its list. */
    private static RecyclerView shelf(NewMainActivity main) {
        NewHomePageFragment home = fragment(main.getSupportFragmentManager(), NewHomePageFragment.class);
        home.getView().findViewById(R.id.tv_bookshelf).performClick();
        // Idling the main looper lets the tab switch commit its child fragment before that
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(home.getChildFragmentManager(), BookListFragment.class).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void bookshelfListsItsBooksLastAddedFirstAndOpensOne() throws Exception {
        giveBooks(2);
        // Book 2 is shelved later than book 1, so it heads the list, and row 1 opens 书1.
        shelve(1, 0, 1);
        shelve(2, 0, 2);
        NewMainActivity main = main();
        RecyclerView list = shelf(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("书2", name(list, 0));
        tapRow(list, 1);
        assertEquals("书1", handed(shadowOf(main).getNextStartedActivity()).getName());
    }

    @Test
    public void theShelfShowsTheCurrentGroupOnlyAndTheDetailAddsToIt() throws Exception {
        giveBooks(3);
        shelve(1, 0, 1);
        shelve(2, 1, 2);
        // Group 1 is made current before the activity is built, so the shelf shows only 书2 and not
        // book 1 from group 0.
        android.preference.PreferenceManager.getDefaultSharedPreferences(MApplication.getInstance())
                .edit().putInt("bookshelfGroup", 1).commit();
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        RecyclerView list = shelf(main.get());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("书2", name(list, 0));

        // The shelf is read again only after the resume, and it then shows the book added
        // meanwhile at the top; group 0 still holds one book, so the new book went into group 1.
        main.pause();
        openDetail(3).findViewById(R.id.tv_add_shelf).performClick();
        main.resume();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("书3", name(list, 0));
        assertEquals(1, BookshelfHelp.getBooksByGroup(0).size());
    }

    /** Taps the first find kind (玄幻) on the 排行 tab and starts the screen it asks for. */
    private NewChoiceBookActivity kindBooks(NewMainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(1).performClick();
        // The kinds list has nine rows. Row 0 is a text row naming 书海阁, so the first kind, 玄幻,
        // sits at row 1.
        RecyclerView kinds = fragment(main.getSupportFragmentManager(), FindBookFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> kinds.getAdapter().getItemCount() == 9);
        assertEquals("书海阁", ((TextView) kinds.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        tapRow(kinds, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewChoiceBookActivity.class.getName(), intent.getComponent().getClassName());
        // The intent that the tap recorded is replayed to build the choice screen, as in bookList.
        return Robolectric.buildActivity(NewChoiceBookActivity.class, intent).setup().get();
    }

    @Test
    public void findKindOpensItsPagedBooks() throws Exception {
        giveBooks(14);
        NewChoiceBookActivity choice = kindBooks(main());
        // The kind's name becomes the action bar title.
        assertEquals("玄幻", choice.getSupportActionBar().getTitle());
        SmartRefreshLayout layout = choice.findViewById(R.id.refreshLayout);
        RecyclerView books = choice.findViewById(R.id.recycler_view_content);
        waitFor(() -> books.getAdapter().getItemCount() == 6 && !layout.isRefreshing());
        // Fourteen books give a first page of six and a second page of one, with 书14 at row 6; row
        // 0 opens 书2.
        pull(layout, true);
        waitFor(() -> books.getAdapter().getItemCount() == 7);
        assertEquals("书14", name(books, 6));
        tapRow(books, 0);
        assertEquals("书2", handed(shadowOf(choice).getNextStartedActivity()).getName());
    }

    @Test
    public void feedAdsOfAnyImageModeKeepTheirOwnRows() throws Exception {
        giveBooks(24);
        // With ad type 1 in the config, the choice list's adapter is a TTChoiceBookAdapter, which
        // the cast below requires.
        server.state().seed("config").put("adType", 1);
        NewMainActivity main = main();
        // Waits until the config has filled in the ad app id, so the kind screen is built with ads
        // on.
        waitFor(() -> !AppConstant.TTAPPID.isEmpty());
        NewChoiceBookActivity choice = kindBooks(main);
        SmartRefreshLayout layout = choice.findViewById(R.id.refreshLayout);
        RecyclerView books = choice.findViewById(R.id.recycler_view_content);
        waitFor(() -> books.getAdapter().getItemCount() == 6 && !layout.isRefreshing());
        pull(layout, true);
        // Twenty-four books fill two pages of six, twelve rows, which is enough to scroll rows 1
        // and 3 out of view.
        waitFor(() -> books.getAdapter().getItemCount() == 12 && !layout.isLoading());
        // Two ads arrive, of image mode 15 (a vertical video), which has no row type of its own.
        List<Object> rows = ((TTChoiceBookAdapter) books.getAdapter()).getDateSet();
        // Each ad is a bare View, and its parent shows which row holds it.
        View[] ads = {new View(choice), new View(choice)};
        rows.set(1, feedAd(ads[0], 15));
        rows.set(3, feedAd(ads[1], 15));
        // The rows are replaced in the adapter's own list, so notifyDataSetChanged is needed for
        // them to be bound.
        books.getAdapter().notifyDataSetChanged();
        // Shown, scrolled past with the other, and shown again: the row holds its own ad.
        for (int i = 0; i < 2; i++) {
            books.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Row 1 must hold ads[0] on both passes, including after row 3's ad of the same mode
            // has been bound.
            assertEquals(books.findViewHolderForAdapterPosition(1).itemView, ads[0].getParent());
            for (int step = 0; step < 30; step++) {
                // Thirty steps of 100 pixels, 3000 in all, scroll both ad rows off screen so their
                // holders can be recycled before the next pass.
                books.scrollBy(0, 100);
            }
        }
    }
}
