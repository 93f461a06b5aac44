/*
 * Checks the student-center screens of the meiyuan home for a logged-in user: the registrations
 * list, its read-only detail, and the exam orders list. The stub server's rows are edited in place
 * to change what a reopened screen shows. The orders screen is started through its own
 * actionStart, since no screen of the app opens it.
 */
package com.dorleno.activity.homepage.meiyuanzhilu.studentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.meiyuanzhilu.MainMeiYuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My contest registrations (list and read-only detail) from the meiyuan home, and my exam orders. */
@RunWith(RobolectricTestRunner.class)
public class MeiyuanRegistrationsTest {

    @Test
    public void registrationsAndDetail() {
        Phone phone = new Phone();
        phone.launch(MainMeiYuanActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("iv_personal_info");
        assertEquals(ExamInfoListActivity.class, phone.top().getClass());
        // The specialty groups of one registration appear joined on one line, separated by a
        // space.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("小红",
                "专业组别: 专业1组初赛综合绘画 专业2组初赛国画创作,速写", "订单状态: 已支付")));

        phone.tap("\"小红\"");
        assertEquals(ExamInfoDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("女", "110101201101010029",
                "示例小学", "五年级", "张老师", "13800000001", "示例画室", "MY17000000001", "250", "已支付")));
        // Two back presses leave the detail and then the list, so the next tap reopens the list
        // from the home.
        phone.back();
        phone.back();

        // Another user's list holds none of hers; an unpaid sign-up reads unpaid.
        ServerStore.rows("meiyuan_orders").get(0).addProperty("status", "0");
        phone.tap("iv_personal_info");
        assertTrue(phone.texts().contains("订单状态: 未支付"));
        phone.back();
        // After logging in with another account, the reopened list must not show the first user's
        // registration.
        phone.login("13900000001", "123456");
        phone.tap("iv_personal_info");
        assertTrue(phone.texts().toString(), !phone.texts().contains("小红"));
    }

    @Test
    public void myExamOrders() {
        // Nothing of the app opens this screen; it is started as its actionStart does.
        Phone phone = new Phone();
        phone.launch(MainMeiYuanActivity.class);
        phone.login("13900000002", "123456");
        // Each call looks up the same order by its number and adds one field; the screen then
        // shows the type's amount and the added address.
        ServerStore.record("exam_orders", "order_num", "EX17000000001").addProperty("type", "1");
        ServerStore.record("exam_orders", "order_num", "EX17000000001").addProperty("address", "示例考点");
        ExamMyOrderActivity.actionStart(phone.top());
        phone.settle();
        assertEquals(ExamMyOrderActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("我的订单", "EX17000000001",
                "报考人: 小红", "金额: 200", "考试地点: 示例考点")));
    }
}
