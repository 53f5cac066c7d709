package com.evvenix.advert.activity;

import android.app.Activity;

/**
 * Base of the splash screen. The ad service it belongs to is not rebuilt here, so it shows no ad.
 */
public class BaseAdvertActivity extends Activity {
}
