/*
 * Exercises the message center for one student account. The unread count is read straight from the
 * server's user record through unread, not from the screen. The first test shows the count falling
 * from 4 to 3 when the system notice list opens and to 0 after marking all read, with the dots
 * hiding on the center and on the Me tab. The second sends a reply to a comment, then opens an
 * art-exam article list and one article, checking the stored rows each step writes.
 */
package com.dorleno.activity.me.messagecenter;

import static com.dorleno.ServerStore.record;
import static com.dorleno.ServerStore.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.me.AnnouncementDetailActivity;
import com.dorleno.activity.me.CommentReplyActivity;
import com.dorleno.activity.me.MeTab;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The message center from the me tab: notices, replies, art-class articles, read marks and the unread count. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    static final String XIAOMING = "13900000001";

    /**
     * Always reads the fixed account's record, so every test here must run as that account.
     */
    static int unread() {
        return ApiServer.userRecord(XIAOMING).get("unread_messages").getAsInt();
    }

    @Test
    public void noticesOpenTheirTargetAndAllReadClearsTheCount() {
        Phone phone = MeTab.open(XIAOMING);
        assertEquals(4, unread());
        assertEquals(View.VISIBLE, phone.find("tv_message_dot").getVisibility());
        phone.tap("ll_message_center");
        assertEquals(NewMessageCenterActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("张老师开设了新课"));
        assertTrue(phone.texts().contains("画得真好，比例很准。"));
        assertTrue(phone.texts().contains("美术联考时间公布"));

        // Opening the notice list marks message 2 read on the server, which takes one off the
        // count: 4 to 3.
        phone.tap("ll_system_notice");
        assertEquals(SystemAnnouncementActivity.class, phone.top().getClass());
        assertEquals("1", record("messages", "id", "2").get("is_read").getAsString());
        assertEquals(3, unread());
        phone.tap("\"张老师开设了新课\"");
        assertEquals(AnnouncementDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("张老师的素描课程已上线，欢迎关注张老师的主页。"));
        phone.tap("tv_examine_taocan");
        assertEquals(TeacherPageActivity.class, phone.top().getClass());
        phone.back();
        phone.back();
        // Three backs undo the teacher page, the notice detail and the notice list, returning to
        // the center.
        phone.back();

        assertEquals(NewMessageCenterActivity.class, phone.top().getClass());
        phone.tap("tv_all_read");
        assertEquals(0, unread());
        // After all-read the reply dot is INVISIBLE, keeping its space, while the Me tab's dot
        // checked below is GONE.
        assertEquals(View.INVISIBLE, phone.top().findViewById(R.id.tv_comment_reply_dot).getVisibility());
        phone.back();
        assertEquals(View.GONE, phone.top().findViewById(R.id.tv_message_dot).getVisibility());
    }

    @Test
    public void replyBackAndReadAnArticle() {
        Phone phone = MeTab.open(XIAOMING);
        phone.tap("ll_message_center");
        phone.tap("ll_comment_reply_center");
        assertEquals(CommentReplyCenterActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("习作《石膏头像练习》"));
        phone.tap("tv_reply");
        assertEquals(CommentReplyActivity.class, phone.top().getClass());
        // Sending an empty reply keeps the reply screen open.
        phone.tap("tv_send");
        assertEquals(CommentReplyActivity.class, phone.top().getClass());
        phone.type("et_comment", "谢谢小红");
        phone.tap("tv_send");
        assertEquals(CommentReplyCenterActivity.class, phone.top().getClass());
        List<JsonObject> comments = rows("comments");
        // The new reply is taken as the last row of the comments table.
        JsonObject reply = comments.get(comments.size() - 1);
        assertEquals("谢谢小红", reply.get("comment").getAsString());
        // Its parent is comment 1 and its author is the logged-in account 2001.
        assertEquals("1", reply.get("comm_parentid").getAsString());
        assertEquals("2001", reply.get("cuid").getAsString());
        phone.back();

        phone.tap("\"艺考资讯\"");
        assertEquals(YikeCenterActivity.class, phone.top().getClass());
        // Opening the article list marks article message 1 read.
        assertEquals("1", record("article_messages", "id", "1").get("is_read").getAsString());
        phone.tap("\"美术联考时间公布\"");
        assertEquals(YikeDetailActivity.class, phone.top().getClass());
        // Two of the original four unread are cleared by this flow; the notice and the remind
        // remain.
        assertEquals("the notice and the remind stay unread", 2, unread());
    }
}
