/*
 * Callback pair that a publish request reports to: one method for success, one for failure.
 */
package com.tordezo.suzhou.ui.community.model;

public interface PublishCommunityListener {
    void publishCommunitySuccess();
    void publishCommunityFail();
}
