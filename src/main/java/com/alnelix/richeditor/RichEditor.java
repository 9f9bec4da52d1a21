/*
 * Commands are built as RE.* script strings with their arguments quoted, then run at once if the
 * page has loaded, or queued until onPageFinished runs them in order. Reports from the page arrive
 * through Bridge on the main thread, where they replace the held HTML, set canSave and fire a
 * one-shot listener. setHtml updates the held HTML at once as well, so getHtml reflects it before
 * the page reports back.
 */
package com.alnelix.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView editing HTML in the page assets/editor.html. The page reports its HTML to the JS
 * interface "RichEditorBridge" after every change, so getHtml() answers at once; the commands
 * (formatting, inserts) are run by the page's RE.* script once it has loaded.
 */
public class RichEditor extends WebView {

    private static final String PAGE = "file:///android_asset/editor.html";

    /** False after the page reported content that could not be read; callers then refuse to save. */
    public boolean canSave = true;

    /**
     * The last HTML set or reported; it is not null, because both paths turn null into an empty
     * string.
     */
    private String contents = "";
    /**
     * True only after the editor page itself has finished loading; any other URL finishing sets it
     * back to false, and commands then queue.
     */
    private boolean ready;
    private final List<String> queued = new ArrayList<>();
    private OnceHtmlContentListener onceHtmlContentListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ready = PAGE.equals(url);
                if (!ready) return;
                for (String script : queued) run(script);
                queued.clear();
            }
        });
        loadUrl(PAGE);
    }

    /** What the page calls; on the page's thread, so the work is handed to the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void onContent(final String html) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // A null report clears the text and blocks saving until a later non-null
                    // report.
                    canSave = html != null;
                    contents = html == null ? "" : html;
                    // The listener is taken and cleared before it is called, so it fires for one
                    // report, and a listener set inside its callback waits for the next report.
                    OnceHtmlContentListener listener = onceHtmlContentListener;
                    onceHtmlContentListener = null;
                    if (listener != null) listener.htmlContent(contents);
                }
            });
        }
    }

    public void setHtml(String html) {
        // Held before the page confirms it, so getHtml returns this text even while the script
        // still waits in the queue.
        contents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(contents) + ");");
    }

    public String getHtml() {
        return contents;
    }

    /** The text of the HTML, without its tags. */
    public String getTextContent() {
        return Html.fromHtml(contents).toString().trim();
    }

    /** The listener hears the page's next report of its HTML, once. */
    public void setOnceHtmlContentListener(OnceHtmlContentListener listener) {
        this.onceHtmlContentListener = listener;
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void setInputEnabled(boolean enabled) {
        exec("RE.setInputEnabled(" + enabled + ");");
    }

    public void bold() {
        command("bold", null);
    }

    public void italic() {
        command("italic", null);
    }

    public void underline() {
        command("underline", null);
    }

    public void left() {
        command("justifyLeft", null);
    }

    public void center() {
        command("justifyCenter", null);
    }

    public void right() {
        command("justifyRight", null);
    }

    public void frontSize1() {
        command("fontSize", "1");
    }

    public void frontSize2() {
        command("fontSize", "2");
    }

    public void frontSize3() {
        command("fontSize", "3");
    }

    public void frontSize4() {
        command("fontSize", "4");
    }

    public void frontSize5() {
        command("fontSize", "5");
    }

    public void forecolor(String color) {
        command("foreColor", color);
    }

    public void backcolor(String color) {
        command("hiliteColor", color);
    }

    public void ctrlZ() {
        command("undo", null);
    }

    public void ctrlY() {
        command("redo", null);
    }

    public void insertImage(String url) {
        insertHtml("<img src=\"" + attr(url) + "\"><br>");
    }

    public void insertVideo(String url) {
        insertHtml("<video src=\"" + attr(url) + "\" controls></video><br>");
    }

    public void insertAudio(String url) {
        insertHtml("<audio src=\"" + attr(url) + "\" controls></audio><br>");
    }

    private void insertHtml(String html) {
        exec("RE.insertHtml(" + quote(html) + ");");
    }

    private void command(String name, String value) {
        // command("fontSize", "3") gives RE.exec('fontSize', '3'); and command("bold", null) gives
        // RE.exec('bold');.
        exec("RE.exec(" + quote(name) + (value == null ? "" : ", " + quote(value)) + ");");
    }

    private void exec(String script) {
        if (ready) {
            run(script);
        } else {
            queued.add(script);
        }
    }

    private void run(String script) {
        // evaluateJavascript exists from API 19; older versions run the script as a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= 19) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    private static String attr(String s) {
        // & is replaced first so the entities added for " and < are not escaped again, and a null
        // URL becomes the text "null"; for example a"b&c gives a&quot;b&amp;c.
        return String.valueOf(s).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** A JavaScript string literal. */
    private static String quote(String s) {
        StringBuilder b = new StringBuilder("'");
        for (char c : s.toCharArray()) {
            if (c == '\'' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c == '\r') b.append("\\r");
            else if (c == '\u2028' || c == '\u2029' || c == '<') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('\'').toString();
    }
}
