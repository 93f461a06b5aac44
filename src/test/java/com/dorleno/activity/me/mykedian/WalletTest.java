/*
 * Covers the kedian wallet from the Me tab for two roles: a student with a 100课点 balance, and
 * teachers who can withdraw. Recharge never completes, so reopening the wallet shows the balance
 * unchanged. In the bill list, recharge entries and spending entries open separate detail screens.
 * The withdrawal tests check the amount limits, the once-a-month rule and the prompt shown to an
 * account without a pay password.
 */
package com.dorleno.activity.me.mykedian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.me.MeTab;
import com.dorleno.activity.me.NewRechargeActivity;
import com.dorleno.activity.me.SetPayPassActivity;
import com.dorleno.activity.me.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The kedian wallet: balance, recharge (billing answers unpaid), bills, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void studentSeesBalanceRechargeStaysUnpaidAndBillsOpen() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("ll_my_kedian");
        assertEquals(StudentKeDianActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("100课点"));

        phone.tap("stv_recharge");
        assertEquals(NewRechargeActivity.class, phone.top().getClass());
        // Pressing recharge with no amount chosen only toasts.
        phone.tap("stv_recharge");
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        phone.tap("lin_30");
        phone.tap("stv_recharge");
        // With 30 chosen, the WeChat dialog appears and reports the app missing; the three backs
        // then return to the Me tab.
        assertTrue(MeTab.dialogShowing());
        assertTrue(phone.texts().get(0).startsWith("您未安装微信"));
        phone.back();
        phone.back();
        phone.back();
        phone.tap("ll_my_kedian");
        assertTrue("unpaid: the balance stays", phone.texts().contains("100课点"));

        phone.tap("lin_chongzhi");
        assertEquals(BillActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("+73课点"));
        phone.tap("\"+73课点\"");
        assertEquals(BillDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("CZ170500000012001"));
        phone.back();
        // A spending entry opens a different detail screen from a recharge entry.
        phone.tap("\"-5课点\"");
        assertEquals(StudentBillDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("李老师"));
    }

    @Test
    public void teacherWithdrawsOncePerMonthAndTheBalanceMoves() {
        Phone phone = MeTab.open("13800001601");
        phone.tap("ll_my_kedian");
        assertTrue(phone.texts().contains("1500课点"));
        phone.tap("tv_withdraw");
        assertEquals(WithdrawActivity.class, phone.top().getClass());
        phone.type("et_account", "151");
        phone.tap("tv_submit");
        // 151 is refused as above the maximum while 120 passes. With the 1500 balance and the 1200
        // taken below, this fits 10课点 per yuan: 151 would need 1510.
        assertEquals("超过提现最大金额!", ShadowToast.getTextOfLatestToast());
        phone.type("et_account", "120");
        phone.tap("tv_submit");
        assertEquals("申请成功", phone.texts().get(0));
        phone.back();
        phone.tap("tv_submit");
        // A second request in the same month is refused by the server and shown as the first text
        // of the dialog.
        assertEquals("本月已经成功提现过", phone.texts().get(0));
        phone.back();
        phone.back();
        phone.back();

        phone.tap("ll_my_kedian");
        // The balance drops from 1500 to 300, and the log shows the 1200 deducted next to ￥120.
        assertTrue(phone.texts().toString(), phone.texts().contains("300课点"));
        phone.tap("lin_tixian");
        assertTrue(phone.texts().contains("-1200课点"));
        assertTrue(phone.texts().contains("￥120"));
    }

    @Test
    public void withdrawOfAnAmountTooLongForANumberIsRefused() {
        Phone phone = MeTab.open("13800001601");
        phone.tap("ll_my_kedian");
        phone.tap("tv_withdraw");
        // Eleven digits exceed the int maximum of 2147483647, and the amount is refused as invalid
        // rather than as too large.
        phone.type("et_account", "13800001601");
        phone.tap("tv_submit");
        assertEquals("请输入正确的金额!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawWithoutPayPasswordAsksToSetOne() {
        Phone phone = MeTab.open("13800000001");
        phone.tap("ll_my_kedian");
        assertEquals(TeacherKeDianActivity.class, phone.top().getClass());
        phone.tap("tv_withdraw");
        phone.type("et_account", "100");
        phone.tap("tv_submit");
        // This teacher account has no pay password, so submit shows a prompt whose 设置密码 button
        // opens the setup screen.
        assertTrue(phone.texts().contains("尚未设置支付密码"));
        phone.tap("\"设置密码\"");
        assertEquals(SetPayPassActivity.class, phone.top().getClass());
    }
}
