/*
 * Looks up the toolbar, content layout and recycler view of a ReplaceRuleActivity under a source
 * view and stores them in its fields, after the parent binding runs. unbind nulls those fields
 * before calling the parent unbind. Each lookup is required, so a missing id fails while binding.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;

public class ReplaceRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReplaceRuleActivity target;

  public ReplaceRuleActivity_ViewBinding(ReplaceRuleActivity target) {
    // With no source given, the views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceRuleActivity_ViewBinding(ReplaceRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplaceRuleActivity target = this.target;
    // The target is held only until the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llContent = null;
    target.recyclerView = null;

    super.unbind();
  }
}
