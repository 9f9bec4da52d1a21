/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tells its observers when a team of the account logged in was made or changed. */
public class TeamChangedObservable {

    private final Map<TeamDataChangedObserver, Observer<List<Team>>> observers = new HashMap<>();

    public synchronized void registerTeamDataChangedObserver(final TeamDataChangedObserver o, boolean register) {
        Observer<List<Team>> sdkObserver = observers.remove(o);
        if (sdkObserver != null) Im.observe(TeamService.TEAM_UPDATE, sdkObserver, false);
        if (register) {
            sdkObserver = new Observer<List<Team>>() {
                @Override
                public void onEvent(List<Team> teams) {
                    o.onUpdateTeams(teams);
                }
            };
            observers.put(o, sdkObserver);
            Im.observe(TeamService.TEAM_UPDATE, sdkObserver, true);
        }
    }
}
