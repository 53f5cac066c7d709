/*
 * Binds each view field of NewAccountFragment to its view in the inflated layout, and releases
 * those fields on unbind. The constructor resolves every field by resource id and expected type
 * after the base class binds its own fields. unbind is the reverse: it clears the target reference
 * and each field, then lets the base class clear its part.
 */
package com.evvenix.qjnn.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;

public class NewAccountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewAccountFragment target;

  /**
   * Every lookup is required: ButterKnife's findRequiredViewAsType throws if the id is missing
   * from the layout or the view has a different class. The quoted field name is only used in that
   * error message.
   */
  public NewAccountFragment_ViewBinding(NewAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    // The id to field pairs must match the @BindView annotations in the fragment, for example
    // R.id.vip going to the field imageView.
    target.memberCenter = Utils.findRequiredViewAsType(source, R.id.member_center, "field 'memberCenter'", LinearLayout.class);
    target.checkIn = Utils.findRequiredViewAsType(source, R.id.check_in, "field 'checkIn'", LinearLayout.class);
    target.userFav = Utils.findRequiredViewAsType(source, R.id.user_fav, "field 'userFav'", LinearLayout.class);
    target.setLock = Utils.findRequiredViewAsType(source, R.id.ll_set_lock, "field 'setLock'", LinearLayout.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'feedback'", LinearLayout.class);
    target.resetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'resetPwd'", LinearLayout.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
    target.llUserFav = Utils.findRequiredViewAsType(source, R.id.ll_user_fav, "field 'llUserFav'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llReplaceRule = Utils.findRequiredViewAsType(source, R.id.ll_replace_rule, "field 'llReplaceRule'", LinearLayout.class);
    target.llReadHistory = Utils.findRequiredViewAsType(source, R.id.read_history, "field 'llReadHistory'", LinearLayout.class);
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.memberInfo = Utils.findRequiredViewAsType(source, R.id.member_info, "field 'memberInfo'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.vip, "field 'imageView'", ImageView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.operate, "field 'tvOperate'", TextView.class);
  }

  /**
   * unbind can run only once per binding instance.
   */
  @Override
  public void unbind() {
    NewAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call finds null and throws IllegalStateException
    // instead of nulling the fields twice.
    this.target = null;

    // The fields are nulled so the fragment does not keep references to views whose layout has
    // been torn down.
    target.memberCenter = null;
    target.checkIn = null;
    target.userFav = null;
    target.setLock = null;
    target.feedback = null;
    target.resetPwd = null;
    target.llUse = null;
    target.llUserFav = null;
    target.llAbout = null;
    target.llDownload = null;
    target.llReplaceRule = null;
    target.llReadHistory = null;
    target.mLogout = null;
    target.mUserName = null;
    target.memberInfo = null;
    target.imageView = null;
    target.expireDate = null;
    target.mPoint = null;
    target.tvOperate = null;

    // The base class is unbound last, after this subclass has released its own fields.
    super.unbind();
  }
}
