/*
 * Callback pair through which UploadLocationApi reports a parsed response or a failure.
 */
package com.tordezo.suzhou.ui.work.Presenter;

import com.tordezo.suzhou.ui.work.Model.UploadLocationResp;

public interface UploadLocationListener {

    void uploadLocationCompleted(UploadLocationResp resp);

    void uploadLocationFailed();
}
