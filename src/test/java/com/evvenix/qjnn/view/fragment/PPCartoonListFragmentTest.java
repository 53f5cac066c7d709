/*
 * Robolectric tests of the cartoon list screen opened with list type 1. open() starts
 * PPCartoonListActivity with its title and type extras and waits until the RecyclerView holds the
 * first page. The first test checks the rows built from that page and that taps on cards start the
 * chapter screen with the tapped cartoon. It then checks that pulls page in more rows until an
 * empty page shows the end toast, and that a pull the other way goes back to the first page. The
 * second test checks that visibility hints from a pager and a row recycled while its picture loads
 * leave the rows in place.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.view.activity.cartoon.CartoonTestBase;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonChapterActivity;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 人气推荐 (list type 1): pages of cartoons by interaction count, regrouped, refreshed and paged on. */
@RunWith(RobolectricTestRunner.class)
public class PPCartoonListFragmentTest extends CartoonTestBase {

    /**
     * The extra keys are literal strings and must match the ones the activity reads; type 1 picks
     * the list that all the counts and titles below expect.
     */
    private PPCartoonListActivity open() throws Exception {
        Intent intent = new Intent(MApplication.getInstance(), PPCartoonListActivity.class)
                .putExtra("reader.intent.extra.EXTRA_TITLE", "人气推荐").putExtra("reader.intent.extra.EXTRA_TYPE", 1);
        PPCartoonListActivity screen = Robolectric.buildActivity(PPCartoonListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        // setup() returns before the first page has arrived, so without this wait the tests would
        // see an empty adapter.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void listPagesRegroupsAndOpensChapters() throws Exception {
        PPCartoonListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        View refresh = screen.findViewById(R.id.refreshLayout);
        // A page of twelve: five cards, a row of two, a row of three, two cards.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("机甲少女", ((TextView) row(list, 0).findViewById(R.id.title)).getText());
        View pair = row(list, 5);
        // A pair row shows ll_2 and hides ll_3, while the triple at row 6 shows ll_3.
        assertEquals(View.VISIBLE, pair.findViewById(R.id.ll_2).getVisibility());
        assertEquals(View.GONE, pair.findViewById(R.id.ll_3).getVisibility());
        assertEquals("龙与面包", ((TextView) pair.findViewById(R.id.title2)).getText());
        View triple = row(list, 6);
        assertEquals(View.VISIBLE, triple.findViewById(R.id.ll_3).getVisibility());
        assertEquals("古董店的秘密", ((TextView) triple.findViewById(R.id.title5)).getText());
        assertEquals("月下怪谈", ((TextView) row(list, 7).findViewById(R.id.title)).getText());

        // A tap inside a grouped row starts the chapter screen with one cartoon of that row in
        // EXTRA_IS_CARTOON; 110 is the book id expected for thumb2.
        pair.findViewById(R.id.thumb2).performClick();
        PPCartoon opened = opened(screen, PPCartoonChapterActivity.class).getParcelableExtra("cimoc.intent.extra.EXTRA_IS_CARTOON");
        assertEquals(110, opened.getBookId());
        // Single cards are tapped through their container view, not through a thumbnail.
        row(list, 8).findViewById(R.id.container).performClick();
        opened = opened(screen, PPCartoonChapterActivity.class).getParcelableExtra("cimoc.intent.extra.EXTRA_IS_CARTOON");
        assertEquals("猫咪侦探社", opened.getTitle());

        // The second page has two, added as they are; the third is empty.
        pull(refresh, -1);
        // 9 + 2 = 11: the second page's two cartoons become two plain rows and are not grouped.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(row(list, 10).findViewById(R.id.container) != null);
        pull(refresh, -1);
        waitFor(() -> ShadowToast.showedToast("我们也是有底线的~~"));
        // The count is checked after the toast, so an empty page must neither add rows nor clear
        // the list.
        assertEquals(11, list.getAdapter().getItemCount());

        row(list, 0);
        // A pull the other way refreshes: the two paged-in rows are dropped and the first page's
        // nine rows come back.
        pull(refresh, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void shownAgainOrRecycledTheListKeepsItsRows() throws Exception {
        PPCartoonListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        // A pager's hints: one before the page has its views, one on a return to it.
        PPCartoonListFragment.newInstance(1).setUserVisibleHint(true);
        ((PPCartoonListFragment) screen.getSupportFragmentManager().getFragments().get(0)).setUserVisibleHint(true);
        assertEquals(9, list.getAdapter().getItemCount());
        recycleWhileAPictureLoads(list, 0, "images/html/cartoon-7.png", 1, R.id.thumbImage);
    }
}
