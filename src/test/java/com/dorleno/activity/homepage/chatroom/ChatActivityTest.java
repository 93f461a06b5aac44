package com.dorleno.activity.homepage.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat rooms from the home tab: teacher and hot rooms, joining a paid room, then its team screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void studentPaysToJoinARoomAndItsTeamOpens() {
        Phone phone = Phone.start("13900000001");
        phone.tap("ll_chat_room");
        assertEquals(ChatActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("张老师素描讲堂"));
        assertTrue(phone.texts().contains("速写打卡营"));

        phone.tap("\"速写打卡营\"");
        assertEquals(ChatRoomDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("王老师"));
        phone.tap("join_btn");
        assertTrue(phone.texts().contains("需支付 10 课点"));
        phone.tap("tv_my_dialog_ok");
        assertEquals(ChatRoomSettingActivity.class, phone.top().getClass());
        phone.back();
        assertEquals(ChatActivity.class, phone.top().getClass());   // closing the team screen leaves the room too
        phone.tap("\"速写打卡营\"");   // now a member: the team screen opens over the room
        assertEquals(ChatRoomSettingActivity.class, phone.top().getClass());
        phone.back();
        phone.tap("hot_chatroom_btn");
        assertEquals(HotChatRoomActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("色彩交流群"));   // most joined first
    }

    @Test
    public void joiningIsRefusedWithTooFewKedian() {
        Phone phone = Phone.start("13900000002");   // 小红 has no kedian
        phone.tap("ll_chat_room");
        phone.tap("\"速写打卡营\"");
        phone.tap("join_btn");
        phone.tap("tv_my_dialog_ok");
        assertEquals("课点不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(ChatRoomDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("加入"));
    }
}
