// Stand-in for the NetEase IM UIKit's team provider: teams looked up in the in-memory TeamService. The IM server's
// teams are the app server's chat rooms (its server adds a member to the room's team when they join), so a team the
// cache lacks is fetched as that room's detail (/chatroom/popular_detail): a room the viewer is in becomes one of
// their teams (Advanced, created by the room's first teacher's IM account) and is kept in the cache.
package com.netease.nim.uikit.api.model.team;

import com.dorleno.application.BaseApplication;
import com.dorleno.bean.HttpStruct.ChatroomVo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest.Get_chatroom_detail;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeamProvider {

    /** Failure code when the team is not known. */
    private static final int NOT_FOUND = 404;
    /** Failure code when the server can't be reached. */
    private static final int NETWORK_ERROR = 415;
    private static final int OK = 200;

    /** null when the team is not known. */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /** (true, team, 200) from the cache or the server; (false, null, 404) for a team that isn't the user's. */
    public void fetchTeamById(final String teamId, final SimpleCallback<Team> callback) {
        Team team = getTeamById(teamId);
        if (team != null) {
            callback.onResult(true, team, OK);
            return;
        }
        // its own connection (as the IM SDK has), so the app's request for the same room isn't taken as a duplicate
        Get_chatroom_detail packet = new Get_chatroom_detail(AccountHelper.getUserId() + "", teamId);
        packet.accesstoken = BaseApplication.get("token", "");
        OkHttpUtils.postString()
                .url(HttpNetwork.getInstance().httpHost + packet.action)
                .content(new Gson().toJson(packet))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body, int id) {
                        HttpResponsePacket response = new Gson().fromJson(body, HttpResponsePacket.class);
                        ChatroomVo room = response != null && response.code == 0
                                ? new Gson().fromJson(response.data, ChatroomVo.class) : null;
                        if (room == null || room.status != 1) {
                            callback.onResult(false, null, NOT_FOUND);
                            return;
                        }
                        String creator = room.teacher == null || room.teacher.isEmpty() ? "" : "yk" + room.teacher.get(0).id;
                        Team fetched = new Team(teamId, room.name, creator, TeamTypeEnum.Advanced);
                        NIMClient.getService(TeamService.class).addTeam(fetched);
                        NimUIKit.getTeamChangedObservable().notifyTeamDataUpdate(Collections.singletonList(fetched));
                        callback.onResult(true, fetched, OK);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onResult(false, null, NETWORK_ERROR);
                    }
                });
    }
}
