/*
 * Walks the seeded student's center through four sections in turn: certificates, registration
 * detail, orders and the results search. Back presses return to the center between sections, so
 * each section is opened from the same starting screen. Before the orders screen opens, the test
 * edits one seeded order in the store so that it is shown as held at a place.
 */
package com.dorleno.activity.homepage.exam.studentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.exam.ExamCertificateActivity;
import com.dorleno.activity.homepage.exam.ExamInfoDetailActivity;
import com.dorleno.activity.homepage.exam.ExamMemberCertificateActivity;
import com.dorleno.activity.homepage.exam.ExamMyOrderActivity;
import com.dorleno.activity.homepage.exam.ExamSearchActivity;
import com.dorleno.activity.homepage.exam.ExamSearchDetailActivity;
import com.dorleno.activity.homepage.exam.MainExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Student center of 小红: certificates, registrations, orders and results. */
@RunWith(RobolectricTestRunner.class)
public class StudentCenterTest {

    @Test
    public void certificatesRegistrationsOrdersResults() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("tv_student_center");
        assertEquals(StudentCenterActivity.class, phone.top().getClass());

        phone.tap("ll_certificate");
        assertEquals(ExamCertificateActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("素描二级证书", "美术考级会员证")));
        phone.tap("tv_member_certificate");
        assertEquals(ExamMemberCertificateActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("美术考级会员证"));
        // The member screen filters the list: it shows the membership card and not the level
        // certificate listed beside it.
        assertTrue(!phone.texts().contains("素描二级证书"));
        phone.back();
        // Two backs are needed because the member screen was opened on top of the certificate
        // list.
        phone.back();

        phone.tap("ll_info");
        phone.tap("\"小红\"");
        assertEquals(ExamInfoDetailActivity.class, phone.top().getClass());
        // The detail page shows the seeded registration fields of the tapped candidate.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("KJ100001", "110101201005120025", "女", "示例小学")));
        phone.back();
        phone.back();

        // An order for an exam held at a place shows that place.
        ServerStore.record("exam_orders", "order_num", "EX17000000001").addProperty("type", "1");
        // Both fields are set before the orders screen is opened, so the list it loads already
        // sees the place type and address.
        ServerStore.record("exam_orders", "order_num", "EX17000000001").addProperty("address", "示例考点");
        phone.tap("ll_bill");
        assertEquals(ExamMyOrderActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("EX17000000001", "考试报名: 色彩",
                "报考人: 小红", "考试地点: 示例考点")));
        phone.back();

        phone.tap("ll_exam_search");
        assertEquals(ExamSearchActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("考试报名: 素描", "考试等级: 二级", "考试报名: 速写")));
        // Tapping this result leaves the search screen on top; only the other result below opens a
        // detail page.
        phone.tap("\"考试报名: 速写\"");
        assertEquals(ExamSearchActivity.class, phone.top().getClass());
        phone.tap("\"考试报名: 素描\"");
        assertEquals(ExamSearchDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("小红"));
    }
}
