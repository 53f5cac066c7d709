/*
 * Boots the splash activity against the stub server, waits on the main looper until it asks to
 * start another activity, then builds that activity from the captured intent. After letting
 * background work settle, it walks the decor view for visible texts, prints them with the
 * activity's class, and renders the same view into a PNG. The splash wait and the settling both go
 * through waitFor from the base class, which also owns the server and its URL.
 */
package com.evvenix.qjnn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the launcher with the stub server up, follows the splash to the
 * first screen, prints that screen's activity and visible texts, and draws it to
 * target/start-screen.png. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(AppFlashActivity.class).setup().get();
        // Each round advances the main looper clock by 500 ms so the splash's delayed steps run,
        // and it stops once a start request is queued; waitFor gives up after ten seconds of wall
        // time.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent first = shadowOf(splash).getNextStartedActivity();
        // The intent names the class as a string; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, first).setup().get();
        // waitFor with a condition that is always true just idles the main looper once. The sleep
        // between the two calls lets requests on other threads answer, and the second idle runs
        // the results they posted.
        waitFor(() -> true);
        Thread.sleep(1000);
        waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("First screen: " + type.getName() + "\nVisible texts:" + texts);
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to " + png.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // Returning here skips the whole subtree, since the children of a hidden or off-screen
        // parent are never visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
