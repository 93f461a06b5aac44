/*
 * Drives the public lesson detail screen for lesson 2 as logged-in user 2001 and checks each tap
 * against the stub store's lesson and user records. A thumbs up followed by a thumbs down must
 * move the user from the lesson's thumbs_up list to thumbs_down, not leave them in both. A
 * favourite must land in the user's lesson_collects. Reopening the screen then checks the shown
 * favourite count against the stored collectnum.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import static com.dorleno.ServerStore.has;
import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.activity.comment.CritiqueTabTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A public lesson's thumbs up / down (one or the other) and favourite, kept by the store. */
@RunWith(RobolectricTestRunner.class)
public class LessonThumbsTest {

    @Test
    public void thumbUpThenDownAndFavouriteALesson() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000001");
        VideoCourseDetailsActivity.actionStart(phone.top(), "2", "");
        phone.settle();
        phone.tap("like_layout");
        assertEquals("1", ((TextView) phone.find("like_text")).getText().toString());
        // The record is fetched once and read again after later taps, so these asserts rely on the
        // store updating this same object in place.
        JsonObject lesson = record("lessons", "id", "2");
        assertTrue(has(lesson, "thumbs_up", "2001"));

        phone.tap("dislike_layout");
        assertFalse(has(lesson, "thumbs_up", "2001"));
        assertTrue(has(lesson, "thumbs_down", "2001"));
        assertFalse("1".equals(((TextView) phone.find("like_text")).getText().toString()));

        phone.tap("collect_layout");
        assertTrue(has(record("users", "id", "2001"), "lesson_collects", "2"));
        // Opened afresh, the counts come from /Collect/get_conments.
        VideoCourseDetailsActivity.actionStart(phone.top(), "2", "");
        phone.settle();
        assertEquals(String.valueOf(lesson.get("collectnum").getAsString()),
                ((TextView) phone.find("collect_text")).getText().toString());
    }
}
