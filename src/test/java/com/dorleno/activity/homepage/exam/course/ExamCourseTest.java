/*
 * Covers exam tutoring lessons from the exam home: a sketch lesson's detail, a kedian purchase and
 * a new comment, checked against the stub store's users, exam_lesson_buys and exam_comments rows.
 * lesson is package-visible and reused by the comment-thread test. It logs in the given mobile and
 * ends on the lesson detail screen. A second user with too few kedian must get a toast and no new
 * purchase row.
 */
package com.dorleno.activity.homepage.exam.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.homepage.exam.MainExamActivity;
import com.dorleno.activity.homepage.exam.study.ExamLearnSortListActivity;
import com.dorleno.activity.homepage.exam.study.NewLearnActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Exam tutoring: lessons by subject and level, a lesson's detail, buying it with kedian, its comments and a new one. */
@RunWith(RobolectricTestRunner.class)
public class ExamCourseTest {

    /** From the exam home, logged in as mobile, through the sketch lessons to 素描一级：几何体写生. */
    static Phone lesson(String mobile) {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login(mobile, "123456");
        phone.tap("tv_learn");
        assertEquals(NewLearnActivity.class, phone.top().getClass());
        // The wait lets the subject list load before its texts are read; the sorted list below
        // waits the same way.
        phone.waitMs(300);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("素描", "色彩", "速写", "色彩一级：蔬果写生", "40课点")));
        phone.tap("\"素描\"");
        assertEquals(ExamLearnSortListActivity.class, phone.top().getClass());
        phone.waitMs(300);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("一级", "素描一级：几何体写生", "30课点", "二级")));
        phone.tap("\"素描一级：几何体写生\"");
        assertEquals(VideoCourseDetailsActivity.class, phone.top().getClass());
        return phone;
    }

    @Test
    public void detailCommentsAndBuyWithKedian() {
        Phone phone = lesson("13900000001");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("张老师", "¥30", "立即购买")));
        assertTrue(phone.texts().stream().anyMatch(t -> t.startsWith("已完结 / ")));
        phone.tap("tv_course_buy");
        assertTrue(phone.texts().contains("预计1节课"));
        phone.tap("ly_dialog_ensure");
        assertEquals(PaySuccess.class, phone.top().getClass());

        // 30 kedian: the 10 gift ones first, then 20 of the 90 recharged.
        JsonObject u = ServerStore.record("users", "id", "2001");
        assertEquals("0", u.get("now_active_idealmoney").getAsString());
        assertEquals("70", u.get("now_recharge_idealmoney").getAsString());
        List<JsonObject> buys = ServerStore.rows("exam_lesson_buys");
        assertEquals("1", buys.get(buys.size() - 1).get("lesson_id").getAsString());
        assertEquals("2001", buys.get(buys.size() - 1).get("uid").getAsString());
        // Back from the success screen, the detail must no longer offer the buy button, since the
        // store now records the purchase.
        phone.back();
        assertTrue(!phone.texts().contains("立即购买"));
        phone.tap("\"评论\"");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("讲得很清楚，考前复习很有用。", "小红")));
        phone.tap("tv_comment");
        phone.type("et_comment", "线条讲解很细致");
        phone.tap("tv_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> comments = ServerStore.rows("exam_comments");
        JsonObject mine = comments.get(comments.size() - 1);
        assertEquals("线条讲解很细致", mine.get("comment").getAsString());
        assertEquals("2001", mine.get("cuid").getAsString());
        // objectid ties the comment to lesson 1, the same id stored in the purchase row above.
        assertEquals("1", mine.get("objectid").getAsString());
    }

    @Test
    public void tooFewKedian() {
        Phone phone = lesson("13900000002");
        phone.tap("tv_course_buy");
        assertEquals("课点不足，请充值", ShadowToast.getTextOfLatestToast());
        // The count stays at the seeded 2 rows, so the refused purchase writes nothing.
        assertEquals(2, ServerStore.rows("exam_lesson_buys").size());
    }
}
