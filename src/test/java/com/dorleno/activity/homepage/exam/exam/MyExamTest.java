/*
 * Drives the exam flow on a simulated device: log in from the exam home, open the exam list,
 * choose a paper, upload two album photos, then confirm the exam cannot be opened again. A second
 * test logs in with an account that has no exam orders and checks the empty view. Assertions read
 * both the screen text and the rows of the in-memory server store, so each step depends on the
 * state the one before it left.
 */
package com.dorleno.activity.homepage.exam.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.exam.MainExamActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My exams: a paid exam of 小红, choose its paper, take it, hand in answer photos. */
@RunWith(RobolectricTestRunner.class)
public class MyExamTest {

    @Test
    public void choosePaperAndHandInAnswers() throws Exception {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("ll_exam_exam");
        assertEquals(ExamListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("考试内容: 色彩 一级", "考生姓名: 小红")));

        phone.tap("ll_jion_exam");
        assertEquals(ExamSelectExamPaperActivity.class, phone.top().getClass());
        phone.tap("tv_ok");
        // Submitting with no paper chosen is refused with a toast, and the test stays on the
        // selection screen to pick one.
        assertEquals("请先选择试卷", ShadowToast.getTextOfLatestToast());
        phone.tap("\"色彩一级A卷\"");
        phone.tap("tv_ok");
        ExamActivity exam = (ExamActivity) phone.top();
        assertEquals(ExamActivity.class, exam.getClass());
        assertTrue(phone.texts().contains("*请于2029-12-31 00:00前提交") || phone.texts().toString().contains("前提交"));
        // Choosing a paper writes that paper's id onto the account's first exam order, which is
        // the only order this flow touches.
        JsonObject order = ServerStore.rows("exam_orders").get(0);
        assertEquals("3", order.get("paper_id").getAsString());

        // Two answer photos chosen from the album.
        phone.tap("tv_image_picker_add");
        phone.tap("\"从相册选择\"");
        Pictures.pickImages(phone, 2);
        phone.tap("tv_payment");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> answers = ServerStore.rows("exam_answers");
        assertEquals(1, answers.size());
        // The content field holds the uploaded images joined by commas, so two picked photos split
        // into two parts.
        assertEquals(2, answers.get(0).get("content").getAsString().split(",").length);
        // The order row was fetched before the hand-in, so this check only holds if the store
        // updates that same object rather than replacing it.
        assertEquals("0", order.get("test_status").getAsString());

        // Handed in: the exam can't be taken again.
        assertEquals(ExamListActivity.class, phone.top().getClass());
        phone.tap("ll_jion_exam");
        // Once handed in, the same entry gives a waiting toast instead of reopening the paper
        // selection.
        assertEquals("考卷已提交, 请耐心等待!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noExamsShowsTheEmptyView() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13800000001", "123456");
        phone.tap("ll_exam_exam");
        assertEquals(ExamListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("暂无数据"));
    }
}
