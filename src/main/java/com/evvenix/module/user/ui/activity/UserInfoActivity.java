/*
 * Shows the signed-in user's nickname and points as two lines in a single padded TextView built in
 * code. The up arrow leaves through ActivityUtils.goBack.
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
 * The signed-in user's profile (the task list's "personal profile" task opens it): nickname and
 * points.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar();
        getSupportActionBar().setTitle("个人资料");
        // The user is fetched once, on creation. Points earned while the screen is open do not
        // appear until it is opened again, and a null user shows the not-signed-in text.
        User user = AppEngine.getInstance().getUserInfoHelper().getUser();
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        // The nickname and the points are joined with a newline, so both fit in the one TextView.
        text.setText(user == null ? "未登录" : "昵称：" + user.getNickname() + "\n积分：" + user.getPoint());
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
