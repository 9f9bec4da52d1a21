/*
 * Body of a successful registration: two string fields, id and imUserID, each with a plain getter
 * and setter, on top of BaseModel.
 */
package com.tordezo.suzhou.ui.userregister.Model;

import com.alnelix.bizbase.base.BaseModel;

public class RegisterResp extends BaseModel {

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
