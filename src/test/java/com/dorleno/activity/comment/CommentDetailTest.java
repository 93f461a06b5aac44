package com.dorleno.activity.comment;

import static com.dorleno.activity.comment.CritiqueTabTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorleno.Phone;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One comment of a work with its replies, opened from the work's detail, a reply to it, and deleting only one's own. */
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
        assertTrue(phone.texts().contains("回复 小明：坚持每天画一张。"));

        phone.tap("tv_comment");
        phone.type("et_comment", "我也这么觉得。");
        phone.tap("tv_send");
        JsonObject reply = record("comments", "comment", "我也这么觉得。");
        assertEquals("1", reply.get("comm_parentid").getAsString());
        assertEquals("2001", reply.get("cuid").getAsString());

        // Only one's own comment can be deleted.
        assertEquals("只能删除自己的评论", ask(phone, new HttpRequest.DelComment("1")).message);
        assertEquals(0, ask(phone, new HttpRequest.DelComment(reply.get("id").getAsString())).code);
        assertEquals("1", record("comments", "id", reply.get("id").getAsString()).get("is_del").getAsString());
        assertEquals("0", record("comments", "id", "1").get("is_del").getAsString());
    }

    private static HttpResponsePacket ask(Phone phone, HttpRequestPacket packet) {
        final HttpResponsePacket[] answer = new HttpResponsePacket[1];
        HttpNetwork.getInstance().request(packet, (request, response) -> answer[0] = response);
        phone.settle();
        return answer[0];
    }
}
