package com.evvenix.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvenix.base.GameApplicationContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the guide's screens: an AppCompat activity whose theme gives it an action bar. It makes
 * sure the application context and the image loader the guide reads are set before a screen
 * builds its views, since any guide screen may be the first one an intent opens.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApplicationContext.mContext = getApplicationContext();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }

    /**
     * Shows the home button in the action bar, so a screen can handle android.R.id.home as back.
     */
    public void setActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hiddenAcitonBar() {
        getSupportActionBar().hide();
    }

    public Activity getCurrentActivity() {
        return this;
    }
}
