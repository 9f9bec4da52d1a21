/*
 * A callback pair whose completion and failure methods both carry the isLoadMore flag, so the
 * receiver knows which kind of request ended.
 */
package com.solvito.hotspot.listener;

import com.solvito.hotspot.model.GetIssueListResp;

public interface GetIssueListListener {
    void requestGetIssueListCompleted(boolean isLoadMore,GetIssueListResp result);
    void requestGetIssueListFailed(boolean isLoadMore);
}
