/*
 * Request model with no fields and only an empty constructor.
 */
package com.tordezo.suzhou.ui.center.Model;

public class GetUserInfoReq {

    public GetUserInfoReq(){
        
    }
}
