/*
 * Callback contract for clue news searches, where both methods carry back the isMore flag given
 * when the search started.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchResp;

public interface GetClueNewsSearchListener {
    void getClueNewsSearchCompleted(boolean isMore, GetClueNewsSearchResp getClueNewsSearchResp);

    void getClueNewsSearchFailed(boolean isMore);
}
