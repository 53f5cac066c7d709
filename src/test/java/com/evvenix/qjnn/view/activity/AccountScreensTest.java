/*
 * Drives the screens reached from the account tab against the stub server held in server. Each
 * test opens a screen through AccountTabTest.tapRow, checking that the row targets the expected
 * class, or builds the screen directly. It then types and taps, and checks the toast, the screen's
 * text and the rows the server stored. Toasts are checked through tap, which clears earlier ones
 * first. User state comes from logIn and from rows added to the server's tables before a screen
 * loads.
 */
package com.evvenix.qjnn.view.activity;

import static com.evvenix.qjnn.view.fragment.AccountTabTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.model.BookSourceManager;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.fragment.AccountTabTest;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

/**
 * The screens the 我的 tab's rows open: password reset, check-in, feedback, the lock, settings,
 * about, downloads and replace rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> type, int rowId) {
        Intent intent = AccountTabTest.tapRow(rowId);
        // Fails here when the row opens another screen; the built activity is resumed with the
        // very intent the row made.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the button (after typing into the field, when one is given) and waits for the toast
     * (others, such as the main screen's, may come between).
     */
    private void tap(Activity screen, int buttonId, int fieldId, String input, String toast) throws Exception {
        // Earlier toasts are cleared, so only one raised after this tap can end the wait.
        ShadowToast.reset();
        // A field id of 0 means the tap needs no input.
        if (fieldId != 0) {
            ((EditText) screen.findViewById(fieldId)).setText(input);
        }
        screen.findViewById(buttonId).performClick();
        waitFor(() -> ShadowToast.showedToast(toast));
    }

    @Test
    public void resetSetsANewPasswordAndMailsIt() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The login screen's forgotten-password link leads to the same reset screen the account
        // row opens.
        login.findViewById(R.id.forget).performClick();
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ResetPwdActivity screen = open(ResetPwdActivity.class, R.id.ll_reset_pwd);
        assertEquals("重置密码", screen.getSupportActionBar().getTitle());
        // The address is typed with a leading space; the mail below goes to the address without
        // it.
        tap(screen, R.id.bt_reset, R.id.et_email, " reader@qjnn.test", "重置成功，请到邮箱查看新密码");
        String password = server.state().find("users", "id", 1).getString("password");
        // User 1's stored password changed, and the mail's content carries the new one.
        assertNotEquals("123456", password);
        JSONObject mail = server.state().table("mails").get(0);
        assertEquals("reader@qjnn.test", mail.getString("to"));
        assertTrue(mail.getString("content").contains(password));
    }

    @Test
    public void resetChecksTheEmailAndLimitsTheAttempts() throws Exception {
        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        PreferenceManager preferences = new PreferenceManager(MApplication.getInstance());
        // The daily attempt count starts at 9.
        preferences.putInt("PREF_MEMBER_ACTIVE_COUNT", 9);
        tap(screen, R.id.bt_reset, R.id.et_email, "reader@", "邮箱格式不正确");
        tap(screen, R.id.bt_reset, R.id.et_email, "nobody@qjnn.test", "该邮箱未注册");
        tap(screen, R.id.bt_reset, R.id.et_email, "member@qjnn.test", "重置成功，请到邮箱查看新密码");
        tap(screen, R.id.bt_reset, R.id.et_email, "reader@qjnn.test", "今天激活次数超过限制");
        // From 9 the count ends at 11, yet only one mail went out and user 1's password is
        // unchanged after the over-limit attempt.
        assertEquals(11, preferences.getInt("PREF_MEMBER_ACTIVE_COUNT", 0));
        assertEquals(1, server.state().table("mails").size());
        assertEquals("123456", server.state().find("users", "id", 1).getString("password"));
    }

    /** Adds signed days to the server's state, each so many days before today. */
    private void signed(long userId, int... daysAgo) {
        for (int ago : daysAgo) {
            JSONObject row = new JSONObject();
            row.put("userId", userId);
            // LocalDate.toString gives yyyy-MM-dd, and each day is counted back from today, so the
            // streaks hold whenever the test runs.
            row.put("date", LocalDate.now().minusDays(ago).toString());
            server.state().table("checkins").add(row);
        }
    }

    /** The check-in screen once its counts came, with the progress bar every request shows. */
    private View openCheckIn(Activity screen) throws Exception {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The progress bar is the last child added to the content view; it goes GONE when a
        // request ends, so waiting on it waits for the counts.
        View progressBar = content.getChildAt(content.getChildCount() - 1);
        waitFor(() -> progressBar.getVisibility() == View.GONE);
        return progressBar;
    }

    @Test
    public void signingInFromTheTabCountsTheDay() throws Exception {
        // While logged out the row opens nothing and asks for a login.
        assertNull(AccountTabTest.tapRow(R.id.check_in));
        assertTrue(ShadowToast.showedToast("请先登录"));
        logIn(server, 1);
        // Six days in a row ending yesterday give 6 in total and a streak of 6; signing today
        // makes 7.
        signed(1, 1, 2, 3, 4, 5, 6);
        CheckInActivity screen = open(CheckInActivity.class, R.id.check_in);
        openCheckIn(screen);
        assertEquals("6天", text(screen, R.id.sign_count));
        assertEquals("6天", text(screen, R.id.continuous_sign_count));
        tap(screen, R.id.sign, 0, null, "签到成功，已连续签到7天");
        // After signing, the button no longer takes taps.
        assertFalse(screen.findViewById(R.id.sign).isClickable());
    }

    @Test
    public void daysInARowBreakOnAGapAndEachDayAndRewardCountsOnce() throws Exception {
        logIn(server, 1);
        // Days 1, 2, 4 and 10 ago give 4 in total, but the streak is 2 because day 3 is missing.
        signed(1, 1, 2, 4, 10);
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        View progressBar = openCheckIn(screen);
        assertEquals("4天", text(screen, R.id.sign_count));
        assertEquals("2天", text(screen, R.id.continuous_sign_count));
        // Each pair is a tap and the toast it must raise. The reward needs a 3-day streak, which
        // today's sign-in reaches, and both the sign-in and the reward are refused the second
        // time.
        Object[][] taps = {
                {R.id.reward1, "连续签到满3天才能领取"},
                {R.id.sign, "签到成功，已连续签到3天"},
                {R.id.sign, "今天已经签到过了"},
                {R.id.reward1, "领取成功，获得10积分"},
                {R.id.reward1, "这一档奖励已经领取过了"},
        };
        for (Object[] step : taps) {
            tap(screen, (int) step[0], 0, null, (String) step[1]);
            // The bar hides again after every request, refused or not.
            assertEquals(View.GONE, progressBar.getVisibility());
        }
        // Only the one 10-point reward reached user 1's points.
        assertEquals(110, server.state().find("users", "id", 1).getIntValue("point"));

        logIn(server, 2);
        // Days 2 and 3 ago give 2 in total but a streak of 0, since yesterday is missing.
        signed(2, 2, 3);
        screen = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        progressBar = openCheckIn(screen);
        assertEquals("2天", text(screen, R.id.sign_count));
        assertEquals("0天", text(screen, R.id.continuous_sign_count));
        // With the server stopped, the sign-in reports a load failure and still hides the bar.
        server.stop();
        tap(screen, R.id.sign, 0, null, "加载失败");
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void feedbackIsStoredWithTheUserIdAndEmptyTextIsRefused() throws Exception {
        FeedbackActivity screen = open(FeedbackActivity.class, R.id.ll_feedback);
        // Sent while logged out, so it is stored with user id 0.
        tap(screen, R.id.submit, R.id.content, "希望多一些书源", "提交成功");
        logIn(server, 2);
        tap(screen, R.id.submit, R.id.content, "签到奖励很好", "提交成功");
        // Empty text is refused on the device and blank text gets the failure toast; neither is
        // stored, which leaves two rows.
        tap(screen, R.id.submit, R.id.content, "", "请输入反馈内容");
        tap(screen, R.id.submit, R.id.content, "  ", "提交失败，请重试");
        List<JSONObject> stored = server.state().table("feedbacks");
        assertEquals(2, stored.size());
        assertEquals(0, stored.get(0).getLongValue("userId"));
        assertEquals("签到奖励很好", stored.get(1).getString("content"));
        assertEquals(2, stored.get(1).getLongValue("userId"));
    }

    @Test
    public void theLockIsSetByDrawingItTwiceAndRemovedByDrawingItAgain() throws Exception {
        LockScreenActivity screen = open(LockScreenActivity.class, R.id.ll_set_lock);
        assertEquals("请绘制新的解锁图案", text(screen, R.id.title));
        // Two different patterns do not match, so the screen asks again.
        draw(screen, 0, 1, 2);
        draw(screen, 0, 4, 8);
        assertEquals("两次图案不一致，请重新绘制", text(screen, R.id.title));
        // The same pattern twice sets the lock and closes the screen, leaving a non-empty stored
        // string.
        draw(screen, 2, 4, 6, 7);
        draw(screen, 2, 4, 6, 7);
        assertTrue(screen.isFinishing());
        String pattern = UserManager.getExtraInfo("lock_screen_string", "");
        assertFalse(pattern.isEmpty());

        // With a lock set, the screen asks for the current pattern. A shorter, wrong one is
        // refused and the stored pattern stays; the right one clears it to an empty string.
        screen = open(LockScreenActivity.class, R.id.ll_set_lock);
        assertEquals("请绘制当前图案以清除锁屏", text(screen, R.id.title));
        draw(screen, 2, 4, 6);
        assertEquals("图案错误，请重新绘制", text(screen, R.id.title));
        assertEquals(pattern, UserManager.getExtraInfo("lock_screen_string", ""));
        draw(screen, 2, 4, 6, 7);
        assertTrue(screen.isFinishing());
        assertEquals("", UserManager.getExtraInfo("lock_screen_string", ""));
    }

    /** Drags a finger over the given dots (row * 3 + column) of the screen's pattern view. */
    private static void draw(Activity activity, int... dots) {
        View view = activity.findViewById(R.id.pattern_lock_view);
        // Runs pending layout so the view has its size before any coordinates are worked out.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // One event per dot plus one: DOWN on the first dot, MOVE over the rest, and a final UP on
        // the last dot, all stamped with the same time.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Each touch lands in the centre of its cell: dot 7 (row 2, column 1) is at x = 1.5 ×
            // width / 3 and y = 2.5 × height / 3.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
                    (dot % 3 + 0.5f) * view.getWidth() / 3, (dot / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
        // Lets the screen act on the finished pattern.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAboutAndDownloadsShowAndKeepTheirValues() throws Exception {
        SettingActivity settings = open(SettingActivity.class, R.id.ll_use);
        settings.findViewById(R.id.ll_source_sort).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("BOOK_SOURCE_NAME ASC", BookSourceManager.getBookSourceSort());
        assertEquals("按名称排序", text(settings, R.id.tv_source_sort));

        assertEquals("版本 1.0", text(open(AboutActivity.class, R.id.ll_about), R.id.tv_version));

        // A file in FileDownloader's default download folder is what the downloads screen lists;
        // createNewFile fails the test if the file already exists.
        File folder = new File(FileDownloadUtils.getDefaultSaveRootPath(), "download");
        folder.mkdirs();
        assertTrue(new File(folder, "qjnn.apk").createNewFile());
        DownloadActivity downloads = open(DownloadActivity.class, R.id.ll_download);
        assertEquals(1, ((RecyclerView) downloads.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, downloads.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void replaceRulesAreAddedSwitchedAndDeletedOnTheDevice() throws Exception {
        ReplaceRuleActivity screen = open(ReplaceRuleActivity.class, R.id.ll_replace_rule);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        // Adds a rule through the menu dialog, then toggles the new row's check box.
        shadowOf(screen).clickMenuItem(R.id.action_add_rule);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pattern)).setText("錯字");
        ((EditText) dialog.findViewById(R.id.et_replacement)).setText("错字");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.cb_enable).performClick();

        // A new screen instance reads the stored rule: its text joins pattern and replacement with
        // an arrow, and the box stays as toggled.
        screen = Robolectric.buildActivity(ReplaceRuleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("錯字 → 错字", ((TextView) row.findViewById(R.id.tv_rule)).getText().toString());
        assertFalse(((CheckBox) row.findViewById(R.id.cb_enable)).isChecked());
        // Deleting the only rule brings back the empty text.
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }
}
