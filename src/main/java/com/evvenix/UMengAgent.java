package com.evvenix;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Session tracking for screens that are not tracked by their base class, on the Umeng SDK.
 */
public class UMengAgent {

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
