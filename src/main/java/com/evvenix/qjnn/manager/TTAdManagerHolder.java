/*
 * Starts the ad SDK lazily: on first use, get calls init with the application, and init passes the
 * app name and the current AppConstant.TTAPPID to TTAdSdk. UpdateManager also calls init directly
 * once a config with an app id has arrived.
 */
package com.evvenix.qjnn.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.constant.AppConstant;

/**
 * Holds the Pangle ad SDK: it is started once with the configured app id (AppConstant.TTAPPID), and
 * every ad screen takes its TTAdManager from here.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            init(MApplication.getInstance());
        }
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Context context) {
        // The id is read when this call runs, so it is only set if applyAdIds has already run.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AppConstant.TTAPPID)
                .appName(context.getString(R.string.app_name))
                .build());
        sInit = true;
    }
}
