/*
 * Robolectric tests of the 流行 tab of the main screen and of the album detail screen. openPopular()
 * builds NewMainActivity, taps the second item of the bottom bar and idles the main looper. The
 * first test checks that trend tags load only once the trend tab is chosen, and that a tag starts
 * the search screen with its text. The second test walks the nested ViewPagers to the still and
 * gif album lists, pages and refreshes them with this file's own pull, and opens an album. It then
 * checks that a picture download needs a logged-in member, that a member's download writes one
 * .jpg and broadcasts a media scan, and that a failed load still stops the refresh indicator.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.NewPictureAlbumDetailActivity;
import com.evvenix.qjnn.view.activity.SearchBookActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import co.lujun.androidtagview.TagContainerLayout;

/**
 * The 流行 tab's trend and album pages, as the main screen holds them, and the album detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PopularTest extends AppTestBase {

    /**
     * Child 1 of ntb_horizontal is the 流行 tab; idling the main looper lets the work posted by the
     * tab switch run before the tests look up that tab's views.
     */
    private NewMainActivity openPopular() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void trendTagsLoadWhenThePageShowsAndATagSearchesForIt() throws Exception {
        NewMainActivity main = openPopular();
        TagContainerLayout tags = main.findViewById(R.id.tagcontainerLayout);
        // No tags exist before tv_trend is tapped, so they load on demand and not when the tab
        // opens.
        assertEquals(0, tags.getChildCount());

        main.findViewById(R.id.tv_trend).performClick();
        waitFor(() -> tags.getChildCount() == 8);

        tags.getChildAt(1).performClick();
        // getNextStartedActivity takes the intent the tag tap started; its searchKey must equal
        // the tag's own text.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchBookActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(((TextView) tags.getChildAt(1)).getText().toString(), search.getStringExtra("searchKey"));
    }

    @Test
    public void albumListsPageAndAnAlbumsPicturesAreForMembersToDownload() throws Exception {
        NewMainActivity main = openPopular();
        main.findViewById(R.id.tv_album).performClick();
        // page() reaches each level's fragment through its adapter: page 1 of the main pager, page
        // 2 of the popular pager, then pages 0 (stills) and 1 (gifs) of the album pager.
        View popular = page(main.findViewById(R.id.tab_vp), 1);
        View albums = page(popular.findViewById(R.id.vp_content), 2);
        View stills = page(albums.findViewById(R.id.view_pager), 0);
        RecyclerView list = stills.findViewById(R.id.recycler_view_content);
        RecyclerView gifList = page(albums.findViewById(R.id.view_pager), 1).findViewById(R.id.recycler_view_content);
        // Both lists load on their own, so one wait covers the 3 still albums and the 2 gif
        // albums.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && gifList.getAdapter().getItemCount() == 2);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(gifList.getLayoutManager() instanceof GridLayoutManager);

        SmartRefreshLayout refresh = stills.findViewById(R.id.refreshLayout);
        // A drag of -400 goes up and asks for more; the end toast shows the next page is empty,
        // and the wait also requires loading to have stopped before the count is checked.
        pull(refresh, -400);
        waitFor(() -> "我们也是有底线的~~".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading());
        assertEquals(3, list.getAdapter().getItemCount());
        // A drag of +400 goes down and refreshes, which must reload the same three albums rather
        // than add to them.
        pull(refresh, 400);
        waitFor(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 3);

        // The second album, 城市夜色, has three pictures: one page.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started activities, so the detail screen is built from the
        // captured intent.
        NewPictureAlbumDetailActivity detail = Robolectric.buildActivity(NewPictureAlbumDetailActivity.class, intent).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.recycler_view_content);
        SmartRefreshLayout detailRefresh = detail.findViewById(R.id.refreshLayout);
        // The three pictures fill one page, so the load-more pull that follows must leave the
        // count at 3.
        waitFor(() -> pictures.getAdapter().getItemCount() == 3 && !detailRefresh.isRefreshing());
        pull(detailRefresh, -400);
        waitFor(() -> !detailRefresh.isLoading());
        assertEquals(3, pictures.getAdapter().getItemCount());

        // With no user set, a tap shows the members-only toast and starts the login screen instead
        // of downloading.
        pictures.getChildAt(0).performClick();
        assertEquals("该功能为会员功能", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // User 2's record from the test server is parsed into a User and set directly, which skips
        // the login screen; the download below depends on this user.
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", 2).toJSONString(), User.class));
        pictures.getChildAt(0).performClick();
        // The tap now asks for confirmation; the positive button starts the download, and idling
        // the looper lets the toast show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下载，请稍后到download文件夹查看", ShadowToast.getTextOfLatestToast());
        File downloads = new File(Environment.getExternalStorageDirectory(), "download");
        // The download finishes off the main thread, so the wait polls for exactly one file in the
        // download folder and for a broadcast having been sent.
        waitFor(() -> downloads.list() != null && downloads.list().length == 1
                && !shadowOf(MApplication.getInstance()).getBroadcastIntents().isEmpty());
        assertTrue(downloads.listFiles()[0].getName().endsWith(".jpg"));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(MApplication.getInstance()).getBroadcastIntents().get(0).getAction());

        // A failed load (no such album) finishes the refresh indicator as a successful one does.
        intent.putExtra("reader.intent.extra.EXTRA_IS_LONG", 99L);
        // The same intent with only the long extra changed to 99 builds a fresh detail screen; the
        // wait for 加载失败 comes before the refresh check.
        SmartRefreshLayout failed = Robolectric.buildActivity(NewPictureAlbumDetailActivity.class, intent).setup().get().findViewById(R.id.refreshLayout);
        waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isRefreshing());
    }

    /**
     * This assumes the pager's adapter is a MyFragmentPagerAdapter; the result is the fragment's
     * root view, which is null until that fragment has created its view.
     */
    private static View page(ViewPager pager, int position) {
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Drags a finger down (dy > 0, refresh) or up (dy < 0, load more) over the layout. */
    private static void pull(View layout, float dy) {
        // All events share one down time, and each later event is 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag is five moves of dy/5 each; with dy = -400 from the centre y, the moves land at
        // y-80, y-160 and so on down to y-400.
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        // The finger is lifted at t+60 at the full distance, which ends the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
