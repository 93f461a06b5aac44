package com.dorleno.activity.homepage.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorleno.Phone;
import com.dorleno.R;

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
        phone.waitMs(1000);
        assertTrue(phone.texts().contains("小明"));          // now a member
        assertEquals(View.GONE, phone.top().findViewById(R.id.bottom_layout).getVisibility());   // no join bar any more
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
