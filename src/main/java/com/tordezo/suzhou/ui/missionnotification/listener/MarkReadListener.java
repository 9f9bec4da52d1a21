/*
 * Two result callbacks for a mark-read request, neither with a payload.
 */
package com.tordezo.suzhou.ui.missionnotification.listener;

public interface MarkReadListener {
    void markReadSuccess();

    void markReadFail();
}
