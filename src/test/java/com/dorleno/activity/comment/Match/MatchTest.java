/*
 * Covers the calligraphy contest screens, from MatchActivity's list through UploadMatchActivity to
 * MatchDetailActivity, and a reply inside an entry's detail. Each step is checked on screen,
 * through the latest toast, and in the server's store via record. The upload has to pass the
 * notice and a title check before it is accepted. The stored work carries wp_state 5.
 */
package com.dorleno.activity.comment.Match;

import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.activity.comment.CritiqueTabTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The calligraphy contest: its list, entering a work with four pictures, and one entry's detail. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    @Test
    public void contestListUploadAndDetail() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000001");
        MatchActivity.actionStart(phone.top());
        phone.settle();
        assertEquals(MatchActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.texts().contains("临《兰亭序》"));

        phone.tap("tv_publish");
        assertTrue(phone.screen(), phone.texts().contains("艺课杯临帖大赛"));
        phone.tap("tv_ensure");
        // tv_ensure on the notice shown after tv_publish leads to the picker, which hands back
        // four pictures for the entry.
        Pictures.pickImages(phone, 4);
        assertEquals(UploadMatchActivity.class, phone.top().getClass());
        phone.tap("tv_notice");
        assertTrue(phone.screen(), phone.texts().contains("参赛须知"));
        phone.tap("tv_ensure");
        phone.tap("tv_upload");
        // Uploading with no title is refused with a toast, so the title is typed afterwards.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        phone.type("et_wp_title", "临《九成宫》");
        phone.type("et_wpdes", "欧楷临习一周。");
        phone.tap("tv_upload");
        // The wait gives the upload time to finish before the toast and the top screen are read.
        phone.waitMs(1000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MatchActivity.class, phone.top().getClass());
        JsonObject work = record("works", "wp_title", "临《九成宫》");
        assertEquals("2001", work.get("publisher_id").getAsString());
        assertEquals("5", work.get("wp_state").getAsString());
        assertTrue(phone.screen(), phone.texts().contains("临《九成宫》"));

        phone.tap("\"临《九成宫》\"");
        assertEquals(MatchDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.texts().contains("欧楷临习一周。"));
    }

    @Test
    public void replyToAReplyGoesUnderItsComment() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000002");
        MatchDetailActivity.actionStart(phone.top(), "1", false);
        phone.settle();
        phone.tap("\"坚持每天画一张。\"");
        phone.type("et_comment", "一起加油！");
        phone.tap("tv_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Replying to a reply still files the new comment under comment 1, with comm_parentid 1.
        assertEquals("1", record("comments", "comment", "一起加油！").get("comm_parentid").getAsString());
        assertTrue(phone.screen(), phone.texts().contains("一起加油！"));
    }

}
