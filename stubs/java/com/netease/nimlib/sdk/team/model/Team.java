/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

/** A team as the server sends it; isMyTeam tells whether the account logged in is a member. */
public class Team implements Serializable {
    private String id;
    private String name;
    private TeamTypeEnum type;
    private String creator;
    private String introduce;
    private int memberCount;
    private boolean myTeam;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public long getCreateTime() {
        return createTime;
    }
}
