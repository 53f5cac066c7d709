/*
 * Helpers shared by the cartoon screen tests. login and cartoon turn the server's rows into the
 * app's User and PPCartoon by a JSON round trip, the way the app holds them. openCartoonTab, row,
 * pull and opened drive the UI and read which screen was started. hold wraps a server route so its
 * answers wait on a latch, and recycleWhileAPictureLoads uses it to bind a recycled row holder
 * while a picture is still loading.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PPCartoon;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.utils.PPCartoonImgDownloader;
import com.evvenix.qjnn.view.activity.NewMainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import stubserver.StubServer;

/** What the cartoon tests share: the server's users and cartoons as the app holds them, the cartoon tab, rows and pulls. */
public abstract class CartoonTestBase extends AppTestBase {

    /** Logs the server's user in as the app stores it. */
    protected void login(long id) {
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", id).toJSONString(), User.class));
    }

    protected PPCartoon cartoon(long id) {
        // Round-trips the server's cartoon row through JSON into PPCartoon, so tests pass the same
        // object the app would build.
        return JSON.parseObject(server.state().find("cartoons", "id", id).toJSONString(), PPCartoon.class);
    }

    /** A finger dragged over the view far enough to refresh (down, 1) or load more (up, -1). */
    protected static void pull(View view, int direction) {
        // Every event shares the down time t, so the four events form one gesture.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // y moves 100 per step in the given direction: 1 gives 200, 300, 400, 500 (a drag
            // down), and -1 gives 200, 100, 0, -100 (a drag up).
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, 200 + 100 * i * direction, 0));
        }
    }

    /** The main screen on its first tab, switched to the cartoon page; answers that page's view. */
    protected static View openCartoonTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.tv_cartoon).performClick();
        // The cartoon page is found by position, as the third child fragment of the main screen's
        // first fragment.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        return home.getChildFragmentManager().getFragments().get(2).getView();
    }

    /** The list's row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the scroll lay out and bind the row; otherwise the holder
        // lookup could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity opened last, checked to be of the given class. */
    protected static Intent opened(Activity activity, Class<? extends Activity> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // With no started activity the class compared is null, so the failure message shows that
        // nothing was opened.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Holds back the server's answers to GET path that `which` picks until the latch opens (the wait
     * lets go of the server's lock, so other calls go on); a picture's path is then answered with a
     * picture.
     */
    @SuppressWarnings("unchecked")
    protected CountDownLatch hold(String path, Predicate<StubServer.Request> which) throws Exception {
        // Reads StubServer's private routes map to keep the handler already registered for GET
        // path before replacing it.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer.Handler call = ((Map<String, StubServer.Handler>) routes.get(server)).get("GET " + path);
        // A picture is fetched once from images/held.png through the app's downloader, for paths
        // that had no handler of their own.
        byte[] picture = PPCartoonImgDownloader.getInstance().downloadImage(server.url() + "images/held.png").blockingFirst();
        CountDownLatch open = new CountDownLatch(1);
        server.get(path, request -> {
            try {
                // Each matching request waits at most 500 × 20 ms = 10 s while the latch is still
                // closed; waiting on server.state() releases its monitor so other requests go on.
                for (int i = 0; i < 500 && open.getCount() > 0 && which.test(request); i++) {
                    server.state().wait(20);
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // After the wait, the kept handler answers as before; only a path with no earlier
            // route gets the picture.
            return call == null ? picture : call.handle(request);
        });
        return open;
    }

    /**
     * A row's holder bound to the row at `from`, whose picture is held back, then recycled for the
     * row at `to`: the late picture must not replace the one `to` shows.
     */
    @SuppressWarnings("unchecked")
    protected void recycleWhileAPictureLoads(RecyclerView list, int from, String picture, int to, int imageId) throws Exception {
        // Every request for the picture path is held, so the image for from cannot arrive before
        // the holder is rebound.
        CountDownLatch held = hold(picture, request -> true);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder bound twice stands in for RecyclerView reusing a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(from));
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, to);
        ImageView image = holder.itemView.findViewById(imageId);
        // Waits until the image for to shows a bitmap 120 wide.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);
        Drawable shown = image.getDrawable();
        // Releases the held picture, runs for two more seconds, and then requires the very same
        // drawable object to still be shown.
        held.countDown();
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertSame(shown, image.getDrawable());
    }
}
