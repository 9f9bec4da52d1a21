/*
 * Detail-request callbacks: a WBDetailInfo on success, a bare signal on failure.
 */
package com.alnelix.weiblo.ui.weiboeditor.presenter;

import com.alnelix.weiblo.ui.weiboeditor.model.WBDetailInfo;

public interface WBDetailListener {
    void detailComplete(WBDetailInfo wbDetailInfo);

    void detailFail();
}
