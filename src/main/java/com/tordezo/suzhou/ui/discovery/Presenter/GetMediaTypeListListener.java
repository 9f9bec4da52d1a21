/*
 * Callback contract for the media type list request, with one method for the parsed response and
 * one for failure.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Model.GetMediaTypeListResp;

public interface GetMediaTypeListListener {
    void getMediaTypeListCompleted(GetMediaTypeListResp getMediaTypeListResp);

    void getMediaTypeListFailed();
}
