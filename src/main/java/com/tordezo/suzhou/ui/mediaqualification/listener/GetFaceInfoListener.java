/*
 * Callback contract for a face-info lookup, which reports either the parsed response or a bare
 * failure.
 */
package com.tordezo.suzhou.ui.mediaqualification.listener;

import com.tordezo.suzhou.ui.mediaqualification.model.GetFaceInfoResp;

public interface GetFaceInfoListener {
    void getFaceInfoCompleted(GetFaceInfoResp resp);
    void getFaceInfoFailed();
}
