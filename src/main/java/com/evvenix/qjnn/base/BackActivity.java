/*
 * Adds a toolbar-backed action bar with a back arrow to MBaseActivity screens. After the base hook
 * it installs mToolbar, sets the default title and the up arrow, and turns a tap on the arrow into
 * a back press.
 */
package com.evvenix.qjnn.base;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.evvenix.qjnn.mvp.impl.IPresenter;

/**
 * A screen with a toolbar and a back arrow. The toolbar becomes the action bar with the default
 * title before initData, where screens may set their own.
 */
public abstract class BackActivity<T extends IPresenter> extends MBaseActivity<T> {

    protected Toolbar mToolbar;

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // mToolbar must be assigned before this runs. When it is null, the theme's own action bar
        // is used, and without one the title and arrow are skipped.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getDefaultTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar title set before initData; the screen's label unless a screen names its own.
     */
    protected String getDefaultTitle() {
        return String.valueOf(getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back key and consumes the event.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
