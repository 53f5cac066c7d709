/*
 * Stand-in for the Pangle ad SDK (not served; ad services are not rebuilt): a plain stand-in with
 * no ad content. Constants the app passes to the SDK.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    /** The scene in which a full-screen video is shown. */
    enum RitScenes {
        /**
         * The SDK's RitScenes holds more scenes than this one.
         */
        GAME_GIFT_BONUS
    }
}
