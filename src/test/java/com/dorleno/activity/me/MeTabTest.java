/*
 * Checks the me tab for a student and for a teacher, then the settings, about, help and logout
 * screens reached from it. Each test starts with MeTab.loggedIn and taps nav_item_me. The header
 * texts come from the server's data for that user. The entries differ by user type: the
 * certification row appears for the teacher but not for the student. The rate test turns on
 * Robolectric's activity check, so that an intent no activity handles fails and the no-market path
 * runs.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.application.AppContext;
import com.dorleno.services.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The me tab's header and entries by user type, then settings, about, help and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void headerFromTheServerAndEntriesByUserType() {
        Phone phone = MeTab.loggedIn("13900000001");
        phone.tap("nav_item_me");
        assertTrue(phone.texts().toString(), phone.texts().contains("小明"));
        assertTrue(phone.texts().contains("学生"));
        assertTrue(phone.texts().contains("石膏像·水粉"));
        assertTrue(phone.texts().contains("100"));
        assertTrue(phone.texts().contains("您有2个积分任务待领取"));
        // The student has no certification row.
        assertFalse(phone.texts().contains("认证状态"));
        phone.tap("ll_account_security");
        assertEquals(AccountSafeActivity.class, phone.top().getClass());
        phone.back();

        phone.tap("ll_setting");
        phone.tap("ll_about");
        assertEquals(AboutActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("1.0"));
        // img_back closes About and returns to Settings.
        phone.tap("img_back");
        assertEquals(SettingActivity.class, phone.top().getClass());
        phone.back();
        phone.tap("ll_help_center");
        assertEquals(HelpCenterActivity.class, phone.top().getClass());
        phone.tap("ll_online_service");
        assertEquals(OnlineServiceActivity.class, phone.top().getClass());
    }

    @Test
    public void rateOnAPhoneWithoutAppStoreKeepsTheAboutScreen() {
        Phone phone = MeTab.loggedIn("13900000001");
        phone.tap("nav_item_me");
        phone.tap("ll_setting");
        phone.tap("ll_about");
        // With checkActivities(true), starting an intent that no activity resolves throws instead
        // of passing silently. The toast and the unchanged top screen show that the app handles
        // this.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phone.tap("ll_score");
        assertEquals(AboutActivity.class, phone.top().getClass());
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherSeesCertificationAndUnverifiedOpensVerification() {
        Phone phone = MeTab.loggedIn("13800000004");
        phone.tap("nav_item_me");
        // 13800000004 is a teacher who is not yet verified.
        assertTrue(phone.texts().toString(), phone.texts().contains("老师"));
        assertTrue(phone.texts().contains("未认证"));
        // YK1004 is not shown while the teacher is unverified.
        assertFalse(phone.texts().contains("YK1004"));
        phone.tap("ll_certification_status");
        assertEquals(VerificationActivity.class, phone.top().getClass());
    }

    @Test
    public void settingsToggleCacheUpdateAndLogout() {
        Phone phone = MeTab.loggedIn("13900000001");
        phone.tap("nav_item_me");
        phone.tap("ll_setting");
        assertEquals(SettingActivity.class, phone.top().getClass());

        phone.tap("ll_play");
        // ll_play turns KEY_TRAFFIC_PLAY from its default of false to true.
        assertTrue(AppContext.get("KEY_TRAFFIC_PLAY", false));
        phone.tap("ll_clean_cache");
        phone.tap("\"清除\"");
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the cache size reads 0KB.
        assertTrue(phone.texts().contains("0KB"));
        phone.tap("ll_check_update");
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        phone.tap("ll_logout");
        phone.tap("\"是\"");
        // The wait lets the logout finish before the session is checked.
        phone.waitMs(500);
        assertFalse(AccountHelper.isLogin());
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.tap("nav_item_me");
        // Logged out, the me tab shows the login entry again.
        assertTrue(phone.texts().contains("登录/注册"));
    }
}
