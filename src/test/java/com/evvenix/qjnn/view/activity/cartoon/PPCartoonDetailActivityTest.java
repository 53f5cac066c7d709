/*
 * Drives the chapter reader through Robolectric against the stub server and checks what it draws,
 * how it refreshes and how it moves on to paid chapters. The read helper builds the launch intent,
 * and each test then waits on the list or the web view, because pages arrive from the server on
 * background threads. One test runs the whole flow: show chapter 1, refresh it, get refused while
 * logged out, log in, then pull through chapters 2 and 3 while points are charged. The other two
 * cover a recycled row and a chapter whose addresses are plain.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.cartoon.PPCartoonDetailAdapter;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chapter reader: pages drawn by the list for "html" addresses, else by the X5 web view. */
@RunWith(RobolectricTestRunner.class)
public class PPCartoonDetailActivityTest extends CartoonTestBase {

    /**
     * The book id is the chapter id divided by 100 in integer arithmetic: 10101 gives 101 and
     * 10201 gives 102, which match the cartoon-101 and cartoon-102 picture names asserted below.
     */
    private PPCartoonDetailActivity read(long chapterId) {
        Intent intent = new Intent(MApplication.getInstance(), PPCartoonDetailActivity.class)
                .putExtra("reader.intent.extra.EXTRA_IS_LONG", chapterId).putExtra("reader.intent.extra.EXTRA_ID", chapterId / 100);
        return Robolectric.buildActivity(PPCartoonDetailActivity.class, intent).setup().get();
    }

    @Test
    public void readerShowsRefreshesAndPaysForTheNextChapter() throws Exception {
        // The cost is stored before the screen starts, so the paid steps at the end read it.
        new PreferenceManager(MApplication.getInstance()).putLong(PreferenceManager.PREF_PP_CARTOON_COST, 4);
        PPCartoonDetailActivity screen = read(10101);
        RecyclerView pages = screen.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        assertEquals("星河旅人 第1话", screen.getSupportActionBar().getTitle());
        ImageView page = row(pages, 0).findViewById(R.id.iv_comic_cell_comic);
        // The height is set only once the picture has loaded. It is the screen width times 160
        // over 120 in integer arithmetic: a width of 320 gives 51200 / 120 = 426.
        waitFor(() -> page.getLayoutParams().height > 0);
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels * 160 / 120, page.getLayoutParams().height);

        screen.findViewById(R.id.ll_title_refresh).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // After the refresh there are still three pages, so the reloaded chapter replaces the rows
        // instead of being appended to them.
        assertEquals(3, pages.getAdapter().getItemCount());

        View refresh = screen.findViewById(R.id.refreshLayout);
        // Bringing the last row into view puts the list at its end, so the pull that follows asks
        // for the next chapter.
        row(pages, pages.getAdapter().getItemCount() - 1);
        pull(refresh, -1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opened(screen, UserLoginActivity.class);
        login(1);
        // The same pull, made once user 1 is stored, now loads chapter 2.
        pull(refresh, -1);
        waitFor(() -> "星河旅人 第2话".equals(screen.getSupportActionBar().getTitle()));
        row(pages, pages.getAdapter().getItemCount() - 1);
        pull(refresh, -1);
        waitFor(() -> "星河旅人 第3话".equals(screen.getSupportActionBar().getTitle()));
        PPCartoonDetailAdapter adapter = (PPCartoonDetailAdapter) pages.getAdapter();
        assertEquals(server.url() + "images/html/cartoon-101-3-3.png", adapter.getItem(adapter.getItemCount() - 1));
        // The charge lands on the server asynchronously, so the test polls the user's row rather
        // than reading it once.
        waitFor(() -> server.state().find("users", "id", 1).getLongValue("point") == 92);
    }

    @Test
    public void aRecycledPageKeepsItsPicture() throws Exception {
        RecyclerView pages = read(10101).findViewById(R.id.list);
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        recycleWhileAPictureLoads(pages, 0, "images/html/cartoon-101-1-1.png", 1, R.id.iv_comic_cell_comic);
    }

    @Test
    public void plainAddressesGoToTheWebView() throws Exception {
        PPCartoonDetailActivity screen = read(10201);
        WebView web = screen.findViewById(R.id.webview);
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.list).getVisibility());
        // The X5 view wraps a platform WebView, so the HTML it was given is read through that
        // view's shadow.
        String html = shadowOf((android.webkit.WebView) web.getView()).getLastLoadData().data;
        assertTrue(html, html.contains("<img src='" + server.url() + "images/cartoon-102-1-3.png'/>"));
        assertEquals("山海食堂 第1话", screen.getSupportActionBar().getTitle());
    }
}
