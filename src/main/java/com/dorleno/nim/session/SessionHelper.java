package com.dorleno.nim.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorleno.activity.homepage.chatroom.ChatRoomSettingActivity;

/**
 * Opens IM sessions. The IM kit here has no message screen, so a team session opens the team's
 * own screen (name and notification setting); from an Activity it is started for result 17,
 * which ChatRoomDetailActivity answers by closing itself.
 */
public class SessionHelper {

    public static void startTeamSession(Context context, String tid) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, ChatRoomSettingActivity.class).putExtra("EXTRA_ID", tid), 17);
        } else {
            ChatRoomSettingActivity.start(context, tid);
        }
    }
}
