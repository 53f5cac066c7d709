/*
 * Supplies the shared helpers of the app's activities on top of the MVP BaseActivity. Preferences
 * are built from the application context at construction. A progress dialog and a centred progress
 * bar are each created on first use and reused afterwards. Toasts, animated starts and a
 * background refresh of the logged-in user round it out. onCreate tints the status bar before the
 * base class runs, and onDestroy closes the dialog.
 */
package com.evvenix.qjnn.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BaseActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's screens: the preferences, the progress dialog and bar, toasts, and the member
 * record refreshed from the server.
 */
public abstract class MBaseActivity<T extends IPresenter> extends BaseActivity<T> {

    /**
     * The user settings (book-source sort, bookshelf group); ready before onCreate.
     */
    protected SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(MApplication.getInstance());

    /**
     * Uses the application context, because field initialisers run before the activity has its own
     * context attached.
     */
    protected PreferenceManager mPreference = new PreferenceManager(MApplication.getInstance());

    private ProgressDialog mProgressDialog;

    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar is tinted before the base class's
        // onCreate.
        initImmersionBar();
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty hook for subclasses; BackActivity calls it through super before setting up its
     * toolbar.
     */
    @Override
    protected void onCreateActivity() {
    }

    /**
     * Tints the status bar with the screen's colour.
     */
    public void initImmersionBar() {
        getWindow().setStatusBarColor(0xFF303F9F);
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            // Created once and reused. It is not cancelable, so only hideProgressDialog closes it,
            // not the back key or a tap outside.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog was ever made or it is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgressBar() {
        if (mProgressBar == null) {
            // Built once and added centred over android.R.id.content. Later calls only make it
            // visible again, so repeated shows never stack bars.
            mProgressBar = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mProgressBar,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mProgressBar.setVisibility(android.view.View.VISIBLE);
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            // GONE keeps the bar in the view tree, ready for the next show.
            mProgressBar.setVisibility(android.view.View.GONE);
        }
    }

    public void startActivityByAnim(Intent intent, int enterAnim, int exitAnim) {
        startActivity(intent);
        // Must follow startActivity so the animations apply to that transition.
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the stored user with the server's copy, as the account tab does; nothing happens
     * when nobody is logged in.
     */
    public void updateMemberInfo() {
        // With nobody logged in there is no id to ask about.
        User user = UserManager.uniqueInstance().getUser();
        if (user == null) {
            return;
        }
        // The request runs on the AsyncTask thread pool, and the answer arrives on the main
        // thread, where it replaces the stored user. A null answer leaves the stored user
        // unchanged.
        RestClientFactory.createApi().getMemberInfo(user.getId())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            UserManager.uniqueInstance().setUser(user);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing dialog's window from outliving the activity.
        hideProgressDialog();
        super.onDestroy();
    }
}
