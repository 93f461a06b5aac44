/*
 * Drives a teacher account through the live-lesson management screen reached from the Me tab. The
 * management helper logs in, opens that screen and asserts it is on top, so each test starts from
 * the same place. fillForm then fills the publish form with a price chosen by the caller. One test
 * starts the stream of an approved lesson. Another publishes a lesson and follows it into the
 * refreshed management list and the home page's live list. A third checks that a refused price
 * leaves the form open without its upload dialog.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonActivity;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonDetailActivity;
import com.dorleno.live.activity.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;


/** A teacher's live management (Me tab): start his own stream, publish a lesson that then shows in the lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseLiveActivityTest {

    /**
     * Shared starting point: when it returns, the logged-in account is on the management screen,
     * and the class assertion fails early if the Me-tab entry leads somewhere else.
     */
    private static Phone management() {
        Phone phone = Phone.start("13800000001");
        phone.tap("nav_item_me");
        phone.tap("ll_live_manage");
        assertEquals(LiveManageActivity.class, phone.top().getClass());
        return phone;
    }

    @Test
    public void teacherStartsTheStreamOfHisLessonFromManagement() {
        Phone phone = management();
        assertTrue(phone.texts().contains("静物结构审核中"));
        // A lesson still under review answers a tap with a toast only; the screen stays on
        // management, which the next assertion checks.
        phone.tap("\"静物结构审核中\"");
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(LiveManageActivity.class, phone.top().getClass());

        phone.tap("\"素描头像直播课\"");
        assertEquals(LiveLessonDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("开始直播"));
        // On the detail page of the teacher's own lesson the watch button reads 开始直播, so the tap
        // opens the live room in push mode showing the lesson's push address.
        phone.tap("watch_btn");
        assertEquals(LiveRoomActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("rtmp://live.stand-in/push/c1001"));
        assertTrue(phone.texts().contains("直播中（推流）"));
    }

    @Test
    public void teacherPublishesALessonThatThenShowsInTheLists() throws Exception {
        Phone phone = management();
        phone.tap("tv_release_live");
        assertEquals(ReleaseLiveActivity.class, phone.top().getClass());
        // Submitting the empty form first shows that validation stops on the missing title.
        phone.tap("tv_submit");
        assertEquals("标题不得为空!", ShadowToast.getTextOfLatestToast());

        // A whole-number price is accepted; compare it with 12.5 in the refusal test.
        fillForm(phone, "12");
        phone.tap("tv_submit");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LiveManageActivity.class, phone.top().getClass());

        ((LiveManageActivity) phone.top()).onRefresh();   // pull to refresh
        // The refresh is called directly, so settle lets its reload finish before the list is
        // read.
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("色彩构成直播"));

        // Back leaves management for the Me tab, and from there the home tab's live lesson list
        // must also show the new lesson and its chosen category 水彩.
        phone.back();
        phone.tap("nav_item_homepage");
        phone.tap("ll_live_lesson");
        assertEquals(LiveLessonActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("色彩构成直播"));
        assertTrue(phone.texts().contains("水彩"));
    }

    @Test
    public void aRefusedPublishClosesTheUploadDialog() throws Exception {
        Phone phone = management();
        phone.tap("tv_release_live");
        fillForm(phone, "12.5");   // the server takes whole 课点 only
        phone.tap("tv_submit");
        assertEquals("价格须为整数课点", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the form on top so the price can be corrected.
        assertEquals(ReleaseLiveActivity.class, phone.top().getClass());
        // The latest dialog is the one opened on submit; it must be dismissed once the server
        // refuses.
        assertFalse("the upload dialog still blocks the form", ShadowDialog.getLatestDialog().isShowing());
    }

    /** Fills the publish form as a person does, with the given price. */
    private static void fillForm(Phone phone, String price) throws Exception {
        // Title and introduction are typed first; the category is then picked from a list and
        // confirmed.
        phone.type("et_title", "色彩构成直播");
        phone.type("et_course_introduce", "色彩构成的基础知识");
        phone.tap("tv_select_sort");
        phone.tap("\"水彩\"");
        phone.tap("\"确定\"");
        phone.type("et_duration", "60");
        phone.type("et_price", price);

        // the cover: a picture the person picks in the image grid
        phone.tap("iv_upload_banner");
        // One image is picked from the grid as the cover.
        Pictures.pickImages(phone, 1);

        // the start time: a year later
        phone.tap("ll_class_time");
        // The year label is built from the current calendar year and quoted, so the text is
        // matched exactly.
        phone.scroll("\"" + Calendar.getInstance().get(Calendar.YEAR) + "\"");   // the year wheel, as a finger turns it
        phone.tap("\"确定\"");
    }
}
