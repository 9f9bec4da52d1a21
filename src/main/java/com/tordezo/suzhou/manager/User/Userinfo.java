/*
 * Plain Gson bean of the logged-in user, with one getter and setter per field. UserinfoSP stores
 * it as JSON under these field names, and UserManager.login reads its IM id and token.
 */
package com.tordezo.suzhou.manager.User;

/**
 * The logged-in user: the claims of the login's id token (Gson names = the token's JSON keys), or
 * what the user service answers for a CAS account.
 */
public class Userinfo {
    /**
     * Stands in as the IM account when im_user_id is empty, so it must be set for any user who can
     * log in without an IM id.
     */
    private String sub;
    private String name;
    private String title;
    private String gender;
    private String phone_number;
    private String picture;
    private String self_defined_org_name;
    /**
     * Null or empty makes UserManager.login fall back to sub as the IM account.
     */
    private String im_user_id;
    /**
     * Null or empty makes UserManager.login fall back to the token saved by the last successful IM
     * login.
     */
    private String im_token;
    /**
     * Kept as a string, so any check on it compares text and not numbers.
     */
    private String status;
    private String org_code;

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSelf_defined_org_name() {
        return self_defined_org_name;
    }

    public void setSelf_defined_org_name(String self_defined_org_name) {
        this.self_defined_org_name = self_defined_org_name;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }
}
