// Stand-in for the NetEase IM UIKit's contact item types, as the app passes them: 131074 advanced teams,
// 131073 normal teams; rows are -1 (group label) and 2 (a team).
package com.netease.nim.uikit.business.contact.core.item;

public final class ItemTypes {
    public static final int LABEL = -1;
    public static final int TEAM = 2;
    public static final int NORMAL_TEAMS = 131073;
    public static final int ADVANCED_TEAMS = 131074;

    private ItemTypes() {
    }
}
