/*
 * Wraps one private SharedPreferences file with typed getters and setters, and collects the key
 * names the app stores in it. Each instance opens the file in its constructor. Reads go straight
 * to it, and each setter opens its own editor and saves with apply. The stored key is the
 * constant's string value, not the constant's name. Several values differ in case or spelling from
 * their constant names, and changing any value would orphan data already saved under the old
 * string.
 */
package com.evvenix.qjnn.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    /**
     * Every instance built with this name reads and writes the same store. Renaming it would start
     * from an empty file.
     */
    private static final String PREFERENCES_NAME = "4read_preferences";

    private SharedPreferences mSharedPreferences;

    public PreferenceManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param key The name of the preference to retrieve.

     */
    public String getString(String key) {
        // Returns null when the key is absent, so callers must handle null.
        return getString(key, null);
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    public String getString(String key, String defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        // The same applies to the other typed getters here.
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * Retrieve a Boolean value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // The default is returned only when the key is missing, never when it holds false.
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Retrieve an int value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    public int getInt(String key, int defaultValue) {
        // The default is returned only for a missing key. A stored 0 is returned as 0.
        return mSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Retrieve an long value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     */
    public long getLong(String key, long defaultValue) {
        // Values saved with putInt cannot be read here, because the stored type must be long.
        return mSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Set a String value in the preferences.
     *
     * @param key   The name of the preference to set.
     * @param value The new value for the preference.
     */
    public void putString(String key, String value) {

        // apply updates the in-memory copy at once and writes to disk in the background, with no
        // success result. A null value removes the key.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Set a Boolean value in the preferences.
     *
     * @param key   The name of the preference to set.
     * @param value The new value for the preference.
     */
    public void putBoolean(String key, boolean value) {

        // Each setter opens a separate editor, so several puts in a row are separate apply calls
        // rather than one batch.
        mSharedPreferences.edit().putBoolean(key, value).apply();

    }

    /**
     * Set an Int value in the preferences.
     *
     * @param key   The name of the preference to set.
     * @param value The new value for the preference.
     */
    public void putInt(String key, int value) {
        // A value written here must be read back with getInt. getLong on the same key would throw.
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Set an Long value in the preferences.
     *
     * @param key   The name of the preference to set.
     * @param value The new value for the preference.
     */
    public void putLong(String key, long value) {
        // A value written here must be read back with getLong, not getInt.
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Key constants start here. The string values are what is written to disk.
     */
    public static final String PREF_AD_TYPE = "PREF_AD_TYPE";
    public static final String PREF_AD_APP_ID = "PREF_AD_APP_ID";
    public static final String PREF_AD_REWARD_LIMIT = "PREF_AD_REWARD_LIMIT";
    public static final String PREF_AD_REWARD_COST = "PREF_AD_REWARD_COST";

    public static final String PREF_SYS_DATE = "PREF_SYS_DATE";

    public static final String PREF_AD_LIST_ID = "PREF_AD_LIST_ID";

    public static final String PREF_AD_BANNER_ID = "PREF_AD_BANNER_ID";

    /**
     * The spelling of these names and values must be kept exactly, since the stored key is the
     * string itself.
     */
    public static final String PREF_AD_Interteristal_ID = "PREF_AD_Interteristal_ID";
    public static final String PREF_AD_Interteristal_ID1 = "PREF_AD_Interteristal_ID1";
    public static final String PREF_AD_Interteristal_ID2 = "PREF_AD_Interteristal_ID2";
    public static final String PREF_AD_SPLASH_ID = "PREF_AD_SPLASH_ID";

    public static final String PREF_AD_REWARD_SHOW_COUNT = "PREF_AD_REWARD_SHOW_COUNT";
    public static final String PREF_LAST_AD_SHOW = "PREF_LAST_AD_SHOW";

    public static final String PREF_AD_TT_REWARD_VIDEO_ID = "PREF_AD_TT_REWARD_VIDEO_ID";//头条激励广告

    public static final String PREF_AD_TT_BANNER_ID1 = "PREF_AD_TT_BANNER_ID1";
    public static final String PREF_AD_TT_BANNER_ID = "PREF_AD_TT_BANNER_ID";

    public static final String PREF_AD_TT_Interteristal_ID1 = "PREF_AD_TT_Interteristal_ID1";//头条插屏广告1
    public static final String PREF_AD_TT_Interteristal_ID2 = "PREF_AD_TT_Interteristal_ID2";//头条插屏广告2
    public static final String PREF_AD_TT_Interteristal_ID = "PREF_AD_TT_Interteristal_ID";//头条插屏广告

    public static final String PREF_AD_TT_SPLASH_ID = "PREF_AD_TT_SPLASH_ID";//头条开屏广告
    public static final String PREF_AD_TT_APP_ID = "PREF_AD_TT_APP_ID";//头条APP ID

    public static final String PREF_AD_PIC_ID = "PREF_AD_PIC_ID";//图片广告位ID
    public static final String PREF_AD_PIC_TEXT_ID = "PREF_AD_PIC_TEXT_ID";//图文广告位ID

    public static final String PREF_DOWNLOAD_LIMIT = "PREF_DOWNLOAD_LIMIT";

    public static final String PREF_MEMBER_SHOW = "PREF_MEMBER_SHOW";

    /**
     * Lower-case, unlike most keys here. Key lookups are case-sensitive, so the value must stay
     * exactly as written.
     */
    public static final String PREF_DOMAIN_URL = "pref_domain_url";

    public static final String PREF_NOTICE_VERSION = "PREF_NOTICE_VERSION";

    public static final String PREF_NOTICE_CONTENT = "PREF_NOTICE_CONTENT";

    /**
     * Also lower-case. Callers must use the constant rather than retyping the key.
     */
    public static final String PREF_DOWNLOAD_PAGE_URL = "pref_download_page_url";

    public static final String PREF_PP_CARTOON_COST = "PREF_PP_CARTOON_COST";

    public static final String PREF_MAIN_NOTICE = "pref_main_notice";

    public static final String PREF_MEMBER_SWITCH = "PREF_MEMBER_SWITCH";

    public static final String PREF_MEMBER_ACTIVE_COUNT = "PREF_MEMBER_ACTIVE_COUNT";

    public static final String PREF_SELF_AD_LIST = "PREF_SELF_AD_LIST";

    public static final String PREF_SHOW_SELF_AD = "PREF_SHOW_SELF_AD";

    public static final String PREF_SELF_AD_CHANNEL = "PREF_SELF_AD_CHANNEL";

    public static final String PREF_SELF_AD_CHANNEL_POS = "PREF_SELF_AD_CHANNEL_POS";

    public static final String PREF_SELF_AD_MAP = "PREF_SELF_AD_MAP";

    public static final String PREF_FREE_AD_COUNT = "PREF_FREE_AD_COUNT";

    /**
     * Lower-case like the other few. Any stored app version lives under this exact string.
     */
    public static final String PREF_APP_VERSION = "pref_app_version";

    public static final String PREF_FIND_MORE_URL = "PREF_FIND_MORE_URL";

    public static final String PREF_POST_AD_SHOW_COUNT = "PREF_POST_AD_SHOW_COUNT";

    /**
     * The stored string differs from the constant name. Data saved so far sits under the value's
     * spelling.
     */
    public static final String PREF_CARTOON_AD_SHOW_COUNT = "PREF_CATOON_AD_SHOW_COUNT";

    public static final String PREF_BANNER_AD_SHOW_COUNT = "PREF_BANNER_AD_SHOW_COUNT";

    /**
     * Follows the same spelling as the other interstitial keys above.
     */
    public static final String PREF_Interteristal_AD_SHOW_COUNT = "PREF_Interteristal_AD_SHOW_COUNT";

    public static final String PREF_AUDIO_PLAY_COUNT = "PREF_AUDIO_PLAY_COUNT";

    public static final String PREF_AUDIO_PLAY_LIMIT = "PREF_AUDIO_PLAY_LIMIT";

    public static final String PREF_AUDIO_PLAY_COST = "PREF_AUDIO_PLAY_COST";

    public static final String PREF_SHOW_PAY = "PREF_SHOW_PAY";

    public static final String PREF_MEMBER_PAY_TYPE = "PREF_MEMBER_PAY_TYPE";

    public static final String PREF_AD_TT_NATIVE_ID1 = "PREF_AD_TT_NATIVE_ID1";

    public static final String PREF_AD_TT_NATIVE_ID = "PREF_AD_TT_NATIVE_ID";

}
