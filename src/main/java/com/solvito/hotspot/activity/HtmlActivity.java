/*
 * Shows a web page in this activity. onCreate enables JavaScript, gives the WebView a plain
 * WebViewClient and loads the "url" extra; with no extra, the page stays blank.
 */
package com.solvito.hotspot.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnelix.bizbase.base.BaseActivity;
import com.solvito.hotspot.R;

/**
 * Shows a news article's web page (extra "url") inside the app.
 */
public class HtmlActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.hotspot_activity_html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.wv_html);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links that are tapped open in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
