/*
 * Opens comment 1 of work 1 from the work's detail and checks that the comment, its replies and a
 * reply-to-reply line are shown, then replies through the comment box. The stored record shows the
 * new comment filed under parent 1 and written by user 2001, the user logged in with 13900000001.
 */
package com.dorleno.activity.comment;

import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorleno.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One comment of a work with its replies, opened from the work's detail, and a reply to it. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {

    @Test
    public void openACommentWithItsRepliesAndReply() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000001");
        FindCommentDetailActivity.actionStart(phone.top(), "1", false, false);
        phone.settle();
        ((RecyclerView) phone.find("rv_comment")).scrollToPosition(1); // a person scrolls down to the comments
        phone.settle();
        phone.tap("\"查看全部2条评论\"");
        assertEquals(CommentDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("画得真好，比例很准。"));
        assertTrue(phone.texts().contains("谢谢，还要多练。"));
        // A reply to a reply is listed with the "回复 name：" prefix, here naming 小明.
        assertTrue(phone.texts().contains("回复 小明：坚持每天画一张。"));

        phone.tap("tv_comment");
        phone.type("et_comment", "我也这么觉得。");
        phone.tap("tv_send");
        JsonObject reply = record("comments", "comment", "我也这么觉得。");
        assertEquals("1", reply.get("comm_parentid").getAsString());
        assertEquals("2001", reply.get("cuid").getAsString());
    }
}
