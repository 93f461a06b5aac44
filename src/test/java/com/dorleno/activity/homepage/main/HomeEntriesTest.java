/*
 * Drives the main home tab. The first test taps each entry in turn and expects its screen, then
 * presses back and expects the main activity again. It then checks the chat room marker, clicks
 * two banner pages by index and opens the reviews list. The second test starts logged out, logs in
 * through the message-center entry, checks the daily sign-in dialog and the points center, and
 * confirms that a second return to home that day brings no dialog.
 */
package com.dorleno.activity.homepage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.chatroom.ChatActivity;
import com.dorleno.activity.homepage.combocourse.ComboCourseListActivity;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonActivity;
import com.dorleno.activity.homepage.course.publiclesson.BaseCourseActivity;
import com.dorleno.activity.homepage.course.publiclesson.HomepageCourseActivity;
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonActivity;
import com.dorleno.activity.homepage.course.subscribe.YuekeActivity;
import com.dorleno.activity.homepage.course.teachers.NewTeacherListActivity;
import com.dorleno.activity.homepage.exam.MainExamActivity;
import com.dorleno.activity.homepage.meiyuanzhilu.MainMeiYuanActivity;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.activity.homepage.search.HomepageSearchActivity;
import com.dorleno.activity.homepage.school.SchoolDetailActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.activity.me.TotalCenterActivity;
import com.dorleno.activity.me.messagecenter.NewMessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home tab: every entry opens its screen, banners route by their jump type, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    @Test
    public void everyEntryOpensItsScreen() {
        Phone phone = Phone.start();
        // A LinkedHashMap keeps the insertion order, so the taps always run in the listed
        // sequence.
        Map<String, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put("tv_seach", HomepageSearchActivity.class);
        // While logged out, the message center opens the login screen rather than the messages.
        entries.put("iv_message_center", Login.class);
        entries.put("ll_live_lesson", LiveLessonActivity.class);
        entries.put("ll_college", MainMeiYuanActivity.class);
        entries.put("ll_exam", MainExamActivity.class);
        // Some entries share a screen, which is why the map can hold the same class for several
        // keys.
        entries.put("img_match", MainExamActivity.class);
        entries.put("tv_combocourse_more", ComboCourseListActivity.class);
        entries.put("tv_teacher_more", NewTeacherListActivity.class);
        entries.put("ll_teachers_list", NewTeacherListActivity.class);
        entries.put("tv_openclass_more", PublicLessonActivity.class);
        entries.put("ll_public_lesson", PublicLessonActivity.class);
        entries.put("ll_base_courses", BaseCourseActivity.class);
        entries.put("ll_appraisal", BaseCourseActivity.class);
        entries.put("ll_profession_course", HomepageCourseActivity.class);
        entries.put("ll_advance_course", HomepageCourseActivity.class);
        entries.put("ll_active_lesson", YuekeActivity.class);
        entries.put("ll_chat_room", ChatActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> e : entries.entrySet()) {
            phone.tap(e.getKey());
            // The key is the assertion message, so a failure names the entry that opened the wrong
            // screen.
            assertEquals(e.getKey(), e.getValue(), phone.top().getClass());
            phone.back();
            // Each entry must leave the home tab on top after one back, or the next tap would land
            // on the wrong screen.
            assertEquals(MainActivity.class, phone.top().getClass());
        }
        // The chat room visit clears the "new" marker for the day.
        assertEquals(View.GONE, phone.top().findViewById(R.id.chatroom_new).getVisibility());

        // Banners: the seeded carousel ends with a news article and a college.
        List<View> pages = ReflectionHelpers.getField(phone.find("banner"), "pages");
        // performClick runs outside the tap helper, so settle is called by hand to let the routing
        // finish before the top screen is read.
        pages.get(3).performClick();
        phone.settle();
        assertEquals(NewsWebViewDetailActivity.class, phone.top().getClass());
        phone.back();
        pages.get(4).performClick();
        phone.settle();
        assertEquals(SchoolDetailActivity.class, phone.top().getClass());
        // The college page must show the name of the college that the banner points to.
        assertTrue(phone.texts().contains("中央美术学院"));
        phone.back();

        phone.tap("tv_dianping_more");
        // This link is only checked by the text it brings up, not by the class of the screen.
        assertTrue(phone.texts().contains("找点评"));
    }

    @Test
    public void studentSignsInOnceADayAndGoesToThePointsCenter() {
        Phone phone = Phone.start();
        // Logged out, the message center asks for a login; the app then opens the home tab afresh.
        phone.tap("iv_message_center");
        // The login is reached from the message center, so the rest of the test runs as a student
        // who logged in this way.
        assertEquals(Login.class, phone.top().getClass());
        phone.type("et_account", "13900000001");
        phone.type("et_password", "123456");
        phone.tap("bt_login");
        assertEquals(MainActivity.class, phone.top().getClass());
        // The first login of the day shows the reward dialog on the reopened home tab.
        assertTrue(phone.texts().toString(), phone.texts().contains("您已获得5积分"));
        assertTrue(phone.texts().contains("1"));
        // The dialog's button leads to the points center.
        phone.tap("btn_total_center_redirect");
        assertEquals(TotalCenterActivity.class, phone.top().getClass());
        phone.back();

        // Signed in today already: the server refuses a second reward, so no dialog comes back.
        phone.tap("nav_item_homepage");
        // Leaving home and coming back is what gives the app a chance to ask for the reward again.
        phone.tap("tv_seach");
        phone.back();
        assertTrue(phone.texts().toString(), !phone.texts().contains("您已获得5积分"));

        // Logged in, the message center opens instead of the login screen.
        phone.tap("iv_message_center");
        // Now logged in, the same icon opens the message center.
        assertEquals(NewMessageCenterActivity.class, phone.top().getClass());
    }
}
