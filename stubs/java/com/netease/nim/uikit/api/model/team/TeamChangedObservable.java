// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.api.model.team.TeamChangedObservable: observers hear of
// the teams the stand-in learns of (TeamProvider.fetchTeamById); the stand-in removes none.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamChangedObservable {

    private final List<TeamDataChangedObserver> observers = new ArrayList<>();

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyTeamDataUpdate(List<Team> teams) {
        List<TeamDataChangedObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (TeamDataChangedObserver observer : copy) {
            observer.onUpdateTeams(teams);
        }
    }
}
