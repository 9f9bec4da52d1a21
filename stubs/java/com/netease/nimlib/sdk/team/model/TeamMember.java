/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class TeamMember implements Serializable {
    private String tid;
    private String account;

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }
}
