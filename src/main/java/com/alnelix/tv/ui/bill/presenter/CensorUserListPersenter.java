/*
 * Builds one CensorUserListApi around a CensorUserListener; censorUserList forwards its parameter
 * map to the Api unchanged and returns nothing.
 */
package com.alnelix.tv.ui.bill.presenter;

import com.alnelix.tv.ui.bill.api.CensorUserListApi;

import java.util.Map;

public class CensorUserListPersenter {

    private CensorUserListApi api;

    public CensorUserListPersenter(CensorUserListener listener){
        api=new CensorUserListApi(listener);
    }


    public void censorUserList(Map<String,String> map){
        api.censorUserList(map);
    }
}
