/*
 * Screen with no presenter that shows the installed version name, read from the package manager,
 * under the fixed title.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

/**
 * About the app: its name and the version installed.
 */
public class AboutActivity extends BackActivity<IPresenter> {

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected IPresenter initInjector() {
        // No presenter is needed, because all data comes from the package manager.
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected String getDefaultTitle() {
        return "关于";
    }

    @Override
    protected void initData() {
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // Flag 0 asks only for basic package info. The text is "版本 " followed by versionName.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found, in which case the version
            // line stays blank.
            tvVersion.setText("");
        }
    }
}
