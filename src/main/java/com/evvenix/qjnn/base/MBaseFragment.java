/*
 * Gives fragments the same helpers as MBaseActivity. Preferences come from the application
 * context. The progress bar and animated starts are passed on to the host screen, which must be an
 * MBaseActivity for the bar to appear.
 */
package com.evvenix.qjnn.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.mvp.BaseFragment;
import com.evvenix.qjnn.mvp.impl.IPresenter;

/**
 * Base of the app's fragments: the preferences, toasts, and the progress bar and animated starts
 * of the screen that holds the fragment.
 */
public abstract class MBaseFragment<T extends IPresenter> extends BaseFragment<T> {

    protected SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(MApplication.getInstance());

    protected PreferenceManager mPreference = new PreferenceManager(MApplication.getInstance());

    public void showProgressBar() {
        // Any other host, or none while detached, makes this do nothing.
        if (getActivity() instanceof MBaseActivity) {
            ((MBaseActivity) getActivity()).showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (getActivity() instanceof MBaseActivity) {
            ((MBaseActivity) getActivity()).hideProgressBar();
        }
    }

    public void startActivityByAnim(Intent intent, int enterAnim, int exitAnim) {
        startActivity(intent);
        // The transition is applied only while attached; startActivity above has already run
        // either way.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public void toast(String msg) {
        // The application context lets the toast show even after the fragment has left its
        // activity.
        Toast.makeText(MApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int msgId) {
        Toast.makeText(MApplication.getInstance(), msgId, Toast.LENGTH_SHORT).show();
    }
}
