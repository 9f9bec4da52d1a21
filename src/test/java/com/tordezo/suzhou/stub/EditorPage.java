package com.tordezo.suzhou.stub;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.eltalor.mricheditor.RichEditorCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The manuscript editors' page (src/main/assets/richEditor.html) played in Java, as no script runs
 * under Robolectric (take it with @Config(shadows = EditorPage.class)): of the scripts that
 * RichEditorAction sends, RE.insertHtml replaces the whole body, RE.insertImage adds a picture at the
 * caret (the end), and the request for the HTML is answered through the page's JS interface.
 */
@Implements(WebView.class)
public class EditorPage extends ShadowWebView {

    private String body = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:RE.insertHtml(")) {
            body = argument(url);
        } else if (url.startsWith("javascript:RE.insertImage(")) {
            body += "<img src=\"" + argument(url) + "\"><br>";
        } else if (url.equals("javascript:MRichEditor.returnHtml(RE.getHtml())")) {
            RichEditorCallback page = (RichEditorCallback) getJavascriptInterface("MRichEditor");
            String html = body;
            new Handler(Looper.getMainLooper()).post(() -> page.returnHtml(html));
        }
    }

    /** The script's one string argument, as RichEditorAction quotes it. */
    private static String argument(String script) {
        String quoted = script.substring(script.indexOf("('") + 2, script.lastIndexOf("')"));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < quoted.length(); i++) {
            char c = quoted.charAt(i);
            if (c != '\\') {
                s.append(c);
            } else if (quoted.charAt(++i) == 'x' || quoted.charAt(i) == 'u') {
                int digits = quoted.charAt(i) == 'x' ? 2 : 4;
                s.append((char) Integer.parseInt(quoted.substring(i + 1, i + 1 + digits), 16));
                i += digits;
            } else {
                char e = quoted.charAt(i);
                s.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e);
            }
        }
        return s.toString();
    }
}
