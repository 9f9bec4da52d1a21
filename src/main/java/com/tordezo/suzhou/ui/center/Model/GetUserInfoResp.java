/*
 * Gson bean of one user from the user service. It carries the same facts as Userinfo, but its keys
 * are camelCase (phoneNumber, not phone_number), so one JSON cannot fill both classes.
 */
package com.tordezo.suzhou.ui.center.Model;

/**
 * A user as the user service describes it.
 */
public class GetUserInfoResp {
    private String id;
    private String name;
    private String title;
    private String gender;
    private String phoneNumber;
    private String picture;
    private String selfDefinedOrgName;
    /**
     * Gson maps by exact field name, so this field reads the key imUserID with a capital ID.
     */
    private String imUserID;
    private String imToken;
    private String orgCode;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPicture() {
        return picture;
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

    public String getOrgCode() {
        return orgCode;
    }

    public String getStatus() {
        return status;
    }
}
