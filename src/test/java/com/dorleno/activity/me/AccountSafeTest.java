/*
 * Exercises the account safety screen: changing the login password with the old one, setting and
 * changing the pay password on its digit pad, the lock after wrong tries, and an SMS reset.
 * safetyOf logs in through the app and then opens AccountSafeActivity. pay taps one pad key per
 * character. The pay-password checks compare against the MD5 digest kept in the user's base info.
 * 13900000001 starts without a pay password and 13800001601 with one, as the screens they reach
 * show.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.services.AccountHelper;
import com.dorleno.stubserver.ApiServer;
import com.dorleno.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account safety: the login password changed with the old one, the pay password set, changed, reset by SMS. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    @Test
    public void changeLoginPasswordWithTheOldOne() {
        Phone phone = safetyOf("13900000001");
        phone.tap("lin_loginpass");
        phone.tap("tv_byoldpass");
        assertEquals(UpdatePassByOldPassActivity.class, phone.top().getClass());

        phone.type("et_oldpass", "111111");
        phone.type("et_newpass", "654321");
        phone.tap("tv_ensure");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong old password keeps the session.
        assertTrue(AccountHelper.isLogin());

        phone.type("et_oldpass", "123456");
        phone.tap("tv_ensure");
        // The wait lets the logout that follows a change finish before the checks.
        phone.waitMs(500);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A successful change logs the user out and leaves MainActivity on top, so logging in
        // again needs the new password.
        assertFalse(AccountHelper.isLogin());
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.login("13900000001", "654321");
        assertTrue(AccountHelper.isLogin());
    }

    @Test
    public void setPayPasswordTwiceAlikeThenChangeItWithTheOldOne() {
        Phone phone = safetyOf("13900000001");
        assertTrue(phone.texts().contains("设置支付密码"));
        phone.tap("lin_paypass");
        pay(phone, "111111");
        assertEquals(RepeatSetPayPassActivity.class, phone.top().getClass());
        pay(phone, "222222");
        assertEquals("密码不一致, 请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch goes back to the first entry, which is why 111111 is entered twice next.
        assertEquals(SetPayPassActivity.class, phone.top().getClass());
        pay(phone, "111111");
        pay(phone, "111111");
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.getMessageDigest("111111".getBytes()), AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword());

        // Opened again, the screen now offers to change the pay password instead of setting one.
        phone.launch(AccountSafeActivity.class);
        assertTrue(phone.texts().contains("修改支付密码"));
        phone.tap("lin_paypass");
        assertEquals(SetPayPassByOldPassActivity.class, phone.top().getClass());
        pay(phone, "999999");
        // One wrong old pay password leaves 2 of 3 tries.
        assertTrue(phone.texts().contains("密码错误，剩余2次"));
        pay(phone, "111111");
        // The right old pay password leads on to entering a new one.
        assertEquals(SetPayPassActivity.class, phone.top().getClass());
        pay(phone, "333333");
        pay(phone, "333333");
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.getMessageDigest("333333".getBytes()), AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword());
    }

    @Test
    public void payPasswordStaysLockedAfterThreeWrongTries() {
        Phone phone = safetyOf("13800001601");
        phone.tap("lin_paypass");
        assertEquals(SetPayPassByOldPassActivity.class, phone.top().getClass());
        // None of the first three entries is this user's pay password. After three wrong tries,
        // the fourth entry, 123456, is refused with the lock toast and the screen does not move
        // on.
        pay(phone, "111111");
        pay(phone, "222222");
        pay(phone, "333333");
        pay(phone, "123456");
        assertEquals("密码锁定，请通过手机号找会密码", ShadowToast.getTextOfLatestToast());
        assertEquals(SetPayPassByOldPassActivity.class, phone.top().getClass());
    }

    @Test
    public void forgotPayPasswordIsSetAgainAfterTheSmsCode() {
        Phone phone = MeTab.loggedIn("13900000001");
        // The old-password screen is opened directly. Its forget link is the way into the SMS
        // reset.
        phone.launch(SetPayPassByOldPassActivity.class);
        phone.tap("tv_forget");
        assertEquals(UpdatePayPassActivity.class, phone.top().getClass());
        phone.type("et_code", "000000");
        phone.tap("tv_ensure");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        phone.type("et_code", ApiServer.smsCode("13900000001"));
        phone.tap("tv_ensure");
        assertEquals(SetPayPassActivity.class, phone.top().getClass());
    }

    /** The account safety screen of a user logged in through the app (the me tab's entry: MeTabTest). */
    static Phone safetyOf(String mobile) {
        Phone phone = MeTab.loggedIn(mobile);
        phone.launch(AccountSafeActivity.class);
        return phone;
    }

    /** Taps six digits on the screen's number pad. */
    static void pay(Phone phone, String digits) {
        for (char c : digits.toCharArray()) {
            // A quoted string names a view by its shown text rather than its id, so each key is
            // found by its digit.
            phone.tap("\"" + c + "\"");
        }
    }
}
