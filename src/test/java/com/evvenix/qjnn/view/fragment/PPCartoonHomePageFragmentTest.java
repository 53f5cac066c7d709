/*
 * Opens 首页 → 动漫 through CartoonTestBase and checks the cartoon home. The loading view gives way to
 * the content once data arrives, and switching tabs does not load the home again. Taps start the
 * chapter screen or the list screen with the expected extras, and a failing server answer is
 * stubbed to check that the page still leaves its loading state.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.cartoon.CartoonTestBase;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonChapterActivity;
import com.evvenix.qjnn.view.activity.cartoon.PPCartoonListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 首页 → 动漫: the cartoon home with its banner, two grids and list headers. */
@RunWith(RobolectricTestRunner.class)
public class PPCartoonHomePageFragmentTest extends CartoonTestBase {

    @Test
    public void homeLoadsOnceAndOpensChaptersAndLists() throws Exception {
        View page = openCartoonTab();
        NewMainActivity main = (NewMainActivity) page.getContext();
        View content = page.findViewById(R.id.content);
        // Right after opening, the loading view is up and the content is hidden; both flip once
        // the popular grid gets its adapter.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        RecyclerView rank = page.findViewById(R.id.rank_list);
        RecyclerView popular = page.findViewById(R.id.new_list);
        waitFor(() -> popular.getAdapter() != null);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(6, rank.getAdapter().getItemCount());
        assertEquals(6, popular.getAdapter().getItemCount());
        // Keeping the loaded adapter lets the check after switching to audio and back show that
        // the home was not loaded again.
        RecyclerView.Adapter<?> loaded = popular.getAdapter();
        main.findViewById(R.id.tv_audio).performClick();
        main.findViewById(R.id.tv_cartoon).performClick();
        // The condition already holds; the call is there only for whatever settling waitFor does
        // before the comparison.
        waitFor(() -> true);
        assertEquals(loaded, popular.getAdapter());

        ViewPager slides = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        // The cartoon travels as a parcelable extra, and banner slide 0 carries 剑与樱花.
        PPCartoon banner = opened(main, PPCartoonChapterActivity.class).getParcelableExtra("cimoc.intent.extra.EXTRA_IS_CARTOON");
        assertEquals("剑与樱花", banner.getTitle());

        // The tap goes to the card view inside the row, not to the row itself.
        popular.getChildAt(0).findViewById(R.id.card_view).performClick();
        PPCartoon card = opened(main, PPCartoonChapterActivity.class).getParcelableExtra("cimoc.intent.extra.EXTRA_IS_CARTOON");
        assertEquals("机甲少女", card.getTitle());
        assertEquals(107, card.getBookId());

        page.findViewById(R.id.rl_rank).performClick();
        Intent rankList = opened(main, PPCartoonListActivity.class);
        // The rank header asks for list type 0, and the popular header asks for type 1 with its
        // title; the default of -1 would expose a missing extra.
        assertEquals(0, rankList.getIntExtra("reader.intent.extra.EXTRA_TYPE", -1));
        page.findViewById(R.id.rl_new).performClick();
        Intent popularList = opened(main, PPCartoonListActivity.class);
        assertEquals("人气推荐", popularList.getStringExtra("reader.intent.extra.EXTRA_TITLE"));
        assertEquals(1, popularList.getIntExtra("reader.intent.extra.EXTRA_TYPE", -1));
    }

    @Test
    public void aRecycledCardKeepsItsCover() throws Exception {
        RecyclerView rank = openCartoonTab().findViewById(R.id.rank_list);
        waitFor(() -> rank.getAdapter() != null);
        // Checks that rank row 0's thumbImage keeps its own cover when the row is recycled while
        // its picture is still loading.
        recycleWhileAPictureLoads(rank, 0, "images/html/cartoon-1.png", 2, R.id.thumbImage);
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        // Every home request fails with a 500, so the load ends in an error.
        server.get("cartoon/home", request -> {
            throw StubServer.fail(500, "服务器忙");
        });
        View page = openCartoonTab();
        waitFor(() -> ShadowToast.showedToast("加载失败"));
        // Even on failure the content shows and the loading view hides, so the page does not stay
        // in its loading state.
        assertEquals(View.VISIBLE, page.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_loading).getVisibility());
    }
}
