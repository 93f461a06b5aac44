/*
 * Checks a work's detail screen for user 2002. tv_more on the critique tab opens
 * FindCommentDetailActivity, where a like, a favourite and a comment each show on screen and land
 * in the server's store. A second test opens work 1 directly with actionStart and replies to a
 * reply in its comment list.
 */
package com.dorleno.activity.comment;

import static com.dorleno.ServerStore.has;
import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorleno.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A work's detail from the critique tab: like, favourite and comment on it. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailTest {

    @Test
    public void likeFavouriteAndCommentOnAWork() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000002");
        phone.tap("tv_more");
        assertEquals(FindCommentDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("人物速写"));

        phone.tap("ll_like");
        phone.tap("ll_favourite");
        // Both labels change, to 已点赞 and 已收藏, and the user record lists work 3 under admires and
        // collects.
        assertTrue(phone.texts().contains("已点赞"));
        assertTrue(phone.texts().contains("已收藏"));
        JsonObject me = record("users", "id", "2002");
        assertTrue(has(me, "admires", "3"));
        assertTrue(has(me, "collects", "3"));

        phone.tap("ll_comments");
        phone.type("et_comment", "线条很流畅！");
        phone.tap("tv_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = record("comments", "comment", "线条很流畅！");
        // objid 3 ties the comment to the work shown, and cuid ties it to the user who wrote it.
        assertEquals("3", c.get("objid").getAsString());
        assertEquals("2002", c.get("cuid").getAsString());
    }

    @Test
    public void replyToAReplyUnderAComment() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000002");
        FindCommentDetailActivity.actionStart(phone.top(), "1", false, false);
        phone.settle();
        ((RecyclerView) phone.find("rv_comment")).scrollToPosition(1);
        // Settling after the scroll to position 1 lets the reply row be found by its text before
        // it is tapped.
        phone.settle();
        phone.tap("\"谢谢，还要多练。\"");
        phone.type("et_comment", "继续加油！");
        phone.tap("tv_send");
        assertEquals("1", record("comments", "comment", "继续加油！").get("comm_parentid").getAsString());
        assertTrue(phone.screen(), phone.texts().contains("继续加油！"));
    }
}
