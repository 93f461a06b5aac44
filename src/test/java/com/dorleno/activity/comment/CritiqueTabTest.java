/*
 * Exercises the critique tab and the publishing flow it opens, checking toasts, the top screen and
 * the server's store after each step. startLoggedIn is shared by the other comment tests as their
 * common starting point. One test likes and follows from a row, then publishes a work that invites
 * a teacher. Another checks the follow button on one's own work. The last keeps a draft, publishes
 * it, and checks that the next publish starts empty.
 */
package com.dorleno.activity.comment;

import static com.dorleno.ServerStore.has;
import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;

import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.activity.comment.upload.SelectTeacherActivity;
import com.dorleno.activity.comment.upload.UploadActivity;
import com.dorleno.activity.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The critique tab: like and follow from a row, then publish a work inviting a teacher. */
@RunWith(RobolectricTestRunner.class)
public class CritiqueTabTest {

    /**
     * Starts the app logged in with the given mobile and taps nav_item_comment. Callers rely on
     * the tab's rows being on screen when this returns.
     */
    public static Phone startLoggedIn(String mobile) {
        Phone phone = Phone.start(mobile);
        phone.tap("nav_item_comment");
        return phone;
    }

    @Test
    public void likeFollowAndPublishAWorkInvitingATeacher() throws Exception {
        Phone phone = startLoggedIn("13900000002");
        assertTrue(phone.texts().toString(), phone.texts().contains("课堂作业。"));

        phone.tap("ll_like");
        phone.tap("tv_follow");
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        JsonObject me = record("users", "id", "2002");
        assertTrue(has(me, "admires", "3"));
        assertTrue(has(me, "follows", "2001"));
        // admire_num 1 on work 3 is the single like just given by user 2002.
        assertEquals("1", record("works", "id", "3").get("admire_num").getAsString());

        phone.tap("tv_publish");
        Pictures.pickImages(phone, 1);
        assertEquals(UploadActivity.class, phone.top().getClass());
        phone.type("et_wp_title", "石膏球练习");
        phone.type("et_wpdes", "请老师看看明暗。");
        phone.tap("tv_payment");
        // Paying before a label is chosen is refused with a toast, so the label step has to come
        // first.
        assertEquals("请添加标签", ShadowToast.getTextOfLatestToast());
        phone.tap("tv_addlabel");
        phone.tap("\"石膏像\"");
        phone.tap("ok_btn");
        assertTrue(phone.screen(), phone.texts().contains("石膏像 "));
        phone.tap("tv_payment");
        // Answering 是 to the invite question opens SelectTeacherActivity. Picking a teacher
        // returns to UploadActivity, and the next tap on tv_payment publishes the work.
        phone.tap("\"是\"");
        assertEquals(SelectTeacherActivity.class, phone.top().getClass());
        phone.tap("\"张老师\"");
        assertEquals(UploadActivity.class, phone.top().getClass());
        phone.tap("tv_payment");
        assertEquals(MainActivity.class, phone.top().getClass());

        JsonObject work = record("works", "wp_title", "石膏球练习");
        // The stored work carries the publisher, the chosen teacher 1001, the picked label as
        // scate_name, and paid set to 1.
        assertEquals("2002", work.get("publisher_id").getAsString());
        assertEquals("1001", work.get("wpteacher_id").getAsString());
        assertEquals("石膏像", work.get("scate_name").getAsString());
        assertEquals("1", work.get("paid").getAsString());
        assertTrue(phone.texts().contains("石膏球练习"));
    }

    @Test
    public void followOnOwnWorkGivesTheButtonBack() throws Exception {
        Phone phone = startLoggedIn("13900000001");
        View follow = phone.find("tv_follow");
        phone.tap("tv_follow");
        // Following one's own work leaves tv_follow visible, so the view is taken before the tap
        // and checked after it.
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    @Test
    public void aKeptDraftIsGoneOnceThatWorkIsPublished() throws Exception {
        Phone phone = startLoggedIn("13900000001");
        phone.tap("tv_publish");
        Pictures.pickImages(phone, 1);
        phone.type("et_wp_title", "速写练习");
        phone.back();
        phone.tap("\"保留\"");
        assertEquals(MainActivity.class, phone.top().getClass());

        phone.tap("tv_publish");
        // The kept title comes back when publishing again, so no pictures are picked this time.
        assertTrue(phone.texts().contains("速写练习"));
        phone.tap("tv_addlabel");
        phone.tap("\"石膏像\"");
        phone.tap("ok_btn");
        phone.type("et_wpdes", "人物动态。");
        phone.tap("tv_payment");
        phone.tap("\"直接提交\"");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        phone.tap("tv_publish");
        Pictures.pickImages(phone, 1);
        // After publishing, a fresh picker round no longer brings back the draft's title.
        assertFalse(phone.texts().contains("速写练习"));
    }
}
