/*
 * start passes the URL as an extra. initData configures the WebView with JavaScript and DOM
 * storage on and a plain WebViewClient, and firstRequest loads the URL. The empty default title is
 * replaced by each page's title as it arrives. onDestroy destroys the WebView before the
 * activity's own teardown.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page (the member type's web payment) in the TBS WebView; links open in place, the page's
 * title becomes the screen's, and Back goes back through the pages first.
 */
public class X5WebViewActivity extends BackActivity<IPresenter> {
    private static final String EXTRA_URL = "url";

    private WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_x5_web_view;
    }

    @Override
    protected String getDefaultTitle() {
        // Empty until the page reports its title.
        return "";
    }

    @Override
    protected void initData() {
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A default WebViewClient keeps clicked links loading in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The action bar may be absent, so the title is set only when it exists.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
            }
        });
    }

    @Override
    protected void firstRequest() {
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and closes the screen only at the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
