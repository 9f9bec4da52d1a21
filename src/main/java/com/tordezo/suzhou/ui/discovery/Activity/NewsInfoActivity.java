/*
 * Fills a news page from intent extras. Nothing is fetched here: the WebView shows either the
 * passed HTML or the page at completeUrl, and right_view hands that URL to WebViewActivity.
 */
package com.tordezo.suzhou.ui.discovery.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.ui.webview.WebViewActivity;

/**
 * 新闻详情: title, source line and the article's HTML (extras title, source, html, completeUrl, pic).
 * With no HTML the original page is loaded; right_view opens the original page. Started by a news
 * or clue row and by action activity.SZNewsInfoActivity.action (hot news).
 */
public class NewsInfoActivity extends AppBaseActivity {
    @BindView(R.id.topbar)
    LinearLayout mToolbar;
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.news_webview)
    WebView news_webview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_xuanti)
    RelativeLayout rl_xuanti;
    @BindView(R.id.rl_gaojian)
    RelativeLayout rl_gaojian;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.right_view)
    RelativeLayout right_view;

    /**
     * Kept as a field because the right_view click reads it after onCreate has returned.
     */
    private String completeUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra may be missing; a missing title or source just leaves its text view empty.
        String html = getIntent().getStringExtra("html");
        completeUrl = getIntent().getStringExtra("completeUrl");
        title.setText("新闻详情");
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_source.setText(getIntent().getStringExtra("source"));
        // With a WebViewClient set, links open inside this WebView instead of in a browser app.
        news_webview.setWebViewClient(new WebViewClient());
        // HTML takes precedence over the URL. When both are empty, the page stays blank.
        if (!TextUtils.isEmpty(html)) {
            // completeUrl serves as the base URL, so relative image and link paths in the HTML
            // resolve against the article's page. A null base falls back to about:blank.
            news_webview.loadDataWithBaseURL(completeUrl, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(completeUrl)) {
            news_webview.loadUrl(completeUrl);
        }
        // Hiding the button when there is no URL keeps its click from passing an empty address to
        // WebViewActivity.
        right_view.setVisibility(TextUtils.isEmpty(completeUrl) ? View.GONE : View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.gotoActivity(NewsInfoActivity.this, completeUrl);
            }
        });
    }
}
