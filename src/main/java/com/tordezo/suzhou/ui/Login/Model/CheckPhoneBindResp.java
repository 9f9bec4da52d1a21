/*
 * Gson bean of the phone-account check; its keys are camelCase, unlike Userinfo's snake_case
 * names.
 */
package com.tordezo.suzhou.ui.Login.Model;

/**
 * The checked phone account (status 0 when the password is right).
 */
public class CheckPhoneBindResp {
    private int status;
    private String id;
    private String name;
    private String title;
    private String selfDefinedOrgName;
    /**
     * Matches the JSON key imUserID exactly, with a capital ID, since Gson maps by field name.
     */
    private String imUserID;
    private String imToken;
    private String phoneNumber;
    private String picture;

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSelfDefinedOrgName() {
        return selfDefinedOrgName;
    }

    public String getImUserID() {
        return imUserID;
    }

    public String getImToken() {
        return imToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPicture() {
        return picture;
    }
}
