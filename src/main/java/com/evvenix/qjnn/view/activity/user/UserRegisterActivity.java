/*
 * Runs the sign-up screen. A click on bt_go validates the form, then passes a User to
 * UserRegisterPresenter.register. The User holds the email and password with whitespace removed
 * and the nickname as typed. onRegisterSuccess with a non-null user stores it in UserManager and
 * closes the screen. A null user or onRegisterdFail shows the "already registered" toast and keeps
 * the form. The fab only closes the screen, and no progress bar is shown while the request runs.
 */
package com.evvenix.qjnn.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseActivity;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.UserRegisterPresenter;
import com.evvenix.qjnn.presenter.contract.UserRegisterContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UserRegisterActivity extends MBaseActivity<UserRegisterContract.Presenter> implements UserRegisterContract.View {
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.et_username)
    EditText mEmail;
    @BindView(R.id.et_nickname)
    EditText mNickname;
    @BindView(R.id.et_password)
    EditText mPwd;
    @BindView(R.id.et_repeatpassword)
    EditText mRepeatPwd;
    @BindView(R.id.bt_go)
    Button mBtnGo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserRegisterActivity.class));
    }

    @Override
    protected UserRegisterContract.Presenter initInjector() {
        return new UserRegisterPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateActivity() {

    }

    @Override
    protected void bindView() {
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkUserForm()) {
                    User user = new User();
                    user.setEmail(mEmail.getText().toString().replaceAll("\\s*", ""));
                    user.setPassword(mPwd.getText().toString().replaceAll("\\s*", ""));
                    // The nickname is sent as typed, without whitespace removal, which matches the
                    // raw value that checkUserForm checked.
                    user.setNickname(mNickname.getText().toString());
                    mPresenter.register(user);
                }
            }
        });


        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Checks run in this order, and the first failure shows its toast and returns false. The order
     * is: nickname empty or flagged by StringUtils.checkSensitiveWords, passwords unequal, email
     * empty or badly formed, password empty, password not 6 to 12 characters, nickname not 1 to 12
     * characters. Example: nickname "Tom" and passwords "abc"/"abc" pass the match but fail on
     * length, since 3 is below 6.
     */
    private boolean checkUserForm() {
        String email = mEmail.getText().toString().replaceAll("\\s*", "");
        String password = mPwd.getText().toString().replaceAll("\\s*", "");
        // The repeat field is stripped like the password, so equal entries always match.
        String rep = mRepeatPwd.getText().toString().replaceAll("\\s*", "");
        String nick = mNickname.getText().toString();

        if (TextUtils.isEmpty(nick) || StringUtils.checkSensitiveWords(nick)) {
            HintUtils.showToast(this, "请换个昵称吧");
            return false;
        }

        // Both values are compared after stripping, so "abc 123" and "abc123" count as equal.
        if (!password.equals(rep)) {
            HintUtils.showToast(this, "两次输入密码不一致");
            return false;
        }
        if (TextUtils.isEmpty(email) || !StringUtils.emailFormat(email)) {
            HintUtils.showToast(this, "邮箱格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            HintUtils.showToast(this, "请输入密码");
            return false;
        }
        if (!(password.length() >= 6 && password.length() <= 12)) {
            HintUtils.showToast(this, "请输入6~12位密码");
            return false;
        }
        // The nickname is never stripped, so its spaces count toward the limit. A 13-character
        // nickname is rejected here.
        if (!(nick.length() >= 1 && nick.length() <= 12)) {
            HintUtils.showToast(this, "请输入1~12位昵称");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRegisterSuccess(User user) {
        if (user != null) {
            // Storing the user here lets UserLoginActivity, if it started this screen, close
            // itself in its next onResume.
            UserManager.uniqueInstance().setUser(user);
            finish();
            HintUtils.showToast(this, "注册成功！");
        } else {
            HintUtils.showToast(this, "该邮箱或昵称已注册，换个邮箱吧！");
        }
    }

    @Override
    public void onRegisterdFail() {
        HintUtils.showToast(this, "该邮箱或昵称已注册，换个邮箱吧！");
    }

}
