/*
 * Covers both login paths from the me tab: phone plus password, and WeChat matched by unionid.
 * openLogin is shared with the register and forgotten-password tests, and each call starts a fresh
 * Phone on MainActivity. The WeChat test sets PlatformDb.signedInUnionid to choose which account
 * the WeChat login reports. signOut clears that value and ShareSDK's WeChat account after every
 * test, so the next test starts signed out.
 */
package com.dorleno.activity.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.nim.preference.Preferences;
import com.dorleno.services.AccountHelper;
import com.dorleno.stubserver.ApiServer;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Logging in from the me tab: by phone and password, and by WeChat (bound, or binding a phone). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The phone's WeChat account and ShareSDK's authorization are state of the stand-in that outlives a test. */
    @After
    public void signOut() {
        PlatformDb.signedInUnionid = null;
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    /** The login screen, opened from the me tab of a fresh install. */
    static Phone openLogin() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("nav_item_me");
        phone.tap("ll_login_register");
        // If the me tab's entry stops leading to Login, every caller fails here rather than later
        // in its own steps.
        assertEquals(Login.class, phone.top().getClass());
        return phone;
    }

    @Test
    public void phoneAndPasswordLogInAndTheMeTabShowsTheUser() {
        Phone phone = openLogin();
        phone.tap("bt_login");
        // Empty fields are caught before any login request.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        phone.type("et_account", "13900000001");
        phone.type("et_password", "654321");
        phone.tap("bt_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the user on Login.
        assertEquals(Login.class, phone.top().getClass());

        phone.type("et_account", "13900000001");
        phone.type("et_password", "123456");
        phone.tap("bt_login");
        assertEquals(MainActivity.class, phone.top().getClass());
        // What is kept after login is the server's account name, yk2001, not the mobile that was
        // typed.
        assertEquals("yk2001", Preferences.getUserAccount());
        assertFalse("the password is not kept on the phone", RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).contains("password"));
        // Login sends the push client id. The user record's clientid must equal what PushManager
        // reports for this app.
        assertEquals(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()),
                ApiServer.userRecord("13900000001").get("clientid").getAsString());
        phone.tap("nav_item_me");
        // Passing texts().toString() as the message prints every visible text if the name is
        // missing.
        assertTrue(phone.texts().toString(), phone.texts().contains("小明"));
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsIn() {
        Phone phone = openLogin();
        phone.tap("img_bywechat");
        // With no unionid set, the WeChat login reports failure and the screen stays on Login.
        assertEquals("第三方登录失败", ShadowToast.getTextOfLatestToast());

        // The server has no user for this unionid, so the tap leads to RegisterActivity in its
        // bind-phone form.
        PlatformDb.signedInUnionid = "wx-union-new";
        phone.tap("img_bywechat");
        assertEquals(RegisterActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("绑定手机号码"));
        phone.type("et_mobile", "13900000001");
        phone.tap("btn_get_code");
        // The code is read back from the server, so no wrong code is tried on this path.
        phone.type("et_yanzhengma", ApiServer.smsCode("13900000001"));
        phone.tap("btn_next");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding stores the unionid on the record of 13900000001, the user 小明.
        assertEquals("wx-union-new", ApiServer.userRecord("13900000001").get("unionid").getAsString());

        assertEquals(Login.class, phone.top().getClass());
        // The same unionid now matches a user, so the second tap logs straight in to MainActivity.
        phone.tap("img_bywechat");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertEquals("小明", AccountHelper.getUserBaseInfo().getBaseinfo().getUname());
    }
}
