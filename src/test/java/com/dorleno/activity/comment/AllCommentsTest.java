/*
 * Drives the comment screens through Phone the way a person taps and types, then checks both the
 * screen and the server's store through ServerStore.record. Both tests log in and open the
 * critique tab through CritiqueTabTest.startLoggedIn, so they start from the same logged-in state.
 * The first test walks from a work's detail to all its comments, posts a reply, then opens all
 * replies of comment 1. The second reaches those replies through DataUtil.commentJump instead.
 */
package com.dorleno.activity.comment;

import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.Phone;
import com.dorleno.activity.homepage.course.other.AllCommentActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All comments of a work, opened from the work's detail, a reply from there, and all replies of one comment. */
@RunWith(RobolectricTestRunner.class)
public class AllCommentsTest {

    @Test
    public void allCommentsOfAWorkAndAllRepliesOfAComment() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000001");
        FindCommentDetailActivity.actionStart(phone.top(), "1", false, false);
        phone.settle();
        ((RecyclerView) phone.find("rv_comment")).scrollToPosition(1);
        // Settling after the scroll lets the comment row be laid out, so the next tap can find it
        // by its text.
        phone.settle();
        phone.tap("\"查看全部评论\"");
        assertEquals(AllDianPingCommentActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.texts().contains("画得真好，比例很准。"));

        phone.tap("\"画得真好，比例很准。\"");
        phone.type("et_comment", "线条也很干净。");
        phone.tap("tv_send");
        // record returns the first comment whose text matches, so each reply text here must be
        // unique in the store; comm_parentid 1 shows that the reply is filed under the tapped
        // comment.
        JsonObject reply = record("comments", "comment", "线条也很干净。");
        assertEquals("1", reply.get("comm_parentid").getAsString());
        assertEquals("2001", reply.get("cuid").getAsString());

        // The link reads 3 here: the two seeded replies behind "查看全部2条评论" in CommentDetailTest,
        // plus the reply just sent.
        phone.tap("\"查看全部3条评论\"");
        assertEquals(AllCommentActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.texts().contains("谢谢，还要多练。"));
        phone.tap("tv_comment");
        phone.type("et_comment", "明天再画一张。");
        phone.tap("tv_send");
        assertEquals("1", record("comments", "comment", "明天再画一张。").get("comm_parentid").getAsString());
        // The new reply joins the replies already listed: the two seeded ones and the one sent above.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) ((RecyclerView) phone.find("rv_coment")).getAdapter()).getData().size());
    }

    @Test
    public void aReplyOpenedFromAMessageGoesToTheTopComment() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000001");
        HttpStruct.Comment comment = new HttpStruct.Comment();
        comment.id = "1";
        DataUtil.commentJump(phone.top(), 3, 1, "1", comment);
        phone.settle();
        assertEquals(AllCommentActivity.class, phone.top().getClass());
        phone.tap("tv_comment");
        phone.type("et_comment", "周末一起去写生。");
        phone.tap("tv_send");
        assertEquals("1", record("comments", "comment", "周末一起去写生。").get("comm_parentid").getAsString());
    }
}
