/*
 * Callback contract for front news loads; both outcomes return the isMore flag of the originating
 * request.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Model.FrontNewsInfo;

public interface GetFrontNewsInfoInterface {
    void getFrontNewsInfoComplete(boolean isMore, FrontNewsInfo newsInfo);

    void getFrontNewsInfoFail(boolean isMore);
}
