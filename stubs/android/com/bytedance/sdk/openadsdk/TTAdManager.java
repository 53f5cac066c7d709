/*
 * Stand-in for the Pangle ad SDK (not served; ad services are not rebuilt): a plain stand-in with
 * no ad content. Hands out ad loaders; asks for no permission, since no ad is fetched.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
