package com.dorleno.activity.homepage.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorleno.Phone;
import com.dorleno.nim.reminder.ReminderManager;
import com.dorleno.nim.team.activity.AdvancedTeamSearchActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** My chats (recent sessions, joined teams, team search) and a team's notification setting. */
@RunWith(RobolectricTestRunner.class)
public class MyChatRoomActivityTest {

    @Test
    public void studentOpensARecentRoomWhichThenIsAmongHisTeams() {
        Phone phone = Phone.start("13900000001");
        // the IM server: three unread messages in 色彩交流群 (team 30002), where 小明 is a member
        NIMClient.getService(MsgService.class).addRecentContact(new RecentContact("30002", SessionTypeEnum.Team, "m1"), 3);
        phone.tap("ll_chat_room");
        phone.tap("my_chatroom_btn");
        assertEquals(MyChatRoomActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("30002"));
        assertTrue(phone.texts().contains("还没有加入聊天室"));
        assertEquals(3, (int) ReflectionHelpers.getField(ReminderManager.getInstance(), "unreadSessionNum"));
        phone.tap("all_read_text");
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());

        phone.tap("\"30002\"");
        assertEquals(ChatRoomSettingActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("提醒所有消息"));
        phone.back();   // closing the team screen leaves the room too
        assertEquals(MyChatRoomActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("色彩交流群"));   // the team fetched is his now
        assertFalse(phone.texts().contains("还没有加入聊天室"));

        phone.tap("join_team");
        assertEquals(AdvancedTeamSearchActivity.class, phone.top().getClass());
        phone.type("et_team_search", "色彩");
        phone.tap("tv_team_search");
        phone.tap("\"色彩交流群（30002）\"");
        assertEquals(ChatRoomSettingActivity.class, phone.top().getClass());
    }

    @Test
    public void teamNotificationsAreSetOnTheTeamScreen() {
        Phone phone = Phone.start("13900000001");
        phone.tap("ll_chat_room");
        phone.tap("\"色彩交流群\"");   // a member: the team screen opens over the room
        assertEquals(ChatRoomSettingActivity.class, phone.top().getClass());
        phone.tap("team_notification_config_layout");
        phone.tap("\"关闭消息提醒\"");
        assertTrue(phone.texts().contains("关闭消息提醒"));
        assertEquals(TeamMessageNotifyTypeEnum.Mute,
                NIMClient.getService(TeamService.class).queryTeamBlock("30002").getMessageNotifyType());
        phone.tap("team_notification_config_layout");
        phone.tap("\"取消\"");
        assertEquals(TeamMessageNotifyTypeEnum.Mute,
                NIMClient.getService(TeamService.class).queryTeamBlock("30002").getMessageNotifyType());

        // the UIKit's own copy of the screen (nothing in the app opens it) keeps the same setting
        phone.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.netease.nim.uikit.business.session.activity.ChatRoomSettingActivity.class).putExtra("EXTRA_ID", "30002"));
        assertTrue(phone.texts().contains("关闭消息提醒"));
        phone.tap("team_notification_config_layout");
        phone.tap("\"只提醒老师的消息\"");
        assertTrue(phone.texts().contains("只提醒老师的消息"));
        assertEquals(TeamMessageNotifyTypeEnum.Manager,
                NIMClient.getService(TeamService.class).queryTeamBlock("30002").getMessageNotifyType());

        // a room he is not in is no team of his: the screen says so and closes
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), ChatRoomSettingActivity.class).putExtra("EXTRA_ID", "30003"));
        assertEquals("聊天室不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(com.netease.nim.uikit.business.session.activity.ChatRoomSettingActivity.class, phone.top().getClass());
    }

    @Test
    public void myTopicsAllReadClearsEveryNewMark() {
        // nothing in the app opens this screen; it shows ten sample topics, some new
        Phone phone = new Phone();
        phone.launch(MyChatRoomActivity2.class);
        assertTrue(phone.texts().contains("我的话题"));
        phone.tap("all_read_text");
        assertFalse(phone.texts().toString(), phone.texts().contains("新消息"));
    }
}
