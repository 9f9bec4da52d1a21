/* Stand-in for the Tencent X5 browser SDK's WebChromeClient (com.tencent.smtt.sdk; see QbSdk). */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    /** Loading progress, 0 to 100. */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
