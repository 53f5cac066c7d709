/*
 * A plain container screen. It takes a title through start, puts it on the toolbar when there is
 * both a title and a toolbar, and fills R.id.container with a new AudioFilterFragment, which does
 * all the loading. It has no presenter of its own.
 */
package com.evvenix.qjnn.audio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

public class AudioFilterActivity extends BackActivity<IPresenter> {
    private String mTitle;

    @Override
    protected void initData() {
        Bundle args = getIntent().getExtras();
        // Read under the same key that start writes. An empty title leaves the toolbar untouched.
        mTitle = args.getString("reader.intent.extra.EXTRA_TITLE");
        if (!TextUtils.isEmpty(mTitle) && null != mToolbar) {
            mToolbar.setTitle(mTitle);
        }
    }

    public static void start(Context context, String title) {
        Intent starter = new Intent(context, AudioFilterActivity.class);
        Bundle args = new Bundle();
        args.putString("reader.intent.extra.EXTRA_TITLE", title);
        starter.putExtras(args);
        context.startActivity(starter);
    }


    @Override
    protected void bindView() {
        // Each call builds a new fragment, and replace swaps out whatever was in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, AudioFilterFragment.newInstance()).commit();
    }


    /**
     * No presenter is needed here, because the fragment creates its own.
     */
    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_container;
    }

    @Override
    protected String getDefaultTitle() {
        return "主播专区";
    }

}
