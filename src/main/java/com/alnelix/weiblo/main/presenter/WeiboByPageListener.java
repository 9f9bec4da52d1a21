/*
 * Callback pair for a paged microblog request: success with the parsed page, or failure.
 */
package com.alnelix.weiblo.main.presenter;

import com.alnelix.weiblo.main.model.WeiboByPageInfo;

public interface WeiboByPageListener {
    void weiboByPageSuccess(WeiboByPageInfo weiboByPageInfo);

    void weiboByPageFail();
}
