/*
 * Holds the public login's three form values; the snake_case field names match the keys the server
 * expects.
 */
package com.tordezo.suzhou.ui.Login.Model;

/**
 * The public (phone number) login's form: grant type, user name and password.
 */
public class LoginReq {
    /**
     * Names the login grant the server should apply to the user name and password.
     */
    private String grant_type;
    private String username;
    private String password;

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
