package com.eltalor.mricheditor;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the editor page (assets/richEditor.html) calls back, registered as its JS interface
 * "MRichEditor": the HTML asked for by RichEditorAction.refreshHtml, and the style at the caret
 * whenever it changes. Called on the page's thread, not the main thread.
 */
public class RichEditorCallback {

    public interface OnGetHtmlListener {
        void getHtml(String html);
    }

    private OnGetHtmlListener onGetHtmlListener;
    private final FontStyle fontStyle = new FontStyle();

    void setOnGetHtmlListener(OnGetHtmlListener listener) {
        this.onGetHtmlListener = listener;
    }

    /** The page answers RE.getHtml() here. */
    @JavascriptInterface
    public void returnHtml(String html) {
        OnGetHtmlListener listener = onGetHtmlListener;
        onGetHtmlListener = null;
        if (listener != null) listener.getHtml(html);
    }

    /**
     * The page reports the caret's style as JSON: {"block": "H1".."H6" or "NORMAL", "foreColor":
     * "rgb(r, g, b)", "bold": bool, "italic": bool}.
     */
    @JavascriptInterface
    public void updateCurrentStyle(String json) {
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        ActionType block = ActionType.NORMAL;
        try {
            block = ActionType.valueOf(o.optString("block", "NORMAL").toUpperCase());
        } catch (IllegalArgumentException ignored) {
            // a block the toolbar has no button for (a list, a quote) counts as normal text
        }
        fontStyle.setFontBlock(block);
        fontStyle.setFontForeColor(o.optString("foreColor", "#000000"));
        notifyFontStyleChange(ActionType.BOLD, String.valueOf(o.optBoolean("bold")), fontStyle);
        notifyFontStyleChange(ActionType.ITALIC, String.valueOf(o.optBoolean("italic")), fontStyle);
        notifyFontStyleChange(ActionType.FORE_COLOR, fontStyle.getFontForeColor(), fontStyle);
        if (block == ActionType.NORMAL) {
            notifyFontStyleChange(ActionType.NORMAL, "true", fontStyle);
        } else {
            notifyFontStyleChange(ActionType.NORMAL, "false", fontStyle);
        }
        for (ActionType h : new ActionType[] {ActionType.H1, ActionType.H2, ActionType.H3, ActionType.H4}) {
            notifyFontStyleChange(h, String.valueOf(h == block), fontStyle);
        }
    }

    /** Overridden by the editor screens to follow the caret's style. */
    public void notifyFontStyleChange(ActionType type, String value, FontStyle fontStyle) {
    }
}
