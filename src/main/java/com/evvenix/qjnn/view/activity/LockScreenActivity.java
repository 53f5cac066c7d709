/*
 * initData reads the mode and the stored pattern once, bindView picks the prompt from them, and
 * every finished drawing goes to onPatternDrawn. That method checks unlock mode first, then clear
 * mode when a pattern is stored, and otherwise runs the two-step set flow, whose first drawing
 * waits in mFirstPattern. Each success finishes the screen, so it never goes on working with a
 * changed stored pattern.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseActivity;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;

import java.util.List;

/**
 * The pattern lock, kept in the SettingStore key lock_screen_string. Mode "0" (from the account tab)
 * sets a pattern, drawn twice to confirm, or removes the one set when it is drawn again. Mode "2"
 * (the app's first page while a pattern is set) opens the main screen for the right pattern only.
 */
public class LockScreenActivity extends MBaseActivity<IPresenter> {
    /**
     * Any other mode value is treated as set-or-clear mode.
     */
    public static final String MODE_UNLOCK = "2";
    private static final String EXTRA_MODE = "mode";
    private static final String KEY_LOCK = "lock_screen_string";

    /**
     * Views used in bindView and onPatternDrawn; they must be bound before bindView runs.
     */
    PatternLockView mPatternLockView;
    TextView mTitle;
    TextView mCancel;

    private String mMode;
    private String mStoredPattern;
    /** The first drawing while a new pattern is being set, until it is confirmed. */
    private String mFirstPattern;

    public static void start(Context context, String mode) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_lock_screen;
    }

    @Override
    protected void initData() {
        mMode = getIntent().getStringExtra(EXTRA_MODE);
        // Defaults to "" when nothing is stored, and an empty value means no lock is set.
        mStoredPattern = UserManager.getExtraInfo(KEY_LOCK, "");
    }

    @Override
    protected void bindView() {
        if (MODE_UNLOCK.equals(mMode)) {
            mTitle.setText("请绘制解锁图案");
            mCancel.setText("退出");
        } else if (TextUtils.isEmpty(mStoredPattern)) {
            mTitle.setText("请绘制新的解锁图案");
            mCancel.setText("取消");
        } else {
            mTitle.setText("请绘制当前图案以清除锁屏");
            mCancel.setText("取消");
        }
        // Cancel leaves without changes. In unlock mode this means the main screen is not opened.
        mCancel.setOnClickListener(v -> finish());
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The dots are turned into a string and compared as a whole string with the stored
                // or first pattern.
                onPatternDrawn(PatternLockUtils.patternToString(mPatternLockView, pattern));
            }

            @Override
            public void onCleared() {
            }
        });
    }

    private void onPatternDrawn(String drawn) {
        if (MODE_UNLOCK.equals(mMode)) {
            if (drawn.equals(mStoredPattern)) {
                NewMainActivity.start(this);
                finish();
            } else {
                showWrong("图案错误，请重新绘制");
            }
        } else if (!TextUtils.isEmpty(mStoredPattern)) {
            if (drawn.equals(mStoredPattern)) {
                // Storing "" leaves the same state as never having set a pattern.
                UserManager.setExtraInfo(KEY_LOCK, "");
                toast("锁屏图案已清除");
                finish();
            } else {
                showWrong("图案错误，请重新绘制");
            }
        } else if (mFirstPattern == null) {
            // The first drawing is kept and the view cleared so the user can draw it again to
            // confirm.
            mFirstPattern = drawn;
            mPatternLockView.clearPattern();
            mTitle.setText("请再次绘制图案确认");
        } else if (drawn.equals(mFirstPattern)) {
            UserManager.setExtraInfo(KEY_LOCK, drawn);
            toast("锁屏图案已设置");
            finish();
        } else {
            // A mismatch drops the first drawing. Example: the user draws A, then B, so the next
            // drawing starts over as a new first drawing.
            mFirstPattern = null;
            showWrong("两次图案不一致，请重新绘制");
        }
    }

    private void showWrong(String message) {
        // Marks the drawing as wrong, and the prompt text changes to say why.
        mPatternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
        mTitle.setText(message);
    }
}
