/*
 * Shows one web page full-screen inside the app. onCreate reads the address and an optional title
 * from the starting intent, sets a new WebView as the whole content view, and loads the address.
 * The action bar's home button closes the screen through ActivityUtils.goBack.
 */
package com.evvenix.report.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;

/**
 * An in-app web page. Its callers hand the address under "url" (a welfare game's download page) or
 * under "VIEWTEMPLET_PARAM_WEBURL" with the title under "VIEWTEMPLET_PARAM_TITLE" (a task's page).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar();
        String url = getIntent().getStringExtra("url");
        // The "url" key wins, and the other key is read only when "url" is absent, so an intent
        // that carries both loads the "url" address.
        if (url == null) {
            url = getIntent().getStringExtra("VIEWTEMPLET_PARAM_WEBURL");
        }
        String title = getIntent().getStringExtra("VIEWTEMPLET_PARAM_TITLE");
        // Without a title extra, the bar keeps the title the activity already has.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes this screen instead of navigating up to a declared parent.
            ActivityUtils.goBack(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
