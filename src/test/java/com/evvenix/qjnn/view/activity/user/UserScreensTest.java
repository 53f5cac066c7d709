/*
 * Tests the login and registration screens and the novel favourites through Robolectric against
 * the stub server. type and register fill the forms the way a user would and press the submit
 * button. Form errors show as toasts synchronously, while server answers are awaited by toast
 * count or by a finishing screen. For the favourites, toggle writes favourites straight through
 * the REST client. The list screen is then reached from the account tab, and dragUp loads its
 * second page.
 */
package com.evvenix.qjnn.view.activity.user;

import static com.evvenix.qjnn.view.fragment.AccountTabTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.NewUserBookListAdapter;
import com.evvenix.qjnn.view.fragment.AccountTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering from the login screen, the checks of the register and login forms in their order and
 * the server's refusals; the novel favourites from the 我的 tab through 我的收藏 to 我的小说.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends AppTestBase {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * All four fields are set before the click, so each case fully replaces the previous form.
     */
    private static void register(Activity screen, String email, String nickname, String password, String repeat) {
        type(screen, R.id.et_username, email);
        type(screen, R.id.et_nickname, nickname);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_repeatpassword, repeat);
        screen.findViewById(R.id.bt_go).performClick();
    }

    @Test
    public void registeringFromTheLoginScreenCreatesAndStoresTheUser() throws Exception {
        ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class).setup();
        login.get().findViewById(R.id.fab).performClick();
        UserRegisterActivity screen = Robolectric.buildActivity(UserRegisterActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup().get();

        // The stored row has the email without its trailing space and the password without its
        // inner space. Spaces are therefore dropped before the repeat check, since "abc 123" then
        // matches "abc123".
        register(screen, "new@qjnn.test ", "新读者", "abc 123", "abc123");
        waitFor(screen::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        User user = UserManager.uniqueInstance().getUser();
        assertEquals("新读者", user.getNickname());
        // The user kept on the device holds no password, although the server's row does.
        assertNull(user.getPassword());
        assertEquals("abc123", server.state().find("users", "email", "new@qjnn.test").getString("password"));
    }

    @Test
    public void registerChecksRunInOrderAndTakenEmailsAreRefused() throws Exception {
        UserRegisterActivity screen = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        // The cases show the order of checks. Each row passes every earlier check and fails at the
        // next one: nickname empty or reserved, then passwords unequal, then email format, then
        // password length, then nickname length. For example, the fifth row has a 13-character
        // nickname but a 5-character password and gets the password message, so password length is
        // checked first.
        String[][] cases = {
                {"bad", "", "1", "2", "请换个昵称吧"},
                {"bad", "官方客服", "1", "2", "请换个昵称吧"},
                {"bad", "读者", "abc123", "abc124", "两次输入密码不一致"},
                {"bad", "读者", "12345", "12345", "邮箱格式不正确"},
                {"a@b.cn", "1234567890123", "12345", "12345", "请输入6~12位密码"},
                {"a@b.cn", "读者", "1234567890123", "1234567890123", "请输入6~12位密码"},
                {"a@b.cn", "1234567890123", "123456", "123456", "请输入1~12位昵称"},
        };
        for (String[] c : cases) {
            register(screen, c[0], c[1], c[2], c[3]);
            // The nickname labels each failure.
            assertEquals(c[1], c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused forms reached the server, so the table still holds its two seeded
        // users.
        assertEquals(2, server.state().table("users").size());

        // Both registrations pass the form but clash with seeded users, so each waits for one more
        // toast before the next is sent.
        register(screen, "reader@qjnn.test", "另一个读者", "123456", "123456");
        waitFor(() -> ShadowToast.shownToastCount() == cases.length + 1);
        register(screen, "other@qjnn.test", "读者一号", "123456", "123456");
        waitFor(() -> ShadowToast.shownToastCount() == cases.length + 2);
        assertEquals("该邮箱或昵称已注册，换个邮箱吧！", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.uniqueInstance().getUser());
        assertEquals(2, server.state().table("users").size());
    }

    @Test
    public void loginChecksTheFormThenTheServerChecksThePassword() throws Exception {
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // These fail on the device before any request. "12 345" has 5 characters once its space is
        // gone.
        String[][] cases = {
                {"reader@", "123456", "邮箱格式不正确"},
                {"reader@qjnn.test", "12 345", "请输入6~12位密码"},
                {"reader@qjnn.test", "1234567890123", "请输入6~12位密码"},
        };
        for (String[] c : cases) {
            type(screen, R.id.et_username, c[0]);
            type(screen, R.id.et_password, c[1]);
            screen.findViewById(R.id.bt_go).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A wrong password and an unknown email get the same message.
        for (String[] wrong : new String[][]{{"reader@qjnn.test", "654321"}, {"nobody@qjnn.test", "123456"}}) {
            int shown = ShadowToast.shownToastCount();
            type(screen, R.id.et_username, wrong[0]);
            type(screen, R.id.et_password, wrong[1]);
            screen.findViewById(R.id.bt_go).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("用户名或密码错误，请重试", ShadowToast.getTextOfLatestToast());
        }
        assertNull(UserManager.uniqueInstance().getUser());
        // After these failures the screen stays open and no user is stored.
        assertFalse(screen.isFinishing());
    }

    /** Toggles a favourite as the detail screens do; answers the server's message. */
    private static String toggle(long userId, int type, long typeId) {
        UserFav fav = new UserFav();
        fav.setUserId(userId);
        fav.setType(type);
        fav.setTypeId(typeId);
        // blockingGet makes the request on the test thread. The first toggle of a user, type and
        // id adds a favourite and the next one removes it.
        return RestClientFactory.createApi().interactFav(fav).blockingGet().getMessage();
    }

    @Test
    public void theNovelFavouritesArePagedNewestFirstAndOpenTheirDetail() throws Exception {
        // The books table is replaced by 12 books, each favourited in id order, so book 12 is user
        // 1's newest.
        server.state().table("books").clear();
        for (long id = 1; id <= 12; id++) {
            JSONObject book = new JSONObject();
            book.put("id", id);
            book.put("name", "书" + id);
            book.put("noteUrl", server.url() + "book/" + id);
            server.state().table("books").add(book);
            assertEquals("收藏成功", toggle(1, 0, id));
        }
        // Removing and adding book 3 again makes it the newest favourite. The favourites of user 2
        // and of type 1 must stay out of user 1's novel list.
        assertEquals("已取消收藏", toggle(1, 0, 3));
        toggle(1, 0, 3);
        toggle(2, 0, 5);
        toggle(1, 1, 5);

        logIn(server, 1);
        UserFavActivity favs = Robolectric.buildActivity(UserFavActivity.class, AccountTabTest.tapRow(R.id.ll_user_fav)).setup().get();
        favs.findViewById(R.id.user_novel).performClick();
        NewCloudUserBookActivity screen = Robolectric.buildActivity(NewCloudUserBookActivity.class,
                shadowOf(favs).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_content);
        // The first page holds ten books, with 书3 first because it was favourited last.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("书3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText());

        // The list must rest at its end for the drag to ask for the next page. The second page
        // adds the two oldest books, ending with 书1.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        dragUp(screen.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("书1", ((BookInfoBean) ((NewUserBookListAdapter) list.getAdapter()).getItem(11)).getName());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is 书12, next after 书3. The book reaches the detail screen through
        // BitIntentDataManager under the intent's data_key, not in the intent itself.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        SearchBookBean book = (SearchBookBean) BitIntentDataManager.getInstance().getData(detail.getStringExtra("data_key"));
        assertEquals("书12", book.getName());
        assertEquals(server.url() + "book/12", book.getNoteUrl());
    }

    /** A finger drawn up over the view: a pull for the next page at the list's end. */
    private static void dragUp(View view) {
        // Every event shares one timestamp. The finger goes down at 80% of the height, moves up in
        // 80-pixel steps and lifts after 400 pixels.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y - step * 80, 0));
        }
    }
}
