/*
 * Response model carrying a single int, praiseNum, which stays 0 until set.
 */
package com.tordezo.suzhou.ui.community.model;

import com.alnelix.bizbase.base.BaseModel;

public class DoPraiseResp extends BaseModel {

    int praiseNum;

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

}
