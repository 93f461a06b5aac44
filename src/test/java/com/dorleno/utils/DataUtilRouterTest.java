/*
 * Calls each in-app link router with every code in its range from the main screen and records
 * which screen each call started. started pops the next Intent the main activity started and
 * shortens its class name, giving "-" when nothing started. Each router call is therefore followed
 * by one started call to keep the results aligned. Codes 12 and 13 bring MainActivity back; the
 * last step lets the phone open code 13's Intent to check that it lands on the critique tab.
 */
package com.dorleno.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The in-app link routers: each code opens its screen; 12/13 bring the home or critique tab back. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilRouterTest {

    @Test
    public void codesOpenTheirScreens() {
        Phone phone = Phone.start("13900000001");
        Activity main = phone.top();
        // Clears the Intents left from startup so the first started call reads code 0's result.
        shadowOf(main.getApplication()).clearNextStartedActivities();

        List<String> banner = new ArrayList<>();
        for (int code = 0; code <= 17; code++) {
            DataUtil.bannerJump(main, code, "1", "中央美术学院");
            banner.add(started(main));
        }
        // Codes 0, 9 and 14 start nothing; 2 and 3 share the live detail screen; and 1 and 17 open
        // different VideoCourseDetailsActivity classes.
        assertEquals(Arrays.asList("-", "publiclesson.detail.VideoCourseDetailsActivity",
                "LiveLessonDetailActivity", "LiveLessonDetailActivity", "ComboCourseDetailActivity",
                "TeacherPageActivity", "SchoolDetailActivity", "NewsWebViewDetailActivity",
                "StudyDataWebViewDetailActivity", "-", "PublicLessonActivity", "NewTeacherListActivity",
                "MainActivity", "MainActivity", "-", "MainExamActivity", "ComboCourseListActivity",
                "exam.course.VideoCourseDetailsActivity"), banner);

        DataUtil.MessageJump(main, 10, "1", "");
        assertEquals("AllCommentActivity", started(main));
        DataUtil.MessageJump(main, 11, "1", "");
        assertEquals("FindCommentDetailActivity", started(main));
        DataUtil.MessageJump(main, 12, "1", "");
        // MessageJump code 12 starts nothing.
        assertEquals("-", started(main));

        DataUtil.commentJump(main, 1, 0, "1", null);
        assertEquals("publiclesson.detail.VideoCourseDetailsActivity", started(main));
        DataUtil.commentJump(main, 2, 0, "1", null);
        assertEquals("-", started(main));
        DataUtil.commentJump(main, 3, 0, "1", null);
        assertEquals("AllDianPingCommentActivity", started(main));
        // The second argument changes the result for code 2: with 0 nothing starts, and with 1 the
        // comment list opens.
        DataUtil.commentJump(main, 2, 1, "1", null);
        assertEquals("AllCommentActivity", started(main));

        List<String> exam = new ArrayList<>();
        // Exam codes 1 and 5 both open the news detail, while 0 and 4 start nothing.
        for (int code = 0; code <= 5; code++) {
            DataUtil.examJump(main, code, "1", "1");
            exam.add(started(main));
        }
        assertEquals(Arrays.asList("-", "ExamNewsDetailActivity", "ExamAboutDetailActivity",
                "exam.course.VideoCourseDetailsActivity", "-", "ExamNewsDetailActivity"), exam);

        // Code 13 brings the app's main screen back on the critique tab.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        DataUtil.bannerJump(main, 13, "", "");
        // settle lets the queued Intent bring MainActivity to the top, whereas the earlier checks
        // only read Intents.
        phone.settle();
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("名师说"));
    }

    /** The screen the last jump started (its class name past the shared package parts), or "-". */
    private static String started(Activity from) {
        // getNextStartedActivity removes the Intent it returns, so the next call sees the
        // following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return "-";
        String name = intent.getComponent().getClassName();
        // Two activities share this simple name, so the .exam. package part tells them apart.
        if (name.endsWith(".VideoCourseDetailsActivity")) {
            return name.contains(".exam.") ? "exam.course.VideoCourseDetailsActivity" : "publiclesson.detail.VideoCourseDetailsActivity";
        }
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
