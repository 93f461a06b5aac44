// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.team.helper.TeamHelper: the notify type named
// by a notify-menu text (the team_notify_* strings); null for any other text, e.g. cancel.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public class TeamHelper {

    public static TeamMessageNotifyTypeEnum getNotifyType(String text) {
        Context context = NimUIKit.getContext();
        if (context.getString(R.string.team_notify_all).equals(text)) {
            return TeamMessageNotifyTypeEnum.All;
        } else if (context.getString(R.string.team_notify_teacher).equals(text)) {
            return TeamMessageNotifyTypeEnum.Manager;
        } else if (context.getString(R.string.team_notify_mute).equals(text)) {
            return TeamMessageNotifyTypeEnum.Mute;
        }
        return null;
    }
}
