/*
 * Callbacks for an enterprise users request: the response on success, or failure.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.presenter;

import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;

public interface EnterpriseUsersListener {
    void enterpriseUsersCompleted(EnterpriseUsersResp list);
    void enterpriseUsersFailed();
}
