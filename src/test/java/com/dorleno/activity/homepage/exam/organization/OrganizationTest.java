/*
 * Covers the exam-site certification entry for two kinds of account. A student with no site goes
 * through the agreement and the application form, hitting its checks in order, and ends in a
 * pending state. An account whose site is approved goes straight to the site dashboard, where the
 * second test walks the students, recent entries and income, then withdraws part of the balance,
 * and the third withdraws all of it. Both withdrawal tests read the amount of the first
 * exam_organizations row, so they assume that row is the approved site and starts at 400.
 */
package com.dorleno.activity.homepage.exam.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.exam.AgencyProtocolActivity;
import com.dorleno.activity.homepage.exam.MainExamActivity;
import com.dorleno.activity.homepage.exam.OrganizationEnrollActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Exam site certification: a student applies; the approved site of 13800000002 sees students, income, withdraws. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    @Test
    public void applyThenUnderReview() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13900000001", "123456");
        phone.tap("ll_exam_renzheng");
        assertEquals(AgencyProtocolActivity.class, phone.top().getClass());
        phone.tap("tv_ok");
        assertEquals(OrganizationEnrollActivity.class, phone.top().getClass());
        phone.tap("tv_ok");
        // The name is checked first, so an empty form fails on it before any other field.
        assertEquals("请先填写机构名称", ShadowToast.getTextOfLatestToast());
        phone.type("et_organization_name", "小明画室");
        phone.type("et_organization_address", "北京市海淀区示例路3号");
        phone.type("et_organization_telphone", "13900000001");
        phone.tap("tv_ok");
        // Even with every field filled, the form still refuses to submit until the agreement
        // button is pressed.
        assertEquals("请点击同意签订按钮", ShadowToast.getTextOfLatestToast());
        phone.tap("rb_agree");
        phone.tap("tv_ok");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainExamActivity.class, phone.top().getClass());
        List<JsonObject> orgs = ServerStore.rows("exam_organizations");
        // A new application is appended to the store, so the last row is the one just submitted;
        // 2001 is the uid of the logged-in student.
        JsonObject o = orgs.get(orgs.size() - 1);
        assertEquals("2001", o.get("uid").getAsString());
        assertEquals("小明画室", o.get("oname").getAsString());
        // ostate 0 is the pending state that the next tap on the same entry reports.
        assertEquals("0", o.get("ostate").getAsString());

        phone.tap("ll_exam_renzheng");
        // With a pending row the entry shows a toast and stays on the exam home instead of opening
        // the form again.
        assertEquals("审核中,请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(MainExamActivity.class, phone.top().getClass());
    }

    @Test
    public void dashboardStudentsIncomeAndWithdrawal() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13800000002", "123456");
        phone.tap("ll_exam_renzheng");
        assertEquals(OrganizationInfoActivity.class, phone.top().getClass());
        // 400 is the site's balance shown on the dashboard; the withdrawal checks below are worked
        // from it.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("示例画室考点", "400")));
        phone.tap("ll_all_student");
        assertTrue(phone.texts().containsAll(Arrays.asList("小红", "13900000002", "色彩一级")));
        phone.back();
        phone.tap("ll_recent");
        assertTrue(phone.texts().containsAll(Arrays.asList("小红", "¥ 200")));
        phone.back();
        phone.tap("ll_earning");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("小红报名考级色彩一级", "小红报名考级素描二级")));
        phone.tap("tv_payment");
        assertEquals(ExamWithdrawActivity.class, phone.top().getClass());
        phone.type("et_account", "500");
        phone.tap("tv_submit");
        // 500 is more than the 400 balance, so the request is refused and nothing is deducted.
        assertEquals("超过提现最大金额!", ShadowToast.getTextOfLatestToast());
        phone.type("et_account", "150");
        phone.tap("tv_submit");
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        // 150 is accepted and the stored balance drops from 400 to 250.
        assertEquals("250", ServerStore.rows("exam_organizations").get(0).get("amount").getAsString());
    }

    @Test
    public void withdrawAll() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13800000002", "123456");
        phone.tap("ll_exam_renzheng");
        phone.tap("ll_earning");
        phone.tap("tv_payment");
        // The all-withdraw button fills in the whole balance, so a successful submit leaves the
        // amount at 0.
        phone.tap("tv_all_withdraw");
        phone.tap("tv_submit");
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ServerStore.rows("exam_organizations").get(0).get("amount").getAsString());
    }
}
