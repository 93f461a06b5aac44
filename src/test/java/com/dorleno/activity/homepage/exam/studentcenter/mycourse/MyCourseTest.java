/*
 * Opens the course list from the student center and checks its two tabs: current courses grouped
 * under their subject, and history courses grouped under subject and level with their price in
 * course points. The second test recreates the top screen the way the system does after rotation
 * or memory reclaim, then checks that the course screen is still on top.
 */
package com.dorleno.activity.homepage.exam.studentcenter.mycourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.homepage.exam.MainExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** 小红's exam courses: the open one under its subject, the closed one under subject and level. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

    @Test
    public void currentAndHistoryCourses() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("tv_student_center");
        phone.tap("ll_course");
        assertEquals(MyCourseActivity.class, phone.top().getClass());
        // The current tab lists the open course under its subject heading without a level.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("当前考级课程", "色彩", "色彩一级：蔬果写生")));
        phone.tap("\"历史考级课程\"");
        // The history tab adds the level heading and the course's price in course points.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("素描", "二级", "素描二级：静物组合", "50课点")));
    }

    /** The system rebuilds the screen (rotation, or memory reclaimed): its course pages come back empty, no crash. */
    @Test
    public void coursePagesSurviveRecreation() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("tv_student_center");
        phone.tap("ll_course");
        phone.tap("\"历史考级课程\"");
        // Reads the private stack field of Phone by reflection to reach the controller of the top
        // screen.
        List<ActivityController<?>> stack = ReflectionHelpers.getField(phone, "stack");
        stack.get(stack.size() - 1).recreate();
        // Settle lets the work posted by the recreation run before the top screen is read.
        phone.settle();
        assertEquals(MyCourseActivity.class, phone.top().getClass());
    }
}
