/*
 * Checks the 书源 tab against the stub server's five sources: what the list shows, what
 * BookSourceManager keeps on the device, and how the search hint counts rows. openSources rebuilds
 * the main screen and stores the tab's list and search view in fields, so the helpers read
 * whichever tab was opened last, and a second call replaces them. Rows are reached by child index,
 * which works only because all five rows are laid out before any test acts.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.model.BookSourceManager;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;
import com.evvenix.qjnn.view.adapter.NewBookSourceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 书源 tab: the server's sources kept locally, the filter, enabling, deleting and dragging rows.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBookSourceFragmentTest extends AppTestBase {

    /**
     * Set by openSources and replaced on each call.
     */
    private RecyclerView list;
    private SearchView search;

    /** Opens the tab on the main screen and waits for the server's five sources. */
    private void openSources() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(2).performClick();
        ViewPager pages = main.findViewById(R.id.tab_vp);
        // The tab's fragment is taken from the pager adapter at page 2, matching the tab that was
        // clicked.
        View tab = ((MyFragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        list = tab.findViewById(R.id.recycler_view);
        search = tab.findViewById(R.id.searchView);
        // Waiting for five laid-out children as well as five items lets checkBox and drag use
        // child indexes.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
    }

    private static List<String> names(List<BookSourceBean> sources) {
        List<String> names = new ArrayList<>();
        for (BookSourceBean source : sources) {
            names.add(source.getBookSourceName());
        }
        return names;
    }

    private List<String> shown() {
        return names(((NewBookSourceAdapter) list.getAdapter()).getDataList());
    }

    private CheckBox checkBox(int row) {
        // A child index equals the adapter position only while the list is unscrolled and fully
        // shown.
        return list.getChildAt(row).findViewById(R.id.cb_book_source);
    }

    private void query(String text) {
        search.setQuery(text, false);
        // Idling runs the filtering that the query change posted before shown() reads the adapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sourcesComeFromTheServerAndRowsAreEnabledOrDeletedLocally() throws Exception {
        openSources();
        assertEquals(Arrays.asList("书海阁", "墨香书院", "星河文库", "云间书库", "夜读馆"), shown());
        assertEquals(5, BookSourceManager.getAllBookSource().size());
        assertEquals("搜索书源（共5个）", search.getQueryHint().toString());

        // Three sources start enabled. Checking row 3 enables 云间书库 and unchecking row 0 disables
        // 书海阁, which leaves 墨香书院, 星河文库 and 云间书库.
        checkBox(3).performClick();
        checkBox(0).performClick();
        assertEquals(Arrays.asList("墨香书院", "星河文库", "云间书库"), names(BookSourceManager.getSelectedBookSource()));

        // Deleting row 1 removes 墨香书院 from both the list and the store, and the count in the hint
        // drops to four.
        list.getChildAt(1).findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("书海阁", "星河文库", "云间书库", "夜读馆"), shown());
        assertEquals(4, BookSourceManager.getAllBookSource().size());
        assertEquals("搜索书源（共4个）", search.getQueryHint().toString());

        // The next load keeps the sources enabled on the device, and only them, enabled.
        openSources();
        assertEquals(Arrays.asList("星河文库", "云间书库"), names(BookSourceManager.getSelectedBookSource()));
        assertFalse(checkBox(0).isChecked());
    }

    @Test
    public void theFilterMatchesNameGroupAndAddressAndEnabledListsTheEnabledOnes() throws Exception {
        openSources();
        // None was enabled on the device, so the first three are.
        query("enabled");
        assertEquals(Arrays.asList("书海阁", "墨香书院", "星河文库"), shown());
        // The hint counts the filtered rows, three, not all five.
        assertEquals("搜索书源（共3个）", search.getQueryHint().toString());
        // The filter matches more than names: 精品 picks two sources whose names lack it, and the
        // Latin yedu picks 夜读馆.
        query("精品");
        assertEquals(Arrays.asList("星河文库", "夜读馆"), shown());
        query("墨香");
        assertEquals(Arrays.asList("墨香书院"), shown());
        query("yedu");
        assertEquals(Arrays.asList("夜读馆"), shown());
        // An empty query shows all five sources again.
        query("");
        assertEquals(5, shown().size());
    }

    @Test
    public void rowsAreDraggedOnlyInTheManualSort() throws Exception {
        openSources();
        // Dragging row 0 down past row 1 swaps the first two rows, and the stored order follows
        // the list.
        drag();
        assertEquals(Arrays.asList("墨香书院", "书海阁", "星河文库", "云间书库", "夜读馆"), shown());
        assertEquals(shown(), names(BookSourceManager.getAllBookSource()));

        // Under sort setting 2 the list comes back reordered on reload, and a drag leaves it as it
        // was.
        PreferenceManager.getDefaultSharedPreferences(MApplication.getInstance()).edit().putInt("SourceSort", 2).commit();
        openSources();
        List<String> byName = shown();
        drag();
        assertEquals(byName, shown());
    }

    /** Picks up the first row as a long press does and moves the finger down past the next row. */
    private void drag() {
        // The ItemTouchHelper is found among the list's item decorations, which is where it
        // attaches itself.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        View item = list.getChildAt(0);
        float x = item.getWidth() / 2f, y = item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event gives the helper a pointer to follow before startDrag, as a real long
        // press would.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(list.getChildViewHolder(item));
        for (int i = 1; i <= 6; i++) {
            // y is half a row's height, so each move adds a quarter row; the sixth move reaches
            // two row heights from the top, below row 1.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * y / 2, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The finger lifts at y * 4, the same two row heights, and idling lets the drop settle.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y * 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
