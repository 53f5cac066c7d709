package com.evvenix.advert.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evvenix.base.GameApplicationContext;

/**
 * Base of the splash screen. The ad service it belongs to is not rebuilt here, so it shows no ad:
 * it only sets the application context that the game data parser reads, before the splash starts
 * loading that data.
 */
public class BaseAdvertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApplicationContext.mContext = getApplicationContext();
    }
}
