/*
 * Callback contract for a clue news detail request: one method receives the parsed response, the
 * other signals failure.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsDetailResp;

public interface GetClueNewsDetailListener {
    void getClueNewsDetailCompleted(GetClueNewsDetailResp getClueNewsDetailResp);

    void getClueNewsDetailFailed();
}
