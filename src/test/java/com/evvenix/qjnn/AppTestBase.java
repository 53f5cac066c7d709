/*
 * Gives every test a fresh stub server and resets app-wide statics before each one, and offers a
 * polling wait and a fake feed ad. The @Before clears cached singletons and repoints static paths
 * at the current application, starts the server, then writes its URL into AppConfig.SERVER_URL, so
 * the server is up before any screen is built. waitFor alternates main-looper idling with short
 * sleeps, so work that finishes on other threads can post its results and be observed.
 */
package com.evvenix.qjnn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;

import com.evvenix.qjnn.constant.AppConstant;
import com.evvenix.qjnn.manager.AdvertManager;
import com.evvenix.GlobalDefine;
import com.evvenix.qjnn.manager.UserManager;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the stub server on a free port for each test and points the app's one server setting at
 * it; waitFor lets the app's background requests finish while the main looper runs their answers.
 */
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test has a new application, but the app's singletons live as long as their classes:
        // point them at this test's application.
        setStatic(UserManager.class, "userManager", null);
        setStatic(UserManager.class, "mSettingStore", MApplication.getInstance().getSharedPreferences("SettingStore", 0));
        setStatic(com.hwangjr.rxbus.RxBus.class, "sBus", null);
        setStatic(AppConstant.class, "TTAPPID", "");
        setStatic(com.evvenix.qjnn.audio.service.AudioPlayer.class, "instance", null);
        setStatic(com.evvenix.qjnn.audio.service.QuitTimer.class, "instance", null);
        setStatic(AdvertManager.class, "mInstance", null);
        setStatic(GlobalDefine.class, "IMAGE_DIR", MApplication.getInstance().getExternalCacheDir().getPath() + "/");
        // Port 0 lets the server take any free port; url() is read only after start.
        server = StubServer.start(0);
        AppConfig.SERVER_URL = server.url();
    }

    @After
    public void stopServer() {
        // Runs after every test, passing or failing, so each test's server is stopped before the
        // next starts its own.
        server.stop();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds private fields too, but only on the named class and not on its
        // superclasses. setAccessible lets a private static be written, and the null target works
        // only because the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is checked after each idle and before the time check, so a condition
            // met on the last round still passes; an exception thrown by the condition ends the
            // wait at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** A feed ad as the ad SDK hands it to a list: its own view, of the image mode, no download. */
    protected static TTNativeExpressAd feedAd(View view, int imageMode) {
        // Only the view and the image mode come from the caller; the listener setters, render and
        // destroy do nothing.
        return new TTNativeExpressAd() {
            public View getExpressAdView() { return view; }
            public int getInteractionType() { return 3; }
            public int getImageMode() { return imageMode; }
            public void setDownloadListener(TTAppDownloadListener listener) { }
            public void setExpressInteractionListener(ExpressAdInteractionListener listener) { }
            public void render() { }
            public void destroy() { }
        };
    }
}
