package com.dorleno.activity.homepage.course.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorleno.Phone;
import com.dorleno.activity.homepage.course.courselist.CourseListDetailActivity;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.live.activity.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Booking a lesson by type from the home tab; the unused one-type list and the empty course-list page. */
@RunWith(RobolectricTestRunner.class)
public class YuekeTest {

    @Test
    public void lessonsToBookByType() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("ll_active_lesson");
        assertEquals(YuekeActivity.class, phone.top().getClass());
        // The live page and its neighbour, one-to-one, are laid out.
        assertTrue(phone.texts().contains("水彩直播课"));
        assertTrue(phone.texts().contains("素描一对一辅导"));
        assertFalse(phone.texts().contains("周末素描面授"));
        // Rebuilt by the system (rotation), each page keeps its type.
        phone.recreate();
        assertTrue(phone.texts().contains("水彩直播课"));
        assertFalse(phone.texts().contains("周末素描面授"));
        phone.tap("\"同城\"");
        assertTrue(phone.texts().contains("周末素描面授"));
        // its detail, for 小明 who booked it: the lesson is on now, so he enters its room
        phone.login("13900000001", "123456");
        phone.tap("\"周末素描面授\"");
        phone.tap("watch_btn");
        assertEquals(LiveRoomActivity.class, phone.top().getClass());

        // Nothing in the app opens these two; started directly they show their content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuekeDetailActivity.class).putExtra("type", 2);
        phone.launch(intent);
        assertTrue(phone.texts().contains("一对一"));
        assertTrue(phone.texts().contains("素描一对一辅导"));
        assertFalse(phone.texts().contains("水彩直播课"));
        phone.launch(CourseListDetailActivity.class);
        assertTrue(phone.texts().contains("精品课详情"));
    }
}
