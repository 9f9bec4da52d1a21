package com.eltalor.mricheditor;

/**
 * The style at the editor's caret, as the page reports it: its block (NORMAL or H1..H6) and text colour.
 */
public class FontStyle {

    private ActionType fontBlock = ActionType.NORMAL;
    private String fontForeColor = "#000000";

    public ActionType getFontBlock() {
        return fontBlock;
    }

    public void setFontBlock(ActionType fontBlock) {
        this.fontBlock = fontBlock;
    }

    public String getFontForeColor() {
        return fontForeColor;
    }

    public void setFontForeColor(String fontForeColor) {
        this.fontForeColor = fontForeColor;
    }
}
