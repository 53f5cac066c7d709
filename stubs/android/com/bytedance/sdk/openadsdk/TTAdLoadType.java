/*
 * Stand-in for the Pangle ad SDK (not served; ad services are not rebuilt): a plain stand-in with
 * no ad content. How an ad request is meant to be loaded.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    /**
     * The SDK's enum also defines other load types.
     */
    PRELOAD
}
