/*
 * Tests a cartoon's chapter screen, opened on cartoon 1 from the server. It checks the header, the
 * chapter list paging from 10 to 12, the favourite button with and without login, and a refresh
 * made while a load-more is held back. It also covers paying for chapters: the first two are free,
 * later ones need a login and points, are paid from the user's points and recorded as a trade, or
 * lead to the reward video when the user is short. The cost per chapter is set through
 * PreferenceManager before the screen opens.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.RewardVideoActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

/** A cartoon's chapters: the header, the paged list, the favourite button and opening a chapter. */
@RunWith(RobolectricTestRunner.class)
public class PPCartoonChapterActivityTest extends CartoonTestBase {

    /** The chapters of 星河旅人 (twelve chapters), first page loaded. */
    private PPCartoonChapterActivity open() throws Exception {
        Intent intent = new Intent(MApplication.getInstance(), PPCartoonChapterActivity.class)
                .putExtra("cimoc.intent.extra.EXTRA_IS_CARTOON", (Parcelable) cartoon(1));
        PPCartoonChapterActivity screen = Robolectric.buildActivity(PPCartoonChapterActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Taps the chapter row and answers the reader it opened, or null. */
    private Intent tap(PPCartoonChapterActivity screen, int position) throws Exception {
        row(screen.findViewById(R.id.recycler_view_content), position).performClick();
        waitFor(() -> true);
        // Peeking first leaves a non-reader start, such as the login or the reward video, queued
        // for opened to check.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(PPCartoonDetailActivity.class.getName())
                ? shadowOf(screen).getNextStartedActivity() : null;
    }

    private long points(long userId) {
        // Reads the point balance from the server's users table, not the app's copy of the user.
        return server.state().find("users", "id", userId).getLongValue("point");
    }

    @Test
    public void headerChaptersAndFavourite() throws Exception {
        PPCartoonChapterActivity screen = open();
        assertEquals("星河旅人", ((TextView) screen.findViewById(R.id.title)).getText());
        assertEquals("作者：林雨", ((TextView) screen.findViewById(R.id.author)).getText().toString());
        assertEquals("类型：科幻", ((TextView) screen.findViewById(R.id.type)).getText().toString());
        assertEquals("简介：少年驾驶旧飞船穿越星河，寻找失散的家人。", ((TextView) screen.findViewById(R.id.desc)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        // The first page shows 10 of the 12 chapters.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("星河旅人 第1话", ((TextView) row(list, 0).findViewById(R.id.item_title)).getText());
        // Scrolling to the last row before pulling up lets the load-more fetch the remaining 2
        // chapters.
        row(list, 9);
        pull(screen.findViewById(R.id.refreshLayout), -1);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        View fav = screen.findViewById(R.id.fav);
        // When logged out, the favourite only toasts 请先登录 and the button stays visible.
        fav.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fav.getVisibility());
        login(1);
        fav.performClick();
        // When logged in, the button hides at once, and the server's hot count reaches 41.
        assertEquals(View.GONE, fav.getVisibility());
        waitFor(() -> server.state().find("cartoons", "id", 1).getIntValue("hot") == 41);
        waitFor(() -> ShadowToast.showedToast("收藏成功"));
    }

    @Test
    public void aRefreshWhileMoreLoadShowsTheFirstPageAndRecycledRowsKeepTheirThumbs() throws Exception {
        login(1);
        PPCartoonChapterActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        // A recycled row must keep the thumb of the row it was rebound to.
        recycleWhileAPictureLoads(list, 0, "images/html/cartoon-101-1.png", 1, R.id.item_image);

        // Only page 2 is held, so the load-more stays pending while the refresh's first page is
        // answered.
        CountDownLatch more = hold("cartoon/chapters", request -> request.intParam("page") == 2);
        // Favourites now fail with 500, so tapping the favourite toasts 加载失败.
        server.post("user/fav", request -> {
            throw StubServer.fail(500, "服务器忙");
        });
        View refresh = screen.findViewById(R.id.refreshLayout);
        row(list, 9);
        pull(refresh, -1);
        screen.findViewById(R.id.fav).performClick();
        waitFor(() -> ShadowToast.showedToast("加载失败"));
        row(list, 0);
        pull(refresh, 1);
        // Page 2 is released only after the refresh has started; the list must still end on the
        // first page alone, 10 rows starting at chapter 1.
        more.countDown();
        waitFor(() -> !((SmartRefreshLayout) refresh).isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("星河旅人 第1话", ((TextView) row(list, 0).findViewById(R.id.item_title)).getText());
    }

    @Test
    public void aUserInCreditPaysForTheThirdChapter() throws Exception {
        // Each paid chapter costs 4 points.
        new PreferenceManager(MApplication.getInstance()).putLong(PreferenceManager.PREF_PP_CARTOON_COST, 4);
        login(1);
        PPCartoonChapterActivity screen = open();
        Intent reader = tap(screen, 2);
        assertEquals(10103L, reader.getLongExtra("reader.intent.extra.EXTRA_IS_LONG", 0));
        assertEquals(101L, reader.getLongExtra("reader.intent.extra.EXTRA_ID", 0));
        // Both the server's balance and the app's stored user must show 96 after the payment.
        waitFor(() -> points(1) == 96);
        waitFor(() -> UserManager.uniqueInstance().getUser().getPoint() == 96);
        JSONObject trade = server.state().table("trades").get(0);
        // The payment is recorded as a trade of type PP卡通, whose type_id equals the long extra
        // handed to the reader.
        assertEquals("PP卡通", trade.getString("type"));
        assertEquals(10103L, trade.getLongValue("type_id"));
    }

    @Test
    public void twoFreeChaptersThenLoginPointsAndMembersHalfCost() throws Exception {
        new PreferenceManager(MApplication.getInstance()).putLong(PreferenceManager.PREF_PP_CARTOON_COST, 4);
        PPCartoonChapterActivity screen = open();
        // Rows 0 and 1 open the reader without a login.
        assertEquals(10101L, tap(screen, 0).getLongExtra("reader.intent.extra.EXTRA_IS_LONG", 0));
        assertEquals(10102L, tap(screen, 1).getLongExtra("reader.intent.extra.EXTRA_IS_LONG", 0));
        // Row 2 opens no reader; it toasts 请先登录 and starts the login screen.
        assertNull(tap(screen, 2));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opened(screen, UserLoginActivity.class);

        // With -1 points, the logged-in user 1 is sent to the reward video instead of the reader,
        // and no trade is written.
        server.state().find("users", "id", 1).put("point", -1);
        login(1);
        assertNull(tap(screen, 3));
        opened(screen, RewardVideoActivity.class);
        assertEquals(0, server.state().table("trades").size());

        login(2);
        // User 2, a member, opens row 3 and pays half the cost of 4, so the balance reaches 498.
        assertEquals(10104L, tap(screen, 3).getLongExtra("reader.intent.extra.EXTRA_IS_LONG", 0));
        waitFor(() -> points(2) == 498);
    }
}
