/*
 * Holds mutable static ad ids shared across the app. Any code may reassign them, so readers see
 * whatever the most recent config wrote.
 */
package com.evvenix.qjnn.constant;

/**
 * The ad ids the app hands to the ad SDKs. They come from the start-up config (UpdateManager fills
 * them from the stored config before each check and again from its answer), so they are empty until
 * a config has named them; an empty id, or the server's placeholder DefaultAdAppID, means no ad.
 */
public class AppConstant {

    /** The placeholder app id the config sends when no ad account is set up. */
    public static final String DefaultAdAppID = "0";

    /** The 广点通 (QQ) app id. */
    public static String APPID = "";

    /**
     * Each TT-prefixed id starts empty, like APPID, and keeps that value until a config assigns
     * one.
     */
    public static String TTAPPID = "";
    public static String TTNativeExpressPosID = "";
    public static String TTInterteristalPosID = "";
    public static String TTInterteristalPosID1 = "";
    public static String TTInterteristalPosID2 = "";
    public static String TTBannerPosID1 = "";
    public static String TTRewardVideoId = "";
}
