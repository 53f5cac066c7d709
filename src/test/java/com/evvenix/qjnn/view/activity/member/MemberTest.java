/*
 * Runs the membership screens against the stub server: the member centre entry, the switch that
 * decides whether it shows, the choice of pay screen, QR orders that the test pays or lets expire,
 * answers that arrive after a screen has closed, the order check and card codes. Users come from
 * the server's seeded rows, and login copies one into UserManager. The pay screens get the monthly
 * type in an intent extra. Time moves only when the test idles the main looper, so countdowns and
 * polls are driven by tickUntil or idleFor. Orders stay unpaid until server.markPaid is called.
 */
package com.evvenix.qjnn.view.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.X5WebViewActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Membership and payment through the screens against the stub server, whose orders stay unpaid
 * unless the test pays them.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTestBase {

    /**
     * Preferences that the screens read at creation. Tests write them before opening a screen so
     * that it takes the intended branch.
     */
    private final PreferenceManager prefs = new PreferenceManager(MApplication.getInstance());

    /**
     * Parses the server's row for the id into a User and stores it, as a finished login would.
     * Points changed on the server before this call show up in the stored user.
     */
    private User login(long id) {
        User user = JSON.parseObject(server.state().find("users", "id", id).toJSONString(), User.class);
        UserManager.uniqueInstance().setUser(user);
        return user;
    }

    /**
     * The first seeded member type. Its name is the "月度会员" that the type list and the pay screens
     * show.
     */
    private MemberTypeBean monthly() {
        return JSON.parseObject(server.state().seed("member").getJSONArray("types").getString(0), MemberTypeBean.class);
    }

    /**
     * With a null type no extra is put, which the centre, order check and activation screens are
     * opened with.
     */
    private static <T extends Activity> T open(Class<T> screen, MemberTypeBean type) {
        Intent intent = new Intent(MApplication.getInstance(), screen);
        if (type != null) {
            intent.putExtra("reader.intent.extra.EXTRA_IS_STREAM", type);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the class name of the next activity the screen started, or null when it started
     * none. Each call consumes that entry.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the pay screen's countdown tick a second at a time until the condition holds. */
    private void tickUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each poll first advances the main looper clock by one second, so a countdown posted on
        // it ticks once per check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.call();
        });
    }

    @Test
    public void theConfigShowsTheMemberCentreWhoseRowsOpenItsScreens() throws Exception {
        // The first start fetches the config and stores the member switch, 2 here. The screen
        // reads the stored value only at a later start, hence the second build.
        Robolectric.buildActivity(NewMainActivity.class).setup();
        waitFor(() -> prefs.getInt(PreferenceManager.PREF_MEMBER_SWITCH, 0) == 2);
        // The stored config decides at the next start.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View entry = main.findViewById(R.id.member_center);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        assertEquals(NewMemberActivity.class.getName(), started(main));

        Activity centre = open(NewMemberActivity.class, null);
        // The three arrays are parallel by index. Logged out, payment and activation lead to the
        // login screen, while the order check opens either way.
        int[] rows = {R.id.pay_member, R.id.member_active, R.id.order_check};
        Class<?>[] loggedOut = {UserLoginActivity.class, UserLoginActivity.class, NewMemberOrderCheckActivity.class};
        Class<?>[] loggedIn = {NewMemberTypeActivity.class, NewMemberActiveActivity.class, NewMemberOrderCheckActivity.class};
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            assertEquals(loggedOut[i].getName(), started(centre));
        }
        login(1);
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            assertEquals(loggedIn[i].getName(), started(centre));
        }
    }

    @Test
    public void theMemberSwitchDecidesTheEntry() throws Exception {
        // {memberSwitch, showPay, user's points (0: logged out), shown}
        int[][] cases = {{0, 1, 0, 0}, {1, 1, 0, 1}, {2, 0, 0, 1}, {3, 1, 0, 1}, {4, 1, 0, 1}, {5, 1, 0, 1},
                {6, 1, 0, 1}, {7, 1, 0, 1}, {8, 1, 0, 0}, {1, 0, 0, 0}, {7, 0, 0, 0}, {7, 0, -5, 1}};
        for (int[] c : cases) {
            // The config says the same, so its answer changes nothing.
            server.state().seed("config").put("memberSwitch", c[0]);
            server.state().seed("config").put("showPay", c[1] == 1);
            prefs.putInt(PreferenceManager.PREF_MEMBER_SWITCH, c[0]);
            prefs.putBoolean(PreferenceManager.PREF_SHOW_PAY, c[1] == 1);
            if (c[2] < 0) {
                server.state().find("users", "id", 1).put("point", c[2]);
                login(1);
            }
            // Only onCreate is needed, because the decision is written into PREF_MEMBER_SHOW
            // there.
            Robolectric.buildActivity(NewMainActivity.class).create();
            assertEquals("switch " + c[0], c[3] == 1, prefs.getBoolean(PreferenceManager.PREF_MEMBER_SHOW, false));
        }
    }

    @Test
    public void aMemberTypeOpensThePayScreenThePreferencesChoose() throws Exception {
        login(1);
        // {memberPayType, memberSwitch} → screen; the dialogs of 3 and 7 offer two screens.
        Object[][] cases = {{1, 4, X5WebViewActivity.class}, {0, 0, NewMemberPayActivity.class},
                {0, 4, NewWechatPayActivity.class}, {0, 5, NewWechatAppPayActivity.class},
                {0, 6, NewAliAppPayActivity.class}, {0, 9, NewMemberPayActivity.class},
                {0, 3, NewWechatPayActivity.class, NewMemberPayActivity.class},
                {0, 7, NewWechatAppPayActivity.class, NewAliAppPayActivity.class}};
        for (Object[] c : cases) {
            prefs.putInt(PreferenceManager.PREF_MEMBER_PAY_TYPE, (Integer) c[0]);
            prefs.putInt(PreferenceManager.PREF_MEMBER_SWITCH, (Integer) c[1]);
            Activity types = open(NewMemberTypeActivity.class, null);
            RecyclerView list = types.findViewById(R.id.recycler_view_content);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            // A fixed measure and layout creates the row views, so getChildAt(0) exists to be
            // clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals("月度会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            for (int screen = 2; screen < c.length; screen++) {
                list.getChildAt(0).performClick();
                // Rows with two screens get a dialog on each click. The positive button leads to
                // the first screen and the negative button to the second.
                if (c.length > 3) {
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    dialog.getButton(screen == 2 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    // Idling runs the click's work that was posted to the main looper before the
                    // started intent is read.
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Intent next = shadowOf(types).getNextStartedActivity();
                assertEquals(((Class<?>) c[screen]).getName(), next.getComponent().getClassName());
                // With pay type 1, every switch goes to the web view, whose address carries the
                // type id.
                if (c[0].equals(1)) {
                    X5WebViewActivity web = Robolectric.buildActivity(X5WebViewActivity.class, next).setup().get();
                    assertEquals(server.url() + "member/web?type=1", ((WebView) web.findViewById(R.id.web_view)).getUrl());
                } else {
                    MemberTypeBean chosen = next.getParcelableExtra("reader.intent.extra.EXTRA_IS_STREAM");
                    assertEquals("月度会员", chosen.getName());
                }
            }
        }
    }

    @Test
    public void aQrOrderPaidByTheTestMakesAMember() throws Exception {
        login(1);
        NewMemberPayActivity pay = open(NewMemberPayActivity.class, monthly());
        // The test waits for both the server's order and the screen showing it, so the order id
        // read next belongs to this screen.
        waitFor(() -> server.lastOrderId() != null && text(pay, R.id.trade_Id).contains(server.lastOrderId()));
        String order = server.lastOrderId();
        assertEquals("订单号：" + order, text(pay, R.id.trade_Id));
        assertNotNull(((ImageView) pay.findViewById(R.id.ivCode)).getDrawable());
        // Asked every second, the order stays unpaid.
        tickUntil(() -> text(pay, R.id.tvCountdown).compareTo("295s") <= 0);
        assertFalse(UserManager.uniqueInstance().isMember());
        assertEquals(View.GONE, pay.findViewById(R.id.mask).getVisibility());

        server.markPaid(order);
        // Once the order is paid, the next one-second poll sees it, makes the user a member and
        // covers the code with the success mask.
        tickUntil(() -> UserManager.uniqueInstance().isMember());
        assertEquals("恭喜您！充值月度会员成功！", text(pay, R.id.mask));
        assertTrue(UserManager.uniqueInstance().getUser().getExpire_date() > System.currentTimeMillis());
    }

    @Test
    public void anUnpaidWechatQrOrderExpiresAfterFiveMinutes() throws Exception {
        login(1);
        NewWechatPayActivity pay = open(NewWechatPayActivity.class, monthly());
        waitFor(() -> server.lastOrderId() != null && text(pay, R.id.trade_Id).contains(server.lastOrderId()));
        // No WeChat client: the pay button offers WeChat's own download page.
        shadowOf(MApplication.getInstance()).checkActivities(true);
        pay.findViewById(R.id.bt_alipy).performClick();
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到微信客户端，请安装后重试。", shadowOf(missing).getMessage().toString());
        // Checking is turned off again so that the dialog's button can record the page it opens.
        shadowOf(MApplication.getInstance()).checkActivities(false);
        missing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://weixin.qq.com", shadowOf(pay).getNextStartedActivity().getDataString());

        // Moving 301 seconds passes the 300-second countdown, so the code expires without being
        // paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertTrue(text(pay, R.id.mask).startsWith("二维码过期"));
        assertEquals(View.GONE, pay.findViewById(R.id.tvCountdown).getVisibility());
        assertFalse(server.state().find("orders", "id", server.lastOrderId()).getBooleanValue("paid"));
        pay.onBackClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPayStateAnsweredAfterTheScreenClosedReachesNoScreen() throws Exception {
        login(1);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        // The order is paid while its check waits, so the late answer says paid.
        server.get("pay/wechat/state", request -> {
            asked.countDown();
            try {
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            server.markPaid(request.param("orderId"));
            return 1;
        });
        Intent intent = new Intent(MApplication.getInstance(), NewWechatPayActivity.class)
                .putExtra("reader.intent.extra.EXTRA_IS_STREAM", monthly());
        ActivityController<NewWechatPayActivity> pay = Robolectric.buildActivity(NewWechatPayActivity.class, intent).setup();
        waitFor(() -> asked.getCount() == 0);
        pay.pause().stop().destroy();
        closed.countDown();
        // The sleep gives the late answer real time to cross threads. The idle then runs whatever
        // it posted to the main looper, which must show no toast and change no membership.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("恭喜您，充值成功！"));
        assertFalse(UserManager.uniqueInstance().isMember());
    }

    @Test
    public void inAppPaymentsEndUnpaidWithoutTheApps() throws Exception {
        login(1);
        NewWechatAppPayActivity wechat = open(NewWechatAppPayActivity.class, monthly());
        // With no app to pay in, each screen still creates its order on the server, tagged with
        // its channel, and then ends with a failure toast. Here the trade id view holds the bare
        // order id, since it is used as the lookup key.
        waitFor(() -> "加载失败，请重新打开支付页面".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wechat", server.state().find("orders", "id", text(wechat, R.id.trade_Id)).getString("channel"));

        NewAliAppPayActivity alipay = open(NewAliAppPayActivity.class, monthly());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", server.state().find("orders", "id", text(alipay, R.id.trade_Id)).getString("channel"));
        // Ended: back leaves without asking.
        wechat.onBackClick();
        alipay.onBackClick();
        assertTrue(wechat.isFinishing() && alipay.isFinishing());
        assertFalse(UserManager.uniqueInstance().isMember());
    }

    @Test
    public void theOrderCheckAnswersTheServersState() throws Exception {
        login(1);
        // A QR screen is used only to create an unpaid order for this user. It is closed before
        // the check screen opens.
        Activity qr = open(NewMemberPayActivity.class, monthly());
        waitFor(() -> server.lastOrderId() != null);
        String order = server.lastOrderId();
        qr.finish();
        Activity check = open(NewMemberOrderCheckActivity.class, null);
        EditText number = check.findViewById(R.id.order_num);
        // The steps are: the id with its first character dropped, which fails on the device; the
        // real unpaid order; a well-formed id the server does not know; and the same order once
        // paid.
        String[][] steps = {{order.substring(1), "请检查单号"}, {order, "抱歉，该订单尚未支付"},
                {"ffffffffffffffffffffffffffffffff", "查询失败，请检查订单号后重试"},
                {order, "恭喜您支付成功，会员/积分已激活！"}};
        for (String[] step : steps) {
            if (step[1].startsWith("恭喜")) {
                server.markPaid(order);
            }
            // The reset clears earlier toasts, so the wait below can match only this step's
            // answer.
            ShadowToast.reset();
            number.setText(step[0]);
            check.findViewById(R.id.submit).performClick();
            waitFor(() -> step[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        waitFor(() -> UserManager.uniqueInstance().isMember());
        UserManager.uniqueInstance().clearUser();
        number.setText(order);
        // Once logged out, the check is refused at once, without a server call, so no wait is
        // needed.
        check.findViewById(R.id.submit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyCardCodeIsRefusedAndAttemptsAreCounted() throws Exception {
        login(1);
        ((ClipboardManager) MApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "VIP-2024-ABCDEF"));
        Activity active = open(NewMemberActiveActivity.class, null);
        EditText code = active.findViewById(R.id.et_code);
        assertEquals("VIP-2024-ABCDEF", code.getText().toString());
        View verify = active.findViewById(R.id.bt_vertify);
        verify.performClick();
        waitFor(() -> "卡密无效".equals(ShadowToast.getTextOfLatestToast()));

        // This code is refused on the device and its toast is shown synchronously.
        code.setText("12345");
        verify.performClick();
        assertEquals("请检查卡密是否正确", ShadowToast.getTextOfLatestToast());
        // Ten more attempts reach the server, the next is refused on the device.
        for (int i = 0; i < 11; i++) {
            ShadowToast.reset();
            code.setText("CARD-" + i);
            verify.performClick();
            // Passes 0 to 9 expect the server's answer, and pass 10 expects the device's daily
            // limit.
            String expected = i < 10 ? "卡密无效" : "今天激活次数超过限制";
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(UserManager.uniqueInstance().isMember());
    }
}
