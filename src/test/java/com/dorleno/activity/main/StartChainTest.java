/*
 * Starts from SplashActivity and waits 2.5 s so that MainActivity is on top. It then checks each
 * of the four tabs for texts the server supplies (courses, comments and schedule) and for the
 * logged-out me tab. Finally it logs in.
 */
package com.dorleno.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.loginandregister.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start chain: splash, start image, then the four tabs filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void splashLeadsToTheFourTabs() {
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        phone.waitMs(2500);
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("石膏几何体"));
        assertTrue(phone.texts().contains("共8节 已上线8节"));
        assertTrue(phone.texts().contains("色彩全能套餐"));

        phone.tap("nav_item_comment");
        assertTrue(phone.texts().contains("名师说"));
        phone.tap("nav_item_schedule");
        assertTrue(phone.texts().contains("直播课"));
        phone.tap("nav_item_me");
        assertTrue(phone.texts().contains("登录/注册"));

        // Logging in returns to MainActivity, whose me tab then shows the user's name.
        phone.login("13900000001", "123456");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("小明"));
    }
}
