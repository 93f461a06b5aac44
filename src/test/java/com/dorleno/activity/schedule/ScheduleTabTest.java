package com.dorleno.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.me.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The schedule tab: the lessons the user bought, public / local / live, and the lesson calendar. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTabTest {

    @Test
    public void myLessonsOfEachKindAndTheCalendar() {
        Phone phone = MeTab.loggedIn("13900000001");
        phone.tap("nav_item_schedule");
        assertTrue(phone.texts().toString(), phone.texts().contains("石膏几何体"));
        // another user's lesson stays out of the list
        assertFalse(phone.texts().contains("水粉静物"));

        phone.tap("\"同城课\"");
        assertTrue(phone.texts().toString(), phone.texts().contains("周末素描面授"));
        phone.tap("\"直播课\"");
        assertTrue(phone.texts().toString(), phone.texts().contains("水彩直播课"));
        // Rebuilt by the system (rotation), the pages keep their kind of lesson.
        phone.recreate();
        phone.tap("nav_item_schedule");
        assertTrue(phone.texts().toString(), phone.texts().contains("水彩直播课"));
        assertTrue(phone.texts().contains("周末素描面授"));

        phone.tap("iv_calendar");
        assertEquals(CourseCalendarActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("约课日历"));
    }
}
