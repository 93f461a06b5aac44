/*
 * Covers contest sign-up from the meiyuan home: the form's checks in the order they fire, the
 * unpaid order and its entry rows, the pay screen's choices, and the paid confirmation. Helpers
 * build the logged-in home, walk through the notice to the form, and fill every field except the
 * groups, so each test picks its groups itself. No real payment is made: the tests post result
 * strings straight to the pay screen's handler, and in the paid case they first set the order's
 * status in the store, so the screen sees both the result and a paid order.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import com.dorleno.Phone;
import com.dorleno.ServerStore;
import com.dorleno.activity.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Sign up for the contest (form checks, major groups), pay (unpaid by default; paid as billing's notice), the paid confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MeiyuanSignUpTest {

    /**
     * The three major groups, tapped by their on-screen labels; the form accepts at most two.
     */
    private static final String GROUP1 = "\"专业1组 初赛综合绘画\"";
    private static final String GROUP2 = "\"专业2组 初赛国画创作,速写\"";
    private static final String GROUP3 = "\"专业3组 初赛设计,素描\"";

    /** 小明 on the meiyuan home, logged in. */
    private static Phone home() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.login("13900000001", "123456");
        phone.tap("ll_college");
        return phone;
    }

    /** From the home's 报名 entry through the notice to the form. */
    private static void openForm(Phone phone) {
        phone.tap("tv_enroll");
        assertTrue(phone.texts().contains("报名前请仔细阅读相关介绍！"));
        phone.tap("tv_ensure");
        assertEquals(ExamInfoEditActivity.class, phone.top().getClass());
    }

    /**
     * Leaves the groups unselected; the ID number and teacher phone typed here are the ones the
     * checks later accept.
     */
    private static void fill(Phone phone) {
        phone.type("et_name", "小明");
        phone.tap("male_rb");
        phone.type("et_idcard", "110101201001010015");
        phone.type("et_telphone", "13900000001");
        phone.type("et_school", "示例中学");
        phone.type("et_grade", "初二");
        phone.type("et_teacher_name", "张老师");
        phone.type("et_teacher_phone", "13800000001");
        phone.type("et_organization", "示例画室");
    }

    /**
     * Orders are appended to the store, so the last row is the newest.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = ServerStore.rows("meiyuan_orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void signUpChecksAndStaysUnpaid() {
        Phone phone = home();
        openForm(phone);
        phone.tap("tv_submit");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        phone.type("et_name", "小明");
        phone.tap("tv_submit");
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // fill also chooses the sex, which clears the second check; only the group check is left.
        fill(phone);
        phone.tap("tv_submit");
        assertEquals("请选择专业组别", ShadowToast.getTextOfLatestToast());
        phone.tap(GROUP1);
        phone.tap(GROUP2);
        phone.tap(GROUP3);
        phone.tap("tv_submit");
        assertEquals("最多只能选择两个专业组别", ShadowToast.getTextOfLatestToast());
        // Tapping the third group again deselects it, leaving groups 1 and 2.
        phone.tap(GROUP3);
        // An ID that differs from the accepted one only in its last digit is refused.
        phone.type("et_idcard", "110101201001010010");
        phone.tap("tv_submit");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        phone.type("et_idcard", "110101201001010015");
        // A ten-digit teacher phone is refused.
        phone.type("et_teacher_phone", "1380000000");
        phone.tap("tv_submit");
        assertEquals("请输入正确的指导电话", ShadowToast.getTextOfLatestToast());
        phone.type("et_teacher_phone", "13800000001");
        phone.tap("tv_submit");

        assertEquals(ExamPayActivity.class, phone.top().getClass());
        JsonObject order = lastOrder();
        assertEquals("2001", order.get("uid").getAsString());
        // Groups 1 and 2 together cost 250, while group 1 alone in the other test shows 100.
        assertEquals("250", order.get("price").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // One entry row is written for each chosen group, linked to the order by oid equal to the
        // order's id.
        assertEquals(2, ServerStore.rows("meiyuan_entries").stream()
                .filter(e -> e.get("oid").getAsString().equals(order.get("id").getAsString())).count());
        // The pay screen lists the chosen groups joined by a space and a newline.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(order.get("order_num").getAsString(),
                "专业1组初赛综合绘画 \n专业2组初赛国画创作,速写", "考生姓名: 小明", "费用: 250")));

        phone.tap("tv_payment");
        // Paying with no method chosen is refused.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        phone.tap("ll_wechat");
        phone.tap("tv_payment");
        // No WeChat is installed on the simulated device, so choosing it shows a dialog instead of
        // starting a payment.
        assertTrue(phone.texts().contains("您未安装微信，无法用微信钱包购买课点。请联系官方客服 0000-00000000"));
        // Back closes the dialog and leaves the pay screen on top.
        phone.back();
        // Alipay answers unpaid: the order stays unpaid and the screen stays.
        Handler alipay = ReflectionHelpers.getField(phone.top(), "mHandler");
        // The message carries what 1 and an Alipay-style result string; any status other than 9000
        // counts as failed.
        alipay.sendMessage(Message.obtain(alipay, 1, "resultStatus={6001};memo={};result={}"));
        phone.settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(ExamPayActivity.class, phone.top().getClass());
        // The stored status is still 0, so a failed result does not mark the order paid.
        assertEquals("0", order.get("status").getAsString());

        // Unpaid, there is no entry to hand works in for yet.
        phone.back();
        // The entries list shows only paid entries, so the unpaid one is not there.
        phone.tap("ll_exam_exam");
        assertEquals(ExamListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("暂无数据"));
    }

    @Test
    public void paidConfirmationThenTheEntryIsAmongHisEntries() {
        Phone phone = home();
        openForm(phone);
        fill(phone);
        phone.tap(GROUP1);
        phone.tap("tv_submit");
        assertEquals(ExamPayActivity.class, phone.top().getClass());
        JsonObject order = lastOrder();

        // Only a test pays: billing's notice marks the order paid and Alipay answers 9000.
        order.addProperty("status", "1");
        Handler alipay = ReflectionHelpers.getField(phone.top(), "mHandler");
        // With the order already paid in the store, status 9000 moves on to the success screen.
        alipay.sendMessage(Message.obtain(alipay, 1, "resultStatus={9000};memo={};result={}"));
        phone.settle();
        assertEquals(ExamPaySuccessActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("缴费成功",
                order.get("order_num").getAsString(), "专业1组初赛综合绘画 \n", "100")));
        phone.tap("tv_ok");
        // The confirmation's button goes back to the meiyuan home.
        assertEquals(MainMeiYuanActivity.class, phone.top().getClass());

        // The paid entry is now among his entries.
        phone.tap("ll_exam_exam");
        // The paid entry appears under the candidate's name with the group's content.
        assertTrue(phone.texts().containsAll(Arrays.asList("考生姓名: 小明", "考试内容: 专业1组初赛综合绘画")));
    }
}
