/*
 * Write-only login body of user name, password and a from marker, each set by its own setter; no
 * getter reads them back.
 */
package com.alnelix.sourcedata.sourcedata.model;

/**
 * Body of cas/api/login: the resource library's own account.
 */
public class SourceDataLoginReq {
    private String loginUser;
    private String pwd;
    private String from;

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
