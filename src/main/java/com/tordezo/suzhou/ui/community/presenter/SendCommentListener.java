/*
 * Callbacks for sending a comment; neither one carries any data.
 */
package com.tordezo.suzhou.ui.community.presenter;

public interface SendCommentListener {
    void sendCommentComplete();
    void sendCommentFail();
}
