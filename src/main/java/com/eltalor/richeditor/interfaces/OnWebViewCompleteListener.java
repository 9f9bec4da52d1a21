package com.eltalor.richeditor.interfaces;

/**
 * The editor page has loaded.
 */
public interface OnWebViewCompleteListener {
    void OnWebViewComplete();
}
