/*
 * Opens the account tab of the main screen through Robolectric and checks its header when logged
 * out, after logging in and after logging out, and that showing the tab replaces the stored user
 * with the server's copy. showTab switches the main screen to tab index 4 and takes the fragment
 * from the pager's adapter. tapRow and logIn are public static, so other account tests reach their
 * screens through the tab's rows and store a server user without the login form.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/**
 * The 我的 tab of the main screen: logging in from it, its header, logging out, and the refresh of
 * the stored user. The tab's rows are also the way in for the other account tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends AppTestBase {

    /** Starts the main screen and switches it to the 我的 tab. */
    public static NewAccountFragment showTab(ActivityController<NewMainActivity> main) {
        ((ViewGroup) main.get().findViewById(R.id.ntb_horizontal)).getChildAt(4).performClick();
        // The pager switch is posted to the main looper, so it is idled before the fragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.get().findViewById(R.id.tab_vp);
        return (NewAccountFragment) ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(4);
    }

    /** Taps a row of the 我的 tab and returns the screen it opens (null when none). */
    public static Intent tapRow(int rowId) {
        // Each call builds a new main screen, so the intent returned is the only one started from
        // it.
        NewAccountFragment tab = showTab(Robolectric.buildActivity(NewMainActivity.class).setup());
        tab.getView().findViewById(rowId).performClick();
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    /** Stores the server's user of that id as the login screen does. */
    public static void logIn(StubServer server, long id) {
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", id).toJSONString(), User.class));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loginFromTheTabShowsTheMemberHeaderAndLogoutClearsIt() throws Exception {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        View tab = showTab(main).getView();
        assertEquals("未登录", text(tab, R.id.user_name));
        tab.findViewById(R.id.operate).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(" member@qjnn.test");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_go).performClick();
        waitFor(login::isFinishing);
        User user = UserManager.uniqueInstance().getUser();
        assertEquals("token-member-2", user.getToken());
        assertNull(user.getPassword());

        // Pausing and resuming the main screen makes the tab read the newly stored user again.
        main.pause().resume();
        assertEquals("会员二号", text(tab, R.id.user_name));
        assertEquals("积分：500", text(tab, R.id.point));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.member_info).getVisibility());
        // The expected text uses the same pattern and the default time zone, so it does not depend
        // on where the test runs.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(4102444800000L));
        assertEquals("将于" + expiry + "到期", text(tab, R.id.expire_date));

        assertEquals("注销", text(tab, R.id.operate));
        // Logged in, the same button logs out and clears the header straight away.
        tab.findViewById(R.id.operate).performClick();
        assertNull(UserManager.uniqueInstance().getUser());
        assertEquals("未登录", text(tab, R.id.user_name));
        assertEquals(View.GONE, tab.findViewById(R.id.point).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.member_info).getVisibility());
    }

    @Test
    public void showingTheTabReplacesTheStoredUserWithTheServersCopy() throws Exception {
        logIn(server, 1);
        // The server's copy is changed only after the local user has been stored, so the new
        // nickname can reach the tab only through a fetch.
        server.state().find("users", "id", 1).put("nickname", "新昵称");

        View tab = showTab(Robolectric.buildActivity(NewMainActivity.class).setup()).getView();
        waitFor(() -> text(tab, R.id.user_name).equals("新昵称"));
        assertEquals("新昵称", UserManager.uniqueInstance().getUser().getNickname());
    }
}
