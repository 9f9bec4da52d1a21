/*
 * Write-only bean; Gson sends the four fields under these exact names.
 */
package com.tordezo.suzhou.ui.Login.Model;

/**
 * The CAS (private) login's request.
 */
public class PrivateLoginReq {
    private String userName;
    private String domainName;
    private String password;
    private String productCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
