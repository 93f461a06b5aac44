// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.team.TeamService: the user's teams kept in memory.
// addTeam is the stand-in's way in for the app or a test; calls answer at once.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamService {

    /** Failure code when the team is not known. */
    private static final int NOT_FOUND = 404;

    private final Map<String, Team> teams = new LinkedHashMap<>();

    /** Adds or replaces (by id) a team. */
    public synchronized void addTeam(Team team) {
        teams.put(team.getId(), team);
    }

    /** null when the team is not known. */
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    public synchronized List<Team> queryTeamListBlock() {
        return new ArrayList<>(teams.values());
    }

    public synchronized int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        int count = 0;
        for (Team team : teams.values()) {
            if (team.getType() == type) {
                count++;
            }
        }
        return count;
    }

    /** Sets which messages of the team notify; the callback gets 404 for an unknown team. */
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        Team team = queryTeamBlock(teamId);
        if (team != null) {
            team.setMessageNotifyType(notifyType);
        }
        final boolean found = team != null;
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(RequestCallback<Void> callback) {
                if (found) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(NOT_FOUND);
                }
            }
        };
    }
}
