/*
 * Opens the URL passed in an intent extra in a WebView with JavaScript and DOM storage on, and
 * gives page scripts a bridge object under the name "android". gotoActivity writes the extra that
 * onCreate reads, and the back key walks the page history before it closes the screen.
 */
package com.tordezo.suzhou.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;

/**
 * Shows a web app (such as iCensor) full screen. Its pages close the screen through the
 * JavaScript bridge WebViewJS (window.android.backToMain()).
 */
public class WebViewActivity extends AppBaseActivity {
    private static final String EXTRA_URL = "url";
    private WebView webView;

    public static void gotoActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is not an activity has no task for the new screen to join, so Android
        // needs FLAG_ACTIVITY_NEW_TASK to start it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, tapped links would leave this WebView for another app.
        webView.setWebViewClient(new WebViewClient());
        // The interface is added before loadUrl so that it is already there when the first page
        // loads.
        webView.addJavascriptInterface(new WebViewJS(this), "android");
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
