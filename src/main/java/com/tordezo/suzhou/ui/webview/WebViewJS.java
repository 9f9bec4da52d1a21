/*
 * Exposes backToMain to page JavaScript through @JavascriptInterface; the call finishes the
 * hosting activity if one was supplied.
 */
package com.tordezo.suzhou.ui.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebViewJS {

    private Activity activity ;

    public WebViewJS(Activity activity){
        this.activity = activity ;
    }

    @JavascriptInterface
    public void backToMain(){
        if(activity != null){
            activity.finish();
        }
    }

}
