package com.dorleno.activity.homepage.course.livelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorleno.Phone;
import com.dorleno.activity.homepage.course.livelesson.old.LiveLessonDetailActivity2;
import com.dorleno.activity.schedule.CourseCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older live screens of the host: nothing in the app starts them (no route was added), so
 * they are opened here as their own actionStart would, after logging in from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineLessonActivityTest {

    @Test
    public void olderListAndDetailShowTheLessonsAndOpenTheCalendar() {
        Phone phone = Phone.start("13900000001");
        phone.launch(OnlineLessonActivity.class);
        // first page: lessons within ten days of now
        assertTrue(phone.texts().toString(), phone.texts().contains("素描头像直播课"));
        assertTrue(phone.texts().contains("近三十天"));

        phone.launch(new Intent(RuntimeEnvironment.getApplication(), LiveLessonDetailActivity2.class)
                .putExtra("lessonid", "102"));
        assertTrue(phone.texts().toString(), phone.texts().contains("色彩静物直播"));
        phone.tap("iv_cal");
        assertEquals(CourseCalendarActivity.class, phone.top().getClass());
    }
}
