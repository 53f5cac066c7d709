package com.evvenix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.support.component.util.ToastUtil;

/**
 * Entry to the app's services for the guide: the signed-in user and the pages the guide opens
 * outside itself. Both go to the app's own account code (UserManager, UserLoginActivity).
 */
public class AppEngine {

    private static final AppEngine instance = new AppEngine();
    private final UserInfoHelper mUserInfoHelper = new UserInfoHelper();
    private final TopicHelper mTopicHelper = new TopicHelper();

    public static AppEngine getInstance() {
        return instance;
    }

    public UserInfoHelper getUserInfoHelper() {
        return mUserInfoHelper;
    }

    public TopicHelper getTopicHelper() {
        return mTopicHelper;
    }

    /**
     * The signed-in user, as UserManager keeps it.
     */
    public static class UserInfoHelper {

        public boolean isLogin() {
            return UserManager.uniqueInstance().isLogin();
        }

        /**
         * The user's id as text, or null when nobody is signed in.
         */
        public String getUserId() {
            User user = getUser();
            return user == null ? null : String.valueOf(user.getId());
        }

        public User getUser() {
            return UserManager.uniqueInstance().getUser();
        }

        /**
         * Opens a page of the user module; the only one asked for, inviting friends (type 3), is
         * not in this app.
         */
        public void gotoExternalPage(Context context, int pageType, Bundle extras) {
            tellPageMissing(context);
        }
    }

    /**
     * Opens pages outside the guide. The only page the guide asks for is the login page (type 0).
     */
    public static class TopicHelper {

        /**
         * Opens the login page for a result; the caller's onActivityResult gets requestCode when
         * it closes. extras, when given, go to the page.
         */
        public void gotoExternalPageForResult(Activity activity, int pageType, Bundle extras, int requestCode) {
            Intent intent = new Intent(activity, UserLoginActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private final GuessHelper mGuessHelper = new GuessHelper();
    private final StrategyHelper mStrategyHelper = new StrategyHelper();

    public GuessHelper getGuessHelper() {
        return mGuessHelper;
    }

    public StrategyHelper getmStrategyHelper() {
        return mStrategyHelper;
    }

    /**
     * Pages of the guessing module, which this app does not have (the task list's bet page).
     */
    public static class GuessHelper {

        public void gotoPage(Context context, int pageType, Bundle extras) {
            tellPageMissing(context);
        }
    }

    /**
     * Pages of the strategy module that this app does not have (the task list's card simulator).
     */
    public static class StrategyHelper {

        public void gotoExternalPage(Context context, int pageType, Bundle extras) {
            tellPageMissing(context);
        }
    }

    /** A page asked for that this app has not: the user is told so. */
    private static void tellPageMissing(Context context) {
        ToastUtil.showToast(context, "暂不支持该功能");
    }
}
