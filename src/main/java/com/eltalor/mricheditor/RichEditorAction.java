/*
 * Turns each editing command into a call on the page's RE object and sends it to the WebView as a
 * "javascript:" URL. While the page is not ready, exec holds the scripts in pending, and
 * setReady(true) sends them in the order they were given. Every string argument goes through
 * quote, so text, colours and addresses land inside single-quoted JavaScript literals. refreshHtml
 * works with RichEditorCallback: it registers a one-shot listener, then asks the page to send its
 * HTML back through MRichEditor.returnHtml.
 */
package com.eltalor.mricheditor;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the editor page (assets/richEditor.html) in a WebView through its script object RE.
 * Commands given before the page is ready wait, and run in order once setReady(true) is called.
 */
public class RichEditorAction {

    private final WebView webView;
    private boolean ready;
    /**
     * Scripts waiting for the page, oldest first; only setReady(true) empties this list.
     */
    private final List<String> pending = new ArrayList<>();

    public RichEditorAction(WebView webView) {
        this.webView = webView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            // Copies the queue and then clears it, so each waiting script is sent exactly once;
            // because ready is already true, later commands skip the queue.
            List<String> queued = new ArrayList<>(pending);
            pending.clear();
            // Sends the scripts in the order they were queued, so a format command given before
            // the page loaded still comes after any earlier command.
            for (String script : queued) webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Calling setReady(false) after true makes later commands queue again until the next
     * setReady(true).
     */
    private void exec(String script) {
        if (ready) {
            webView.loadUrl("javascript:" + script);
        } else {
            pending.add(script);
        }
    }

    /** A Java string as a JavaScript string literal. */
    private static String quote(String s) {
        // A null argument becomes the empty literal ''.
        if (s == null) s = "";
        StringBuilder b = new StringBuilder("'");
        // Example: it's becomes 'it\'s', and a newline inside the text becomes the two characters
        // \n, so the literal stays on one line.
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': b.append("\\\\"); break;
                case '\'': b.append("\\'"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '<': b.append("\\x3c"); break;
                // U+2028 and U+2029 end a line in JavaScript source, so left raw they would break
                // the string literal.
                case '\u2028': b.append("\\u2028"); break;
                case '\u2029': b.append("\\u2029"); break;
                default: b.append(c);
            }
        }
        return b.append('\'').toString();
    }

    public void bold() {
        exec("RE.exec('bold')");
    }

    public void italic() {
        exec("RE.exec('italic')");
    }

    public void formatH1() {
        exec("RE.formatBlock('h1')");
    }

    public void formatH2() {
        exec("RE.formatBlock('h2')");
    }

    public void formatH3() {
        exec("RE.formatBlock('h3')");
    }

    public void formatH4() {
        exec("RE.formatBlock('h4')");
    }

    public void formatPara() {
        exec("RE.formatBlock('p')");
    }

    public void foreColor(String color) {
        exec("RE.exec('foreColor'," + quote(color) + ")");
    }

    public void backColor(String color) {
        exec("RE.exec('hiliteColor'," + quote(color) + ")");
    }

    public void fontName(String name) {
        exec("RE.exec('fontName'," + quote(name) + ")");
    }

    public void fontSize(double size) {
        // The double is printed with Java's formatting, so 14 gives RE.setFontSize(14.0).
        exec("RE.setFontSize(" + size + ")");
    }

    public void lineHeight(double height) {
        exec("RE.setLineHeight(" + height + ")");
    }

    public void createLink(String text, String address) {
        exec("RE.createLink(" + quote(text) + "," + quote(address) + ")");
    }

    public void undo() {
        exec("RE.exec('undo')");
    }

    public void redo() {
        exec("RE.exec('redo')");
    }

    public void enable() {
        exec("RE.setEditable(true)");
    }

    public void disable() {
        exec("RE.setEditable(false)");
    }

    public void insertHtml(String html) {
        exec("RE.insertHtml(" + quote(html) + ")");
    }

    public void insertImageUrl(String url) {
        exec("RE.insertImage(" + quote(url) + ")");
    }

    public void insertVideo(String path) {
        // Sends an empty thumbnail literal as the first argument.
        exec("RE.insertVideo(''," + quote(path) + ")");
    }

    public void insertVideo(String thumb, String path) {
        exec("RE.insertVideo(" + quote(thumb) + "," + quote(path) + ")");
    }

    /** Asks the page for its HTML; the page answers through callback.returnHtml, which hands it to the listener. */
    public void refreshHtml(RichEditorCallback callback, RichEditorCallback.OnGetHtmlListener listener) {
        // The listener is set before the request so the page's answer finds it; returnHtml clears
        // it after one answer, so each refreshHtml hands over at most one HTML string.
        callback.setOnGetHtmlListener(listener);
        exec("MRichEditor.returnHtml(RE.getHtml())");
    }
}
