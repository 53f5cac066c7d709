/*
 * Stand-in for the Pangle ad SDK (not served; ad services are not rebuilt): a plain stand-in with
 * no ad content. A banner ad; TTAdNative never loads one (its loads answer onError).
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTBannerAd {

    View getBannerView();

    void setSlideIntervalTime(int intervalMillis);

    void setBannerInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
