/*
 * Keeps the logged-in user in memory and as JSON in the "SettingStore" preferences file, and
 * offers static string get/set helpers on that same file. getUser loads the stored JSON lazily the
 * first time it finds no cached user. setUser and clearUser write with commit, which waits for the
 * disk write. Login checks, member checks, the point check and first-page routing all derive from
 * this stored state.
 */
package com.evvenix.qjnn.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.log.RsLogger;
import com.evvenix.qjnn.log.RsLoggerManager;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.LockScreenActivity;
import com.evvenix.qjnn.view.activity.NewMainActivity;

public class UserManager {

    public static long INVALID_ID = -1L;
    private static final String TAG = "com.evvenix.qjnn.manager.UserManager";

    private static UserManager userManager;
    private User mUser;
    RsLogger rsLogger = RsLoggerManager.getLogger();
    /**
     * Opened when the class loads, from the application instance. MApplication must therefore be
     * initialized before anything touches UserManager.
     */
    private static SharedPreferences mSettingStore = MApplication.getInstance().getSharedPreferences("SettingStore", Context.MODE_PRIVATE);

    public UserManager() {
        init();
    }

    private Context context = MApplication.getInstance();

    public static UserManager uniqueInstance() {

        if (userManager == null) {

            synchronized (UserManager.class) {

                if (userManager == null) {

                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }


    public boolean isMember() {
        User user = getUser();
        if (user == null) return false;
        // Any member type other than 0 counts as a member. No stored user means not a member.
        return user.getMember_type() != 0;
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public User getUser() {

        // After a user is cached, the file is not read again until clearUser resets mUser.
        if (mUser == null) {
            String userJson = mSettingStore.getString("user", null);
            if (!TextUtils.isEmpty(userJson)) {
                mUser = JSON.parseObject(userJson, User.class);
            }
        }

        return mUser;
    }

    public void setUser(User mUser) {
        // Null is ignored, so logging out must go through clearUser.
        if (mUser != null) {
            String userJson = JSON.toJSONString(mUser, SerializerFeature.BrowserCompatible);
            mSettingStore.edit().putString("user", userJson).commit();
            this.mUser = mUser;
        }
    }

    public void clearUser() {

        mUser = null;
        // Writing null removes the "user" key, so the next getUser returns null.
        mSettingStore.edit().putString("user", null).commit();
    }


    public void init() {

    }

    public static void gotoFirstPage(Context context) {

        // Any non-empty stored lock string sends the user to the unlock screen instead of the main
        // screen.
        String stringLock = UserManager.getExtraInfo("lock_screen_string", "");
        if (TextUtils.isEmpty(stringLock)) {

            NewMainActivity.start(context);

        } else {
            LockScreenActivity.start(context, LockScreenActivity.MODE_UNLOCK);
        }
    }

    public static String getExtraInfo(String key) {

        return mSettingStore.getString(key, null);
    }

    public static String getExtraInfo(String key, String defaultV) {

        String value = mSettingStore.getString(key, null);
        // An empty string counts as missing here. The one-argument getExtraInfo returns it as
        // stored.
        if (value == null || "".equals(value)) {
            return defaultV;
        }
        return value;
    }

    public static boolean setExtraInfo(String key, String value) {

        // Returns commit's result, which is true when the write reached disk.
        return mSettingStore.edit().putString(key, value).commit();
    }

    /**
     * 用户行为资格验证
     *
     * @return
     */

    public boolean checkUserQualification(Context context) {

        if (UserManager.uniqueInstance().getUser() == null) {
            HintUtils.showToast(context, "请先登录");
            return false;
        }

        User user = UserManager.uniqueInstance().getUser();

        // Only a negative point value fails. Null points and zero points both pass.
        if (user.getPoint() != null && user.getPoint() < 0) {
            HintUtils.showToast(context, "积分不足啦，看看其他的吧");
            return false;
        }

        return true;
    }
}
