package com.dorleno.nim.session;

import android.content.Context;

import com.dorleno.activity.homepage.chatroom.ChatRoomSettingActivity;

/**
 * Opens IM sessions. The IM kit here has no message screen, so a team session opens the team's
 * own screen (name and notification setting).
 */
public class SessionHelper {

    public static void startTeamSession(Context context, String tid) {
        ChatRoomSettingActivity.start(context, tid);
    }
}
