package com.tordezo.suzhou.ui.Login.Model;

import java.util.ArrayList;

/**
 * The CAS (private) login's answer: one entry per project the account belongs to.
 */
public class PrivateLoginResp {
    private boolean status;
    private String description;
    private ArrayList<PrivateLoginData> data;

    public boolean isStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<PrivateLoginData> getData() {
        return data;
    }
}
