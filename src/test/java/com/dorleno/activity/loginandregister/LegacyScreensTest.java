package com.dorleno.activity.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.services.AccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older start, identity and update screens the current code no longer opens, started directly. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @After
    public void signOut() {
        AccountHelper.clearUserCache();
    }

    @Test
    public void firstRunGuideLeadsToTheTabs() {
        Phone phone = new Phone();
        phone.launch(LaunchActivity.class);
        phone.waitMs(2500);
        assertEquals(WelcomeActivity.class, phone.top().getClass());
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) phone.find("vp_welcome");
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        phone.settle();
        phone.tap("stv_start");
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    @Test
    public void identityPickerUpdateNoticeAndTeacherInfoScreensShow() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.launch(XuanZeShenFenActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("学生") && phone.texts().contains("老师"));

        HttpStruct.Version v = new HttpStruct.Version();
        v.value2 = "修复了已知问题";
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("version", v));
        assertTrue(phone.texts().contains("修复了已知问题"));
        phone.tap("btn_close");

        phone.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterSelectIdentityActivity.class)
                .putExtra("mobile", "13700000001").putExtra("password", "123456"));
        phone.tap("tv_select_student");
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());

        phone.launch(new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class)
                .putExtra("mobile", "13700000001").putExtra("password", "123456"));
        phone.tap("tv_next");
        assertEquals("请填写你的昵称", ShadowToast.getTextOfLatestToast());
    }
}
