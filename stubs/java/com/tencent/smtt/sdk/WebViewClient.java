/* Stand-in for the Tencent X5 browser SDK's WebViewClient (com.tencent.smtt.sdk; see QbSdk). */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /** True when the client handles the navigation itself; false lets the WebView load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
