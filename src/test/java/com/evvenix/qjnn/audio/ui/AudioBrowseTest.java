/*
 * Opens the audio screens against the stub server and checks what they load and which screen each
 * tap starts. The static helpers, shared with AudioPlayTest, start screens from a bare host
 * activity, take the intent the application was last asked to start, and rebuild it into a real
 * activity, since Robolectric only records starts. login writes a user row from the server's state
 * straight into UserManager without any request. Lists are found by one view id, counted through
 * their adapter, and driven by taps and by drags on the refresh layout.
 */
package com.evvenix.qjnn.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.qjnn.AppConfig;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.AudioSearchActivity;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.user.NewCloudUserAudioActivity;
import com.evvenix.qjnn.view.activity.user.UserFavActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The audio screens a user browses, from the home tab to an album: lists, anchors, search, the
 * album's favourite and the favourites list, against the stub server's seed ("audio").
 */
@RunWith(RobolectricTestRunner.class)
public class AudioBrowseTest extends AppTestBase {

    /** A screen to start others from, as the app's screens do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Intent next() {
        // Taking the intent removes it, so two calls in a row never return the same start; a null
        // result fails the test here.
        Intent intent = shadowOf(MApplication.getInstance()).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        return intent;
    }

    static String screen(Intent intent) {
        // Strips everything up to the last dot, so both ".view.activity.AudioSearchActivity" and
        // the full name give "AudioSearchActivity".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static long albumOf(Intent intent) {
        // Reads the Audio passed under this extra key; if the extra is missing, the next line
        // throws NullPointerException.
        Audio audio = intent.getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
        return audio.getId();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void login(StubServer server, long id) {
        // The row comes from the server's users table and is converted to User, so a test can edit
        // a user's points there and log in again to hand the app the new value.
        UserManager.uniqueInstance().setUser(server.state().find("users", "id", id).toJavaObject(User.class));
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view_content);
    }

    static int count(Activity activity) {
        // Needs the adapter to be set: before that, getAdapter returns null and this throws.
        return list(activity).getAdapter().getItemCount();
    }

    static void tap(RecyclerView list, int position) {
        // Idles so a freshly filled list has bound its rows, since the holder lookup returns null
        // for an unbound position. No idle follows the click, so callers read the start or wait
        // for it themselves.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Drags the screen's refresh layout down (refresh) or, scrolled to the end, up (load-more). */
    static void pull(Activity activity, boolean up) {
        RecyclerView list = list(activity);
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // A fixed 300 px drag, unlike BookTestBase.pull, which scales with the screen density.
        float dy = up ? -300 : 300;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves at 10 ms steps, at y + 60, +120, …, +300 for a downward pull, followed by
            // the UP at t + 60 at the full distance.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    void waitForToast(String text) throws Exception {
        // Only the latest toast counts; an earlier matching toast that has since been replaced
        // does not satisfy the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeLoadsWhenShownRetriesAfterAFailureAndOpensItsEntries() throws Exception {
        String url = AppConfig.SERVER_URL;
        // Sending requests to the "down/" path makes the home load fail; the original URL is kept
        // so it can be restored.
        AppConfig.SERVER_URL = url + "down/";
        NewMainActivity main = open(NewMainActivity.class, new Intent());
        main.findViewById(R.id.tv_audio).performClick();
        // The refusal is logged as the failed load reaches the page.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("down/audio/home")));
        ViewPager pages = main.findViewById(R.id.vp_content);
        View home = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        RecyclerView rank = home.findViewById(R.id.rank_list);
        RecyclerView popular = home.findViewById(R.id.new_list);
        // A failed load leaves the rank list without an adapter.
        assertNull(rank.getAdapter());

        AppConfig.SERVER_URL = url;
        // Switching to another tab and back makes the audio page load again, now against the
        // working URL.
        main.findViewById(R.id.tv_recommend).performClick();
        main.findViewById(R.id.tv_audio).performClick();
        waitFor(() -> rank.getAdapter() != null);
        // The 5 rank rows and 6 popular rows come from the server's audio seed.
        assertEquals(5, rank.getAdapter().getItemCount());
        assertEquals(6, popular.getAdapter().getItemCount());

        // The banner's first child is the ViewPager holding its slides.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        slides.getChildAt(0).performClick();
        // The first slide opens album 1, and rank row 1 opens album 2.
        assertEquals(1, albumOf(next()));
        tap(rank, 1);
        assertEquals(2, albumOf(next()));

        int[] buttons = {R.id.talkshow, R.id.sleepy, R.id.song, R.id.mic, R.id.rl_rank, R.id.rl_new};
        String[] titles = {"脱口秀", "助眠", "音乐", "电台", "精品荟萃", "人气推荐"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent list = next();
            assertEquals("AudioListActivity", screen(list));
            // Example: the four category buttons (i = 0 to 3) carry types 3 to 6, and the two list
            // headers (i = 4, 5) carry 1 and 2.
            assertEquals(i < 4 ? i + 3 : i - 3, list.getExtras().getInt("reader.intent.extra.EXTRA_TYPE"));
            assertEquals(titles[i], list.getExtras().getString("reader.intent.extra.EXTRA_TITLE"));
        }
        home.findViewById(R.id.author).performClick();
        assertEquals("AudioFilterActivity", screen(next()));
        ((SearchView) home.findViewById(R.id.searchView)).setQuery(" 夜 ", true);
        Intent search = next();
        assertEquals("AudioSearchActivity", screen(search));
        assertEquals("夜", search.getStringExtra("searchKey"));
    }

    @Test
    public void listPagesRefreshesAndOpensAnAlbum() throws Exception {
        login(server, 2);
        AudioListActivity.start(host(), "精品荟萃", 1);
        AudioListActivity screen = open(AudioListActivity.class, next());
        // The first page shows 4 rows, load-more adds a fifth, and a further load-more brings only
        // the toast waited for below.
        waitFor(() -> count(screen) == 4);
        pull(screen, true);
        waitFor(() -> count(screen) == 5);
        pull(screen, true);
        waitForToast("我们也是有底线的~~");
        pull(screen, false);
        // Refresh drops back to the first page's 4 rows; row 3 is album 5.
        waitFor(() -> count(screen) == 4);
        tap(list(screen), 3);
        assertEquals(5, albumOf(next()));
    }

    @Test
    public void anchorsOpenTheirAlbums() throws Exception {
        login(server, 2);
        AudioFilterActivity.start(host(), "主播专区");
        AudioFilterActivity anchors = open(AudioFilterActivity.class, next());
        waitFor(() -> count(anchors) == 5);
        tap(list(anchors), 0);
        Intent intent = next();
        // The first anchor's name travels as the filter for the album list, which shows that
        // anchor's 2 albums; row 1 is album 7.
        assertEquals("林夕", intent.getExtras().getString("reader.intent.extra.EXTRA_FILTER"));
        AudioListActivity albums = open(AudioListActivity.class, intent);
        waitFor(() -> count(albums) == 2);
        tap(list(albums), 1);
        assertEquals(7, albumOf(next()));
    }

    @Test
    public void nonMembersSeeNoMoreThanTheFreeItems() throws Exception {
        // User 1 sees the same first 4 rows, but load-more brings a toast and adds no rows.
        login(server, 1);
        AudioListActivity.start(host(), "精品荟萃", 1);
        AudioListActivity list = open(AudioListActivity.class, next());
        waitFor(() -> count(list) == 4);
        pull(list, true);
        waitForToast("加入会员查看更多");
        assertEquals(4, count(list));

        // Logged out, the anchor list gets a toast and no rows. ShadowToast.reset keeps the
        // earlier, identical toast from satisfying the wait.
        UserManager.uniqueInstance().clearUser();
        ShadowToast.reset();
        AudioFilterActivity.start(host(), "主播专区");
        AudioFilterActivity anchors = open(AudioFilterActivity.class, next());
        waitForToast("加入会员查看更多");
        assertEquals(0, count(anchors));
        ViewGroup content = anchors.findViewById(android.R.id.content);
        // The content view's last child must be hidden when the anchor list is empty.
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void searchPagesTheMatchesAndOpensOne() throws Exception {
        AudioSearchActivity.start(host(), "夜");
        AudioSearchActivity screen = open(AudioSearchActivity.class, next());
        // "夜" matches 4 rows on the first page and 5 after load-more; a newly submitted query
        // replaces them with its 2 matches, and row 1 is album 4.
        waitFor(() -> count(screen) == 4);
        pull(screen, true);
        waitFor(() -> count(screen) == 5);
        ((SearchView) screen.findViewById(R.id.searchView)).setQuery("小雨", true);
        waitFor(() -> count(screen) == 2);
        tap(list(screen), 1);
        assertEquals(4, albumOf(next()));
    }

    @Test
    public void albumShowsItsEpisodesAndIsFavouritedAfterLogin() throws Exception {
        // The album is read from the server's audios table, so the screen starts with the same
        // data the server serves.
        Audio album = server.state().find("audios", "id", 3).toJavaObject(Audio.class);
        AudioDetailActivity.start(host(), album);
        AudioDetailActivity screen = open(AudioDetailActivity.class, next());
        waitFor(() -> count(screen) == 2);
        assertEquals("雨夜助眠", ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("主播：小雨", ((android.widget.TextView) screen.findViewById(R.id.author)).getText().toString());
        View fav = screen.findViewById(R.id.fav);
        fav.performClick();
        // Without a user, the favourite tap shows a toast and starts the login screen, which is
        // read straight after the click.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

        login(server, 1);
        fav.performClick();
        // After login the tap hides the button at once, before the request answers.
        assertEquals(View.GONE, fav.getVisibility());
        ShadowToast.reset();
        // The reset discards the earlier toast, so the wait sees only the answer's toast, which
        // must not be the parse-failure one; the server's favs count then reaches 1.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().equals("解析失败，请重试"));
        waitFor(() -> server.state().find("audios", "id", 3).getIntValue("favs") == 1);
    }

    @Test
    public void favouritesListTheUsersAlbums() throws Exception {
        login(server, 1);
        AudioDetailActivity.start(host(), server.state().find("audios", "id", 6).toJavaObject(Audio.class));
        AudioDetailActivity album = open(AudioDetailActivity.class, next());
        album.findViewById(R.id.fav).performClick();
        // Waits for the favourite's answer toast, so the server holds the favourite before the
        // list is opened.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        UserFavActivity favourites = open(UserFavActivity.class, new Intent());
        favourites.findViewById(R.id.user_audio).performClick();
        Intent intent = next();
        assertEquals(NewCloudUserAudioActivity.class.getName(), intent.getComponent().getClassName());
        NewCloudUserAudioActivity mine = open(NewCloudUserAudioActivity.class, intent);
        // The user's list holds only album 6, and tapping its row opens that album.
        waitFor(() -> count(mine) == 1);
        tap(list(mine), 0);
        assertEquals(6, albumOf(next()));
    }
}
