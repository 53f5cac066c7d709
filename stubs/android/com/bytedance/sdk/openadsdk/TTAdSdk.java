/*
 * Stand-in for the Pangle ad SDK (not served; ad services are not rebuilt): a plain stand-in with
 * no ad content. The SDK's entry: init contacts no ad service, and the one TTAdManager serves every
 * caller.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        // Both arguments are ignored; the SDK configures itself from them.
        return AD_MANAGER;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
