/*
 * Response model for publishing a community post; it holds only the id string returned for it.
 */
package com.tordezo.suzhou.ui.community.model;

import com.alnelix.bizbase.base.BaseModel;

public class PublishCommunityResp extends BaseModel {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
