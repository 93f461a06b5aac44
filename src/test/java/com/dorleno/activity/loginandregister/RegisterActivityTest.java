/*
 * Walks registration in the order the screen checks its input: an empty mobile, a malformed
 * mobile, an already-registered mobile, and then, once a code is sent, the invite code and the SMS
 * code. Only the last tap, made with the server's code, registers the user. The new user is then
 * checked both in AccountHelper and in ApiServer's record.
 */
package com.dorleno.activity.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.services.AccountHelper;
import com.dorleno.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering by phone from the login screen: the screen's checks, SMS code, then the new profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void phoneAndSmsCodeRegisterAStudentWhoThenFillsInTheProfile() {
        Phone phone = LoginTest.openLogin();
        phone.tap("tv_register");
        assertEquals(RegisterActivity.class, phone.top().getClass());
        // With nothing typed, btn_next asks for the mobile first.
        phone.tap("btn_next");
        assertEquals("请先填写手机号", ShadowToast.getTextOfLatestToast());
        phone.type("et_mobile", "1370000");
        phone.tap("btn_get_code");
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast());
        phone.type("et_mobile", "13900000001");
        phone.tap("btn_get_code");
        // 13900000001 is the existing student that the other tests log in as.
        assertEquals("该用户已经注册,可以直接登录", ShadowToast.getTextOfLatestToast());

        phone.type("et_mobile", "13700000001");
        phone.tap("btn_get_code");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        phone.type("et_yanzhengma", "000000");
        phone.type("et_password", "abc123");
        phone.type("et_invite_code", "12345");
        phone.tap("btn_next");
        // The invite code is checked before the SMS code. The wrong code 000000 is reported only
        // after YK1001 is accepted.
        assertEquals("请填写正确的邀请码", ShadowToast.getTextOfLatestToast());
        phone.type("et_invite_code", "YK1001");
        phone.tap("btn_next");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        phone.type("et_yanzhengma", ApiServer.smsCode("13700000001"));
        phone.tap("btn_next");
        assertEquals(EditUserInfoActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("选择学习方向"));
        assertEquals("13700000001", AccountHelper.getUserBaseInfo().getBaseinfo().getMobile());
        // The invite code YK1001 ends up in the record as inviter 1001.
        assertEquals("1001", ApiServer.userRecord("13700000001").get("inviter").getAsString());
        // The record holds the password as it was typed.
        assertEquals("abc123", ApiServer.userRecord("13700000001").get("password").getAsString());
    }
}
