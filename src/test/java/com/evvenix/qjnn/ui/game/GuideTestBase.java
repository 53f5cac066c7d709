/*
 * Shared helpers for the guide's screen tests. Each test clears GameParser's static data first.
 * start brings an activity to resumed and runs pending main-thread work; click, row and text drive
 * and read list rows after letting layout finish, so tests step through screens without any timing
 * code of their own.
 */
package com.evvenix.qjnn.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The guide's screens as a user moves through them: GameParser's tables and worn set are static,
 * so each test starts them afresh.
 */
abstract class GuideTestBase extends AppTestBase {

    @Before
    public void resetGuide() {
        GameParser.releaseAllDatas();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets posted
     * loads and layout run before the test looks.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the given one just started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The intent is taken off the queue, so a second call sees the next one; no screen, or a
        // different one, fails with what was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        }
        return start(expected, next);
    }

    /** Lets posted work, layout and animations run. */
    static void idle() {
        // Advances the paused main looper by one second of clock time, running every task due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static void click(AdapterView<?> list, int position) {
        // The position doubles as the row id.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static View row(AdapterView<?> list, int position) {
        idle();
        // getChildAt counts only laid-out children, so the index is shifted by the first visible
        // position; a row scrolled out of view gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Fails with a cast error if the view is not a TextView, or a null pointer if the id is
        // absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The screen has opened the login page for a result: the seed's first user logs in there (stored
     * as the login page stores it) and the page closes.
     */
    static void loginFrom(Activity screen, int requestCode) {
        ShadowActivity.IntentForResult toLogin = shadowOf(screen).getNextStartedActivityForResult();
        // The pending request must carry the expected code and target the login screen.
        assertEquals(requestCode, toLogin.requestCode);
        assertEquals(UserLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // The user is set in UserManager directly, then RESULT_OK with no data is delivered back
        // to the waiting screen.
        User user = new User();
        user.setId(1L);
        user.setNickname("读者一号");
        UserManager.uniqueInstance().setUser(user);
        shadowOf(screen).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        idle();
    }
}
