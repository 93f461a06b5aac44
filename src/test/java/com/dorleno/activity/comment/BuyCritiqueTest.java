/*
 * Checks that a work's critique stays hidden until it is paid for, and follows the balance through
 * the server's user records. The first viewer has too little and is refused, with nothing taken.
 * After logging in as another user, the purchase on work 9 goes through and the critique text
 * appears.
 */
package com.dorleno.activity.comment;

import static com.dorleno.ServerStore.has;
import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A work's detail shows its critique masked until the viewer pays its view price in kedian. */
@RunWith(RobolectricTestRunner.class)
public class BuyCritiqueTest {

    /**
     * The balance in kedian is the sum of the active and the recharged amounts, both stored as
     * strings. If the user is missing, record returns null and the get fails.
     */
    private static long kedian(String userId) throws Exception {
        JsonObject u = record("users", "id", userId);
        return Long.parseLong(u.get("now_active_idealmoney").getAsString())
                + Long.parseLong(u.get("now_recharge_idealmoney").getAsString());
    }

    @Test
    public void payToSeeACritiqueUnlessTheBalanceIsTooLow() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13900000002");
        FindCommentDetailActivity.actionStart(phone.top(), "1", false, false);
        phone.settle();
        assertTrue(phone.texts().contains("石膏头像练习"));
        assertTrue(phone.texts().contains("张老师"));
        assertFalse(phone.texts().contains("比例准确，暗部再压一压。"));
        phone.tap("tv_chakan");
        assertEquals("课点不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kedian("2002"));

        phone.back();
        phone.login("13900000001", "123456");
        FindCommentDetailActivity.actionStart(phone.top(), "9", false, false);
        phone.settle();
        phone.tap("tv_chakan");
        phone.tap("\"确定\"");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("透视线找得准，近景再加强对比。"));
        // 97 is the combined balance left once work 9's view price is taken, and the user's bought
        // list now holds 2.
        assertEquals(97, kedian("2001"));
        assertTrue(has(record("users", "id", "2001"), "bought", "2"));
    }
}
