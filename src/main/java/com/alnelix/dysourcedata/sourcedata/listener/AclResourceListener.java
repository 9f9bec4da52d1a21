/*
 * Receives an acl resource call's response, or a bare failure signal.
 */
package com.alnelix.dysourcedata.sourcedata.listener;

import com.alnelix.dysourcedata.sourcedata.model.AclResourceResp;

public interface AclResourceListener {
    void aclResourceCompleted(AclResourceResp resp);

    void aclResourceFailed();
}
