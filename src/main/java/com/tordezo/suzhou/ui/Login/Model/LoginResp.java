/*
 * Holds the token fields of a successful login; LoginApi casts the HTTP 200 body to this type and
 * passes it to requestLoginCompleted. All three strings stay null until set.
 */
package com.tordezo.suzhou.ui.Login.Model;

import com.alnelix.bizbase.base.BaseModel;

public class LoginResp extends BaseModel {

    private String id_token;

    private String im_user_id;
    private String im_token;

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = im_user_id;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }
}
