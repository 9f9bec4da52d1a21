package com.eltalor.richeditor.keyboard;

/**
 * Told the soft keyboard's height (0 when it is hidden) whenever it changes.
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
