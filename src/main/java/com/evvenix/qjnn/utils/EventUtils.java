/*
 * The two public entry points share onAdEvent. It packs the ad id, as a string, and the showing
 * type into a map under the keys id and type, then sends it with MobclickAgent under the event
 * name.
 */
package com.evvenix.qjnn.utils;

import com.evvenix.qjnn.MApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events sent to Umeng: the showing and tapping of the app's own ads, with the ad id and
 * the place it showed in.
 */
public class EventUtils {

    public static final String EVENT_APP_AD_SHOW = "app_ad_show";
    public static final String EVENT_APP_AD_CLICK = "app_ad_click";

    public static void appAdShowEvent(int adId, String showType) {
        onAdEvent(EVENT_APP_AD_SHOW, adId, showType);
    }

    public static void appAdClickEvent(int adId, String showType) {
        onAdEvent(EVENT_APP_AD_CLICK, adId, showType);
    }

    private static void onAdEvent(String eventId, int adId, String showType) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(adId));
        map.put("type", showType);
        // The application context lets events be sent from any screen.
        MobclickAgent.onEvent(MApplication.getInstance(), eventId, map);
    }
}
