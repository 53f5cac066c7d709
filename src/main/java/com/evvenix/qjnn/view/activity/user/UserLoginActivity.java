/*
 * Runs the email login screen. A click on bt_go validates the form, shows the progress bar and
 * passes a User built from the inputs, with whitespace removed, to UserLoginPresenter.login. One
 * of the two presenter callbacks then hides the bar. A non-null user is stored in UserManager,
 * announced on RxBus under "user_login", and the screen closes. onResume also closes the screen
 * whenever UserManager already holds a user, for example after a sign-up started from the fab.
 */
package com.evvenix.qjnn.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseActivity;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.UserLoginPresenter;
import com.evvenix.qjnn.presenter.contract.UserLoginContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.ResetPwdActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.RxBus;

public class UserLoginActivity extends MBaseActivity<UserLoginContract.Presenter> implements UserLoginContract.View {
    @BindView(R.id.et_username)
    EditText mEmail;
    @BindView(R.id.et_password)
    EditText mPwd;
    @BindView(R.id.bt_go)
    Button mBtnGo;
    @BindView(R.id.cv)
    CardView mCv;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.forget)
    TextView mForget;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserLoginActivity.class));
    }

    @Override
    protected UserLoginContract.Presenter initInjector() {
        return new UserLoginPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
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
                    // The bar is shown before the request starts, and both onLoginSuccess and
                    // onLogindFail hide it.
                    showProgressBar();
                    mPresenter.login(user);
                }
            }
        });


        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserRegisterActivity.start(UserLoginActivity.this);
            }
        });

        mForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetPwdActivity.start(UserLoginActivity.this);
            }
        });
    }

    /**
     * Returns true only when the stripped email is non-empty and passes StringUtils.emailFormat,
     * and the stripped password has 6 to 12 characters. At the first rule that fails, it shows a
     * toast and returns false. Example: "ab c12" strips to "abc12", which has 5 characters, so it
     * is rejected.
     */
    private boolean checkUserForm() {
        String email = mEmail.getText().toString().replaceAll("\\s*", "");
        String password = mPwd.getText().toString().replaceAll("\\s*", "");

        if (TextUtils.isEmpty(email) || !StringUtils.emailFormat(email)) {
            HintUtils.showToast(this, "邮箱格式不正确");
            return false;
        }
        // Length is counted after whitespace is removed, so spaces never help a short password
        // reach 6 characters.
        if (!(password.length() >= 6 && password.length() <= 12)) {
            HintUtils.showToast(this, "请输入6~12位密码");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            HintUtils.showToast(this, "请输入密码");
            return false;
        }
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user returns to this screen, onRestart runs before onResume, so the fab is
        // hidden here and shown again right after.
        mFab.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFab.setVisibility(View.VISIBLE);
        // A user already present in UserManager means login has been done elsewhere, for example
        // by registration, so this screen closes itself.
        if (UserManager.uniqueInstance().getUser() != null) {
            finish();
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        hideProgressBar();
        // A null user counts as a failed login even though this success callback fired, and the
        // form stays open.
        if (user != null) {
            UserManager.uniqueInstance().setUser(user);
            HintUtils.showToast(this, "登录成功");
            // Any subscriber to the "user_login" tag receives the logged-in user before this
            // screen finishes.
            RxBus.get().post("user_login",user);
            finish();
        } else {
            HintUtils.showToast(this, "登录出错，请核对账户密码，如需帮助请反馈");
        }
    }

    @Override
    public void onLogindFail() {
        HintUtils.showToast(this, "用户名或密码错误，请重试");
        hideProgressBar();
    }
}
