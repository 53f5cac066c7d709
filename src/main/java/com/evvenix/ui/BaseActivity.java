/*
 * Base activity with action-bar helpers; they reach the bar through getSupportActionBar, which is
 * null under a theme without an action bar.
 */
package com.evvenix.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the guide's screens: an AppCompat activity whose theme gives it an action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows the home button in the action bar, so a screen can handle android.R.id.home as back.
     */
    public void setActionBar() {
        // This only shows the arrow; each screen handles the click itself in
        // onOptionsItemSelected, as WebViewActivity does.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hiddenAcitonBar() {
        getSupportActionBar().hide();
    }

    public Activity getCurrentActivity() {
        return this;
    }
}
