package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older tabbed message center (no screen of the app opens it any more): its three pages read
 * one message kind each, opening a row marks it read, and "全部已读" marks everything read.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMessageCenterTest {

    static int unread() {
        return ApiServer.userRecord("13900000001").get("unread_messages").getAsInt();
    }

    @Test
    public void pagesReadRowsAndAllRead() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.login("13900000001", "123456");
        MessageCenterActivity.actionStart(phone.top());
        phone.settle();
        assertEquals(MessageCenterActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("张老师开设了新课"));
        // Rebuilt by the system (rotation), each page keeps its kind of message.
        phone.recreate();
        assertTrue(phone.texts().toString(), phone.texts().contains("张老师开设了新课"));
        assertTrue(phone.texts().contains("画得真好，比例很准。"));
        phone.tap("\"张老师开设了新课\"");
        assertEquals(AnnouncementDetailActivity.class, phone.top().getClass());
        assertEquals(3, unread());
        phone.back();
        phone.tap("\"评论回复\"");
        assertTrue(phone.texts().contains("画得真好，比例很准。"));
        phone.tap("\"提醒\"");
        assertTrue(phone.texts().contains("直播提醒"));

        phone.tap("tv_all_read");
        assertEquals(0, unread());
        TextView allRead = phone.top().findViewById(R.id.tv_all_read);
        assertEquals("all three pages read", false, allRead.isClickable());
    }
}
