// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum: which team
// messages notify; the value is the index of the choice in the app's menu.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All(0),
    Manager(1),
    Mute(2);

    private final int value;

    TeamMessageNotifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
