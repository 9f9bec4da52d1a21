/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.team;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The teams of the account logged in, kept by the server. */
public class TeamService {

    /** Kind of event (Im) telling that a team was made or changed; the event is the List of Team. */
    public static final String TEAM_UPDATE = "teamUpdate";

    /** Makes a team of the account logged in and the members. */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        Map<String, Object> body = new HashMap<>();
        for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) body.put(e.getKey().name().toLowerCase(), e.getValue());
        body.put("type", type.name());
        body.put("postscript", postscript);
        body.put("members", members);
        return Im.async("team/create", body, data -> {
            CreateTeamResult result = Im.GSON.fromJson(data, CreateTeamResult.class);
            Im.emit(TEAM_UPDATE, Collections.singletonList(result.getTeam()));
            return result;
        });
    }

    public List<Team> queryTeamListBlock() {
        JsonElement data = Im.block("team/list", null);
        if (data == null) return new ArrayList<>();
        return Im.GSON.fromJson(data, new TypeToken<List<Team>>() { }.getType());
    }

    public int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        int n = 0;
        for (Team t : queryTeamListBlock()) if (t.getType() == type) n++;
        return n;
    }

    /** A team by id (null when unknown). */
    public Team queryTeamBlock(String teamId) {
        JsonElement data = Im.block("team/get", Collections.singletonMap("tid", teamId));
        return data == null || data.isJsonNull() ? null : Im.GSON.fromJson(data, Team.class);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return Im.async("team/members", Collections.singletonMap("tid", teamId),
                data -> Im.GSON.<List<TeamMember>>fromJson(data, new TypeToken<List<TeamMember>>() { }.getType()));
    }
}
