/*
 * Fills the scan activity's ZXingView, toolbar, app bar and flashlight button fields from a view
 * tree, after the mvp BaseActivity binding has handled the base views. Each lookup is required, so
 * a missing id or a view of another type raises an exception during construction. unbind clears
 * the stored target before nulling the four fields, so a repeated call throws instead of running
 * twice.
 */
package com.evvenix.qjnn.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QRCodeScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QRCodeScanActivity target;

  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
    super(target, source);

    this.target = target;

    // The descriptive string names the field in the exception message when this lookup fails.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", AppBarLayout.class);
    target.fabFlashlight = Utils.findRequiredViewAsType(source, R.id.fab_flashlight, "field 'fabFlashlight'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    QRCodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.toolbar = null;
    target.actionBar = null;
    target.fabFlashlight = null;

    super.unbind();
  }
}
