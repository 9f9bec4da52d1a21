/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamDataChangedObserver {
    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
