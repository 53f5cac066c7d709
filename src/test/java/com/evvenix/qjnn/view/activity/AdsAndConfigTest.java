/*
 * Checks NewMainActivity's start-up against the stub server's config seed. It also covers how
 * AdvertManager gates interstitials and the self ad, how feed ads sit in a book list, and what a
 * membership changes in trades and album downloads. Tests edit the seed before a start, then wait
 * for the preferences the start writes. Two tests end in an APK download, checked by
 * assertDownloadsAndInstalls, which steps the download service and the main looper by hand. Static
 * state that outlives a test is reset where it is used: FileProvider's cache, the isExit flag and
 * the download service binding.
 */
package com.evvenix.qjnn.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.manager.AdvertManager;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.TradeManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.NewTTBookListAdapter;
import com.evvenix.qjnn.widget.modialog.PagerDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The start-up config and update, the ads, and what a membership gives, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndConfigTest extends AppTestBase {

    /**
     * The application and preferences the screens write to, which the assertions read back.
     */
    private final MApplication app = MApplication.getInstance();
    private final PreferenceManager prefs = new PreferenceManager(app);

    private NewMainActivity start() {
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    private void login(long id) {
        // Copies the server's row for the user into a User through JSON, so the device holds the
        // same fields as the server.
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", id).toJSONString(), User.class));
    }

    /** The APK download: a progress notification, then the package installer on the FileProvider's file. */
    private void assertDownloadsAndInstalls(Activity activity, String apkName) throws Exception {
        // FileProvider keeps the roots of the first test's application; this one has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static map, so clearing it makes the next lookup build roots for this
        // application.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The system starts FileDownloader's service, asked for by the download.
        Intent service = shadowOf(app).getNextStartedService();
        // startCommand with flags 0 and start id 1 runs the download the intent asked for.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("开车啦", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
        // FileDownloader hands its callbacks to the main thread a few milliseconds late.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // The install intent is taken off the queue once it appears.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.evvenix.qjnn.fileProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/" + apkName + ".apk"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The service goes with this test's application: let the next test bind its own.
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void theStartStoresTheConfigAndShowsItsNoticeUntilAcknowledged() throws Exception {
        start();
        // The member-switch preference is written from the config, so waiting for its value waits
        // for the whole config to be stored.
        waitFor(() -> prefs.getInt(PreferenceManager.PREF_MEMBER_SWITCH, 0) == 2);
        JSONObject config = server.state().seed("config");
        assertEquals(config.getIntValue("adType"), prefs.getInt(PreferenceManager.PREF_AD_TYPE, -1));
        assertEquals(config.getIntValue("showSelfAd"), prefs.getInt(PreferenceManager.PREF_SHOW_SELF_AD, -1));
        assertEquals(config.getIntValue("memberPayType"), prefs.getInt(PreferenceManager.PREF_MEMBER_PAY_TYPE, -1));
        assertTrue(prefs.getBoolean(PreferenceManager.PREF_SHOW_PAY, false));
        // The play costs come from the config as well.
        assertEquals(2L, prefs.getLong(PreferenceManager.PREF_AUDIO_PLAY_COST, 0));
        assertEquals(1L, prefs.getLong(PreferenceManager.PREF_PP_CARTOON_COST, 0));
        // The ad ids end up in AppConstant's static fields.
        assertEquals("5000001", AppConstant.TTAPPID);
        assertEquals("800000005", AppConstant.TTInterteristalPosID1);
        assertEquals("800000007", AppConstant.TTNativeExpressPosID);
        // The app is as new as the config's version: no update is offered.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // On the first start the notice shows and its OK records PREF_MAIN_NOTICE. On the second
        // start the latest dialog still carries the notice text but is not showing.
        for (int run = 0; run < 2; run++) {
            start();
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(config.getString("notice"), shadowOf(notice).getMessage().toString());
            assertEquals(run == 0, notice.isShowing());
            if (run == 0) {
                notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(prefs.getBoolean(PreferenceManager.PREF_MAIN_NOTICE, false));
            }
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Raising the seed's appVersion to 2 makes the start offer an update.
        server.state().seed("config").put("appVersion", 2);
        NewMainActivity main = start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(update).getTitle().toString());
        assertEquals(server.state().seed("config").getString("updateDesc"), shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The downloaded APK is named after the app.
        assertDownloadsAndInstalls(main, main.getString(R.string.app_name));
    }

    @Test
    public void oneBackSaysHowTwoWithinTwoSecondsLeave() throws Exception {
        // isExit is a static flag that outlives the activity, so it is cleared before and after.
        setStatic(NewMainActivity.class, "isExit", false);
        NewMainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second Back ends the process: stop it at the exit.
        SecurityManager none = System.getSecurityManager();
        // The previous security manager is kept and restored in finally. The one installed here
        // refuses only exitVM permissions, so System.exit throws instead of ending the JVM while
        // every other check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("the app did not leave");
        } catch (SecurityException exit) {
            // exitVM.0 shows the exit status was 0.
            assertEquals("exitVM.0", exit.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
        // The activity was finishing as well.
        assertTrue(main.isFinishing());
        setStatic(NewMainActivity.class, "isExit", false);
    }

    @Test
    public void aNonMemberSeesTheSelfAdWithinItsCapAndATapOpensIt() throws Exception {
        server.state().seed("config").put("showSelfAd", 1);
        NewMainActivity main = start();
        // Waits until the config's self-ad flag and a channel are both stored.
        waitFor(() -> prefs.getInt(PreferenceManager.PREF_SHOW_SELF_AD, 0) == 1
                && !prefs.getString(PreferenceManager.PREF_SELF_AD_CHANNEL, "").isEmpty());
        AdvertManager ads = AdvertManager.uniqueInstance();
        // The first ask starts the per-ad counts and shows nothing; a member's ask counts no view.
        boolean[] member = {false, true, false, false, false};
        // Of five asks only the third and fourth show the ad; the fifth is refused, and the stored
        // count for ad 1 ends at 2.
        boolean[] shown = {false, false, true, true, false};
        for (int i = 0; i < member.length; i++) {
            if (member[i]) {
                login(2);
            } else {
                UserManager.uniqueInstance().clearUser();
            }
            // A show is a new PagerDialog that is showing; comparing with the dialog from before
            // the ask keeps an old one from counting.
            Dialog before = ShadowDialog.getLatestDialog();
            ads.showInterteristalAd(main, 2);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("ask " + i, shown[i], dialog != before && dialog instanceof PagerDialog && dialog.isShowing());
            if (shown[i]) {
                dialog.findViewById(R.id.simpleDraweeView).performClick();
                // Tapping the image opens the ad's page under the server's base URL, and the
                // dismiss button closes the dialog.
                assertEquals(server.url() + "ad/page/1", shadowOf(main).getNextStartedActivity().getDataString());
                dialog.findViewById(R.id.imageview_dismiss_dialog).performClick();
                assertFalse(dialog.isShowing());
            }
        }
        assertEquals(2, JSON.parseObject(prefs.getString(PreferenceManager.PREF_SELF_AD_MAP, "")).getIntValue("1"));

        // The next start takes the next channel, whose ad downloads an APK.
        main = start();
        ads.showInterteristalAd(main, 2);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.simpleDraweeView).performClick();
        assertDownloadsAndInstalls(main, "书城助手");
    }

    @Test
    public void interstitialsComeAtMostSixTimesTwoThenThreeMinutesApart() throws Exception {
        AdvertManager ads = AdvertManager.uniqueInstance();
        // The last cartoon interstitial's time, which the loop moves back to stand for minutes
        // passing.
        AtomicLong last = ads.showPPCartoonInterteristaADTime;
        // The first show needs no wait.
        assertTrue(ads.checkShowInterteristalAd(PreferenceManager.PREF_CARTOON_AD_SHOW_COUNT, last));
        // The last show is put back in time as the minutes pass.
        for (long minutes : new long[]{2, 2, 3, 3, 3}) {
            // Each gap is tried one second short, refused, then exact, allowed: 2 minutes before
            // the second and third shows, 3 before the fourth to sixth. For example, now − 120000
            // + 1000 leaves only 119 s since the last show.
            last.set(System.currentTimeMillis() - minutes * 60000 + 1000);
            assertFalse(ads.checkShowInterteristalAd(PreferenceManager.PREF_CARTOON_AD_SHOW_COUNT, last));
            last.set(System.currentTimeMillis() - minutes * 60000);
            assertTrue(ads.checkShowInterteristalAd(PreferenceManager.PREF_CARTOON_AD_SHOW_COUNT, last));
        }
        // After six shows, even a last time of 0, long past, is refused.
        last.set(0);
        assertFalse(ads.checkShowInterteristalAd(PreferenceManager.PREF_CARTOON_AD_SHOW_COUNT, last));
    }

    @Test
    public void feedAdsLeaveTheBookListsWholeAndShowInTheirRows() throws Exception {
        server.state().seed("config").put("adType", 1);
        start();
        // The list opens only once adType 1 is stored.
        waitFor(() -> prefs.getInt(PreferenceManager.PREF_AD_TYPE, 0) == 1);
        Activity list = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        RecyclerView view = list.findViewById(R.id.recycler_view_content);
        waitFor(() -> view.getAdapter().getItemCount() == 6);
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> rows = ((NewTTBookListAdapter) view.getAdapter()).getDateSet();
        // No ad entered the data: every row is still a book.
        for (Object item : rows) {
            assertTrue(item instanceof BookInfoBean);
        }
        // An ad of image mode 15 (a vertical video), which has no row type of its own.
        View ad = new View(list);
        // Row 1 is swapped for an ad carrying the view; after the rebind the view's parent is that
        // row's item view, so mode 15 still gets a row.
        rows.set(1, feedAd(ad, 15));
        view.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view.findViewHolderForAdapterPosition(1).itemView, ad.getParent());
    }

    @Test
    public void membersPayHalfAndMayDownloadAlbumPictures() throws Exception {
        login(1);
        // A non-member's audio trade at price 10 brings user 1's points to 90.
        TradeManager.uniqueInstance().sendAudioTrade(7L, 10L);
        waitFor(() -> UserManager.uniqueInstance().getUser().getPoint() == 90L);
        login(2);
        TradeManager.uniqueInstance().sendPPCartoonTrade(7L, 10L);
        // A member pays half, 5 of the price 10, leaving user 2 at 495; the second trade row
        // records both values.
        waitFor(() -> UserManager.uniqueInstance().getUser().getPoint() == 495L);
        assertEquals(5L, server.state().table("trades").get(1).getLongValue("cost"));
        assertEquals(10L, server.state().table("trades").get(1).getLongValue("price"));

        for (long user : new long[]{1, 2}) {
            login(user);
            Intent intent = new Intent(app, NewPictureAlbumDetailActivity.class).putExtra("reader.intent.extra.EXTRA_IS_LONG", 1L);
            Activity album = Robolectric.buildActivity(NewPictureAlbumDetailActivity.class, intent).setup().get();
            RecyclerView pictures = album.findViewById(R.id.recycler_view_content);
            waitFor(() -> pictures.getAdapter().getItemCount() > 0);
            // The list is measured and laid out at 1080 × 1920 so its first child exists to tap.
            pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pictures.layout(0, 0, 1080, 1920);
            pictures.getChildAt(0).performClick();
            // User 1, a non-member, is refused and sent to login; user 2 gets the download dialog.
            if (user == 1) {
                assertEquals("该功能为会员功能", ShadowToast.getTextOfLatestToast());
                assertEquals(UserLoginActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals("下载", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            }
        }
    }
}
