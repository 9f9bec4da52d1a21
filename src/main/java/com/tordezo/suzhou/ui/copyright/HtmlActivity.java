package com.tordezo.suzhou.ui.copyright;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;

public class HtmlActivity extends AppBaseActivity {
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so the base activity must already
        // have inflated the layout from setLayoutId and filled the @BindView fields.
        webview.loadUrl("file:///android_asset/copyright.html");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
