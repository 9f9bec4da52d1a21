/*
 * Callbacks for a comment-list load: either the completed response or a failure, each tagged with
 * the request's refresh flag.
 */
package com.tordezo.suzhou.ui.community.presenter;

import com.tordezo.suzhou.ui.community.model.CommunityCommentListResp;

public interface CommunityCommentListener {
    void getCommunityCommentComplete(boolean refresh, CommunityCommentListResp resp);

    void getCommunityCommentFail(boolean refresh);
}
