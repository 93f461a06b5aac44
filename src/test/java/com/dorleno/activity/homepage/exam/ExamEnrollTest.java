/*
 * Walks a logged-in user through exam registration, level choice and payment, checking each step
 * against the stub store's exam_users and exam_orders rows. register and order are shared steps
 * that must run in that order: the first ends on the level screen, the second on the pay screen
 * and returns the newest order. One test leaves the order unpaid after a failed wallet payment.
 * The other marks it paid, sends the pay screen's handler a success message, and picks a paper.
 */
package com.dorleno.activity.homepage.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.R;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.exam.exam.ExamActivity;
import com.dorleno.activity.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** Register for a graded exam, choose the level, create the order, pay (unpaid by default; paid as billing's notice), pick a paper. */
@RunWith(RobolectricTestRunner.class)
public class ExamEnrollTest {

    /** From the home tab to the filled, checked form and its upload; ends on the level screen. */
    private static Phone register() throws Exception {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.login("13900000001", "123456");
        phone.tap("ll_exam");
        phone.tap("tv_enroll");
        Activity form = phone.top();
        assertEquals(ExamInfoEditActivity.class, form.getClass());

        // Each submit before the form is complete must stop on the next missing piece, in this
        // order: real name, a valid ID number, the portrait photo, the agreement.
        phone.tap("tv_submit");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        phone.type("et_name", "小明");
        // This number differs from the accepted one only in its last digit and must be rejected
        // with the ID toast.
        phone.type("et_idcard", "110101201001010010");
        phone.tap("tv_submit");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        phone.type("et_idcard", "110101201001010015");
        phone.waitMs(300);
        phone.tap("tv_nation");
        phone.tap("\"确定\"");
        assertEquals("汉族", ((TextView) form.findViewById(R.id.tv_nation)).getText().toString());
        phone.type("et_telphone", "13900000001");
        phone.type("et_school", "示例中学");
        phone.type("et_organization", "示例画室");
        phone.type("et_address", "北京市海淀区示例路2号");
        phone.tap("male_rb");
        phone.tap("tv_submit");
        assertEquals("请上传蓝底一寸照", ShadowToast.getTextOfLatestToast());
        // Each pair names the image view to tap and the form's field holding its camera file. The
        // test writes a PNG into that file, then answers the camera request with RESULT_OK, so the
        // form finds an image when the result arrives.
        String[][] shots = {{"iv_portrait", "cameraFile"}, {"iv_update_id_card_positive", "cameraIdCardPositiveFile"},
                {"iv_update_id_card_reverse", "cameraIdCardReverseFile"}};
        for (String[] s : shots) {
            phone.tap(s[0]);
            phone.tap("\"拍照\"");
            Pictures.png(ReflectionHelpers.<File>getField(form, s[1]));
            phone.answer(Activity.RESULT_OK, null);
        }
        phone.tap("tv_submit");
        assertEquals("请点击同意签订协议", ShadowToast.getTextOfLatestToast());
        phone.tap("rb_is_agress");
        phone.tap("tv_submit");
        assertEquals(ExamGradeActivity.class, phone.top().getClass());
        return phone;
    }

    /** On the level screen: 素描 一级, confirm; ends on the pay screen. */
    private static JsonObject order(Phone phone) {
        phone.tap("tv_ok");
        assertEquals("请选择考试内容", ShadowToast.getTextOfLatestToast());
        phone.tap("\"素描\"");
        phone.tap("\"一级\"");
        phone.tap("tv_ok");
        assertEquals(ExamPayActivity.class, phone.top().getClass());
        List<JsonObject> orders = ServerStore.rows("exam_orders");
        // The last row is taken as the order just created, which relies on the store appending new
        // orders at the end.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void registerOrderAndStayUnpaid() throws Exception {
        Phone phone = register();
        List<JsonObject> regs = ServerStore.rows("exam_users");
        JsonObject reg = regs.get(regs.size() - 1);
        assertEquals("小明", reg.get("name").getAsString());
        assertEquals("2010-01-01", reg.get("datetime").getAsString());
        assertEquals("汉族", reg.get("nation").getAsString());
        assertTrue(reg.get("headimg").getAsString().startsWith("/Upload/headimg/"));
        assertTrue(reg.get("card_minus").getAsString().startsWith("/Upload/userident/"));

        JsonObject order = order(phone);
        // The order must point at the registration just made; scate_id 11 is the category id
        // asserted for the chosen subject and level.
        assertEquals(reg.get("id").getAsString(), order.get("ex_uid").getAsString());
        assertEquals("11", order.get("scate_id").getAsString());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList(
                order.get("order_num").getAsString(), "考试报名: 素描", "考试等级: 一级", "报考人: 小明", "金额: 200")));

        phone.tap("tv_payment");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        phone.tap("ll_wechat");
        phone.tap("tv_payment");
        // With no wallet app installed, the pay screen shows a notice instead of paying. After
        // going back, the order's order_state must still be 0.
        assertTrue(phone.texts().toString(), phone.texts().contains("您未安装微信，无法用微信钱包购买课点。请联系示例官方 0000-00000000"));
        phone.back();
        assertEquals(ExamPayActivity.class, phone.top().getClass());
        assertEquals("0", order.get("order_state").getAsString());
    }

    @Test
    public void paidThenPickAPaperAndStart() throws Exception {
        Phone phone = register();
        JsonObject order = order(phone);
        // Only a test pays: billing's notice marks the order paid and Alipay answers 9000.
        order.addProperty("order_state", "1");
        // mHandler is the pay screen's private handler for payment results; a message with what 1
        // and this result string drives it the way a finished payment would.
        Handler alipay = ReflectionHelpers.getField(phone.top(), "mHandler");
        alipay.sendMessage(Message.obtain(alipay, 1, "resultStatus={9000};memo={};result={}"));
        phone.settle();
        assertEquals(ExamPaySuccessActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("素描 一级", "素描一级A卷", "素描一级B卷")));

        phone.tap("tv_ok");
        assertEquals("请先选择试卷!", ShadowToast.getTextOfLatestToast());
        phone.tap("\"素描一级B卷\"");
        phone.tap("tv_ok");
        assertEquals(ExamActivity.class, phone.top().getClass());
        // The B paper is the second one listed and must be stored on the order as paper_id 2.
        assertEquals("2", order.get("paper_id").getAsString());
        assertTrue(phone.texts().contains("*请等待审核后开始考试"));
    }
}
