/*
 * Success-only callback for the news token request; no failure method is declared.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Model.NewsTokenResp;

public interface GetNewsTokenInterface {
    void getNewsTokenComplete(NewsTokenResp newsTokenResp);
}
