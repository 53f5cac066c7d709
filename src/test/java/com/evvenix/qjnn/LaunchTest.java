/*
 * Drives the splash to its first page and checks where it leads. launch runs the splash until it
 * requests a start and hands back that intent, which each test then builds into the next activity.
 * One test clicks each of the main screen's tab views and checks that the pager follows. The other
 * sets a pattern on the lock screen, launches again, and checks that only the set pattern lets the
 * lock screen open the main screen. draw turns dot numbers into touch events over the pattern
 * view.
 */
package com.evvenix.qjnn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.patternlockview.PatternLockView;
import com.evvenix.qjnn.view.activity.LockScreenActivity;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start as the launcher runs it: the splash hands over to the first page, which is the main
 * screen with its five tabs, or the lock screen while a pattern is set.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    /** Runs the splash until it opens the first page and returns that page's intent. */
    private Intent launch() throws Exception {
        Activity splash = Robolectric.buildActivity(AppFlashActivity.class).setup().get();
        waitFor(() -> {
            // Advances the looper clock 500 ms per round so the splash's delayed work runs,
            // polling until it has queued a start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity takes the intent off the queue, so the caller gets it exactly
        // once.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheMainScreenWithItsFiveTabs() throws Exception {
        Intent first = launch();
        assertEquals(NewMainActivity.class.getName(), first.getComponent().getClassName());

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, first).setup().get();
        ViewPager pager = main.findViewById(R.id.tab_vp);
        ViewGroup tabs = main.findViewById(R.id.ntb_horizontal);
        MyFragmentPagerAdapter adapter = (MyFragmentPagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            // Clicks the tab strip's i-th child, then idles the looper so the pager has switched
            // before the check.
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getItem(i);
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
        }
    }

    @Test
    public void aSetPatternLocksTheNextStart() throws Exception {
        Intent intent = new Intent(MApplication.getInstance(), LockScreenActivity.class).putExtra("mode", "0");
        ActivityController<LockScreenActivity> set = Robolectric.buildActivity(LockScreenActivity.class, intent).setup();
        // The same dots are drawn twice in mode "0", and the screen must finish afterwards; the
        // pattern it kept decides the later launch.
        draw(set.get(), 0, 1, 2, 5);
        draw(set.get(), 0, 1, 2, 5);
        assertTrue(set.get().isFinishing());

        Intent first = launch();
        assertEquals(LockScreenActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("2", first.getStringExtra("mode"));

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, first).setup().get();
        // 0, 3, 6 is the left column, which differs from the set pattern, so nothing may start and
        // the screen stays open.
        draw(lock, 0, 3, 6);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertTrue(!lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertEquals(NewMainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drags a finger over the given dots (row * 3 + column) of the screen's pattern view. */
    private void draw(Activity activity, int... dots) {
        PatternLockView view = activity.findViewById(R.id.pattern_lock_view);
        // Idles first so the view has been laid out and its width and height are known.
        shadowOf(Looper.getMainLooper()).idle();
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Example: dot 5 is column 5 % 3 = 2 and row 5 / 3 = 1, so the finger lands at (2.5 w,
            // 1.5 h), the centre of that cell.
            float x = (dots[i] % 3 + 0.5f) * w, y = (dots[i] / 3 + 0.5f) * h;
            // The first dot gets ACTION_DOWN and every later one ACTION_MOVE; all events share one
            // timestamp.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                // An ACTION_UP at the last dot ends the drag, so a single dot sends DOWN and then
                // UP.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
