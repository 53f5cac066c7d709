/*
 * Robolectric test of the launch screen's no-network popup. It first starts the activity with the
 * emulated default network and expects no alert. It then clears the active network through the
 * ConnectivityManager shadow, starts a second instance, and checks that an alert with the
 * no-network message is showing. It also checks that the static 全局上下文 holds that second instance.
 */
package com.Google.Inc.yctc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screen tells the user with a popup when the device has no network, and shows none when it has.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void popupShowsOnlyWithoutNetwork() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // getLatestAlertDialog is null while no alert has been shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what a connectivity check reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("当前没有网络连接，请检查网络设置",
                ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        // The second, most recently created instance has to be the one held in the static field.
        assertEquals(activity, MainActivity.全局上下文);
    }
}
