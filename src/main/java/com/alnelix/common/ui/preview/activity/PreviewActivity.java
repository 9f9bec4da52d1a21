/*
 * Shows a header line and an HTML body, passed in the "header" and "html" extras, in a TextView
 * and a RichEditor. The extras are read in onCreate but applied only from the WebChromeClient,
 * when load progress reaches 100. This way the HTML goes into the editor page only after that page
 * has loaded. The back icon only finishes.
 */
package com.alnelix.common.ui.preview.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.richeditor.RichEditor;

public class PreviewActivity extends BaseActivity {
    private RichEditor richEditor;
    private ImageView back;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_preview;
    }
    private String html,header;
    private TextView tv_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_header = (TextView) findViewById(R.id.tv_header);
        richEditor = (RichEditor) findViewById(R.id.richEditor);
        // If the extras are missing, html and header stay null and the progress callback skips
        // both.
        if(getIntent() != null){
            html = getIntent().getStringExtra("html");
            header = getIntent().getStringExtra("header");
        }
        // Fill in header and content once the editor page has finished loading
        richEditor.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Progress may report 100 more than once. Each time it writes the same values
                // again, which does no harm.
                if(i == 100){
                    if(!TextUtils.isEmpty(header)){
                        tv_header.setText(header);
                    }
                    // Null or empty HTML leaves the editor with whatever content its page loaded.
                    if(!TextUtils.isEmpty(html)){
                        richEditor.setHtml(html);
                    }
                }
            }
        });
    }
}
