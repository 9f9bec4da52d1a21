package com.eltalor.mricheditor;

/**
 * The editing actions of the rich editor page, and the style kinds it reports back.
 */
public enum ActionType {
    BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, SUBSCRIPT, SUPERSCRIPT, NORMAL,
    H1, H2, H3, H4, H5, H6,
    INDENT, OUTDENT, JUSTIFY_LEFT, JUSTIFY_CENTER, JUSTIFY_RIGHT, JUSTIFY_FULL,
    ORDERED, UNORDERED, LINE, BLOCK_CODE, BLOCK_QUOTE, CODE_VIEW,
    FORE_COLOR, LINE_HEIGHT, BACK_COLOR, FAMILY, SIZE
}
