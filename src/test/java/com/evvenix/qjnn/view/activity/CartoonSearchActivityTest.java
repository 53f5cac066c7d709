/*
 * Tests the cartoon search: submitting a padded key from the cartoon home opens the search with
 * the trimmed key, the results page on until the end toast, and a new query from the screen's own
 * search view replaces the list.
 */
package com.evvenix.qjnn.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.view.activity.cartoon.CartoonTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cartoon search, opened from the cartoon home's search view and searching again from its own. */
@RunWith(RobolectricTestRunner.class)
public class CartoonSearchActivityTest extends CartoonTestBase {

    @Test
    public void searchFindsTheKeyAndPagesOn() throws Exception {
        View home = openCartoonTab();
        ((SearchView) home.findViewById(R.id.searchView)).setQuery(" 林雨 ", true);
        Intent intent = opened((android.app.Activity) home.getContext(), CartoonSearchActivity.class);
        // The query was submitted with spaces around it; the extra must carry it trimmed.
        assertEquals("林雨", intent.getStringExtra("searchKey"));

        CartoonSearchActivity screen = Robolectric.buildActivity(CartoonSearchActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("雪国列车长", ((TextView) row(list, 2).findViewById(R.id.title)).getText());
        pull(screen.findViewById(R.id.refreshLayout), -1);
        // Loading more after the three results ends on the 我们也是有底线的~~ toast.
        waitFor(() -> ShadowToast.showedToast("我们也是有底线的~~"));

        ((SearchView) screen.findViewById(R.id.searchView)).setQuery("竞技", true);
        // The second query replaces the earlier three rows with its single match.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("棋魂少年", ((TextView) row(list, 0).findViewById(R.id.title)).getText());
    }
}
