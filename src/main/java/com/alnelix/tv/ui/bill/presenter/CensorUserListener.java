/*
 * Success and failure callbacks for the censor user list; success receives CensorUserListInfo.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.model.CensorUserListInfo;

public interface CensorUserListener {
    void CensorUserSuccess(CensorUserListInfo info);
    void CensorUserFail();
}
