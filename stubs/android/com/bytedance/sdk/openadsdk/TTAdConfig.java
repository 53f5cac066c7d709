/*
 * Stand-in for the Pangle ad SDK (not served; ad services are not rebuilt): a plain stand-in with
 * no ad content. The app's id and name given to TTAdSdk.init, taken and dropped, since no ad
 * service is contacted.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
