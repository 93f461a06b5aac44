// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.api.model.team.TeamChangedObservable. Team changes come
// from the IM server, which the stand-in has not, so no observer is ever called and none is kept.
package com.netease.nim.uikit.api.model.team;

public class TeamChangedObservable {

    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
    }
}
