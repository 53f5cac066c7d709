/*
 * Shows the signed-in user's bound email in a single padded TextView, built in code. The up arrow
 * in the action bar leaves the screen through ActivityUtils.goBack.
 */
package com.evvenix.module.user.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.evvenix.base.AppEngine;
import com.evvenix.qjnn.bean.User;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;

/**
 * The signed-in user's account (the task list's "bind mobile" task opens it): the address the
 * account is bound to.
 */
public class UserAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar();
        getSupportActionBar().setTitle("我的账号");
        // The user is read once, on creation. A login or logout while the screen is open is not
        // reflected, and a null user shows the not-signed-in text.
        User user = AppEngine.getInstance().getUserInfoHelper().getUser();
        TextView text = new TextView(this);
        // setPadding takes pixels, so the margin's visible size varies with screen density.
        text.setPadding(40, 40, 40, 40);
        text.setText(user == null ? "未登录" : "账号：" + user.getEmail());
        setContentView(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here and consumed. Every other item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            ActivityUtils.goBack(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
