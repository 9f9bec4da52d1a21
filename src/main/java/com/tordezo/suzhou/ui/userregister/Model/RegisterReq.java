/*
 * Carries the fields of a registration or profile-update request, filled one by one through
 * setters; of all its fields only name and picture can be read back, so the rest are written in
 * and never read by code here.
 */
package com.tordezo.suzhou.ui.userregister.Model;

/**
 * A user to register (type REGISTER), or the profile of the user id to update (type RESET_PSD).
 */
public class RegisterReq {
    private String id;
    private String phoneNumber;
    private String name;
    private String picture;
    /**
     * Kept exactly as given, since nothing in this class checks, trims or hashes it.
     */
    private String password;
    private String selfDefinedOrgName;
    private String title;
    /**
     * Plain text chosen by the caller; any value is accepted and nothing ties it to which other
     * fields are set.
     */
    private String type;
    private String gender;

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSelfDefinedOrgName(String selfDefinedOrgName) {
        this.selfDefinedOrgName = selfDefinedOrgName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setType(String type) {
        this.type = type;
    }
}
