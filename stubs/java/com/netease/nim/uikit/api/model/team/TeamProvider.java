/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamProvider {

    /** The team, or null when the server knows none by that id. */
    public Team getTeamById(String teamId) {
        return teamId == null ? null : NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }
}
