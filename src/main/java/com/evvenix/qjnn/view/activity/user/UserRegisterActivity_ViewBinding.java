/*
 * Attaches the sign-up form's views to a UserRegisterActivity by their ids and detaches them
 * again, building on BaseActivity_ViewBinding for the fields of its parent class. The one-argument
 * constructor searches the window decor view, and the other searches a given root. Each lookup is
 * required and typed, so a missing or mismatched view fails right away and the error names the
 * quoted field. unbind is allowed once per instance. It clears these six fields and then calls the
 * parent.
 */
package com.evvenix.qjnn.view.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UserRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserRegisterActivity target;

    @UiThread
    public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEmail'", EditText.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickname'", EditText.class);
        target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPwd'", EditText.class);
        target.mRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_repeatpassword, "field 'mRepeatPwd'", EditText.class);
        target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.bt_go, "field 'mBtnGo'", Button.class);
    }

    @Override
    public void unbind() {
        UserRegisterActivity target = this.target;
        // A repeated unbind throws here, before any field is cleared, so double cleanup fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFab = null;
        target.mEmail = null;
        target.mNickname = null;
        target.mPwd = null;
        target.mRepeatPwd = null;
        target.mBtnGo = null;

        // The parent is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
