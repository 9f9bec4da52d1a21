package com.tordezo.suzhou.ui.community.model;

/**
 * Praises a post (type 1) or takes the praise back (type 0).
 */
public class DoPraiseReq {
    private String id;
    private String userId;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
