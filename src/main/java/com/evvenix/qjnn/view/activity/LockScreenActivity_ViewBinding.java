/*
 * Binds the lock screen's pattern view, title text and cancel text to the activity by resource ID,
 * and releases them on unbind. When no source view is given, it uses the window's decor view.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;

public class LockScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LockScreenActivity target;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes any later unbind throw, so the views are
    // released exactly once; the base unbind runs last.
    this.target = null;

    target.mPatternLockView = null;
    target.mTitle = null;
    target.mCancel = null;

    super.unbind();
  }
}
