/*
 * Drives the forgotten-password screen from the login screen, which LoginTest.openLogin opens, and
 * checks each rejection toast before the accepted reset. The order matters. The code request has
 * to succeed before a wrong code can be tried. The stored password must still be the old one until
 * the server's own code is typed. The final login with the new password proves that the server
 * record changed.
 */
package com.dorleno.activity.loginandregister;

import static org.junit.Assert.assertEquals;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten login password reset by SMS from the login screen; the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginForgetPasswordActivityTest {

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        Phone phone = LoginTest.openLogin();
        phone.tap("tv_forget");
        assertEquals(LoginForgetPasswordActivity.class, phone.top().getClass());

        phone.type("register_mobile_edit", "1390000");
        phone.tap("btn_get_code");
        // A seven-digit number is turned down before anything is sent for it.
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast());
        phone.type("register_mobile_edit", "13900000009");
        phone.tap("btn_get_code");
        assertEquals("该号码还未注册,请先注册", ShadowToast.getTextOfLatestToast());

        phone.type("register_mobile_edit", "13900000002");
        phone.tap("btn_get_code");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // 1.5 s after the code is sent, the get-code button is still disabled, so a second code
        // can't be asked for yet.
        phone.waitMs(1500);
        assertEquals(false, phone.find("btn_get_code").isEnabled());
        phone.type("edt_forget_code", "000000");
        phone.type("et_password", "654321");
        phone.tap("btn_next");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the server's password at 123456, the password the other tests log in
        // with.
        assertEquals("123456", ApiServer.userRecord("13900000002").get("password").getAsString());

        // This is the code the server issued for this number. The new password typed earlier is
        // still in et_password.
        phone.type("edt_forget_code", ApiServer.smsCode("13900000002"));
        phone.tap("btn_next");
        assertEquals("重置密码成功，请用新密码登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class, phone.top().getClass());
        phone.type("et_account", "13900000002");
        phone.type("et_password", "654321");
        phone.tap("bt_login");
        assertEquals(MainActivity.class, phone.top().getClass());
    }
}
