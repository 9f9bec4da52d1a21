/*
 * Holds the same two string fields as RegisterResp, id and imUserID. The reset flow's callbacks
 * never pass this object on.
 */
package com.tordezo.suzhou.ui.userregister.Model;

import com.alnelix.bizbase.base.BaseModel;

public class ResetPswResp extends BaseModel {

    private String id;
    private String imUserID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImUserID() {
        return imUserID;
    }

    public void setImUserID(String imUserID) {
        this.imUserID = imUserID;
    }
}
