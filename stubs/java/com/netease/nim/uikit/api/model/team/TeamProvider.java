// Stand-in for the NetEase IM UIKit's team provider: teams looked up in the in-memory TeamService.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamProvider {

    /** Failure code when the team is not known. */
    private static final int NOT_FOUND = 404;
    private static final int OK = 200;

    /** null when the team is not known. */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /** Answers at once: (true, team, 200), or (false, null, 404) for an unknown team. */
    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        Team team = getTeamById(teamId);
        callback.onResult(team != null, team, team != null ? OK : NOT_FOUND);
    }
}
