/*
 * Drives the teacher's publishing screen end to end through Phone and checks two things: what the
 * UI shows (toasts, and which activity is on top) and what reached the server store. The first
 * test fills the form in the order its checks fire. A missing label is refused before missing paid
 * content, and only a complete form publishes and returns to MainActivity. The stored work is then
 * looked up by its title. The second test changes the application's token just before submitting
 * and expects a failure toast, with the screen still open.
 */
package com.dorleno.activity.comment.upload;

import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.activity.comment.CritiqueTabTest;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.application.BaseApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A teacher publishes a "teacher says" post from the critique tab, with paid content. */
@RunWith(RobolectricTestRunner.class)
public class UploadTeacherSaidTest {

    @Test
    public void publishATeacherSaysPostWithPaidContent() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13800000001");
        // tv_publish leads into an image pick, and one picked image is enough to reach the upload
        // screen asserted below.
        phone.tap("tv_publish");
        Pictures.pickImages(phone, 1);
        assertEquals(UploadTeacherSaidActivity.class, phone.top().getClass());
        phone.type("et_wp_title", "石膏头像示范");
        phone.tap("tv_payment");
        // A title with no label is refused here. The label is checked before paid content, and
        // this order is what the later assertions rely on.
        assertEquals("请选择发布的类别", ShadowToast.getTextOfLatestToast());
        phone.tap("tv_addlabel");
        phone.tap("\"石膏像\"");
        phone.tap("ok_btn");
        phone.type("et_wpdes", "头像的大形与明暗。");
        // Turning tob_on makes the et_teachersaid text required, so the next submit is refused
        // until it is filled.
        phone.tap("tob_on");
        phone.tap("tv_payment");
        assertEquals("请输入您的付费内容", ShadowToast.getTextOfLatestToast());
        phone.type("et_teachersaid", "先定三庭五眼，再分明暗交界线。");
        phone.tap("tv_payment");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.top().getClass());

        JsonObject work = record("works", "wp_title", "石膏头像示范");
        // No price is typed in this test, yet the work stores "10", and its first teacher comment
        // carries the same "10" as view_price.
        assertEquals("1", work.get("publisher_type").getAsString());
        assertEquals("10", work.get("wp_price").getAsString());
        JsonObject said = work.getAsJsonArray("teacher_comment").get(0).getAsJsonObject();
        assertEquals("先定三庭五眼，再分明暗交界线。", said.get("comment").getAsString());
        assertEquals("10", said.get("view_price").getAsString());
    }

    @Test
    public void anExpiredTokenFailsThePostWithAMessage() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13800000001");
        phone.tap("tv_publish");
        Pictures.pickImages(phone, 1);
        phone.type("et_wp_title", "静物写生");
        phone.tap("tv_addlabel");
        phone.tap("\"石膏像\"");
        phone.tap("ok_btn");
        phone.type("et_wpdes", "静物的构图。");
        // The token is changed after the form is filled, so only the submit step meets it. The
        // screen must stay open, and the latest dialog must no longer be showing.
        BaseApplication.set("token", "expired");
        phone.tap("tv_payment");
        assertEquals("上传图片失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(UploadTeacherSaidActivity.class, phone.top().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
