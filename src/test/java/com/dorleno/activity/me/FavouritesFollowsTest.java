/*
 * Reads the me tab's favourites, follows, fans and works lists for different seeded users, each
 * opened through MeTab.open. Every change a list makes is checked both on screen and in
 * ApiServer's record, using ServerStore.has. 13800001601 has favourites, 13900000001 (小明) follows
 * 张老师, and 13800000001 (张老师) has 小明 among its fans without following back.
 */
package com.dorleno.activity.me;

import static com.dorleno.ServerStore.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My favourites, my follows, my fans and my works, each read from the server store. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesFollowsTest {

    @Test
    public void favouritesShowLessonsAndWorks() {
        Phone phone = MeTab.open("13800001601");
        phone.tap("ll_my_favourite");
        assertEquals(MyFavouriteActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("石膏几何体"));
        // The 习作 tab switches the page to favourite works.
        phone.tap("\"习作\"");
        assertTrue(phone.texts().toString(), phone.texts().contains("示范：静物素描"));
        assertTrue(phone.texts().contains("作者：张老师"));
        assertFalse("lesson 1 is a favourite, work 1 is not", phone.texts().contains("石膏头像练习"));
    }

    @Test
    public void studentSeesFollowsAndWorks() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("ll_my_follow");
        assertEquals(MyFollowActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("张老师"));
        // 李老师 is not among this student's follows.
        assertTrue(!phone.texts().contains("李老师"));
        // Rebuilt by the system (rotation), the pages keep their kind of user.
        phone.recreate();
        assertTrue(phone.texts().toString(), phone.texts().contains("张老师"));
        phone.back();
        phone.tap("ll_my_exercises");
        assertEquals(MyXiZuoActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("人物速写"));
        assertTrue("only my own works", !phone.texts().contains("水彩小品"));
        phone.tap("\"人物速写\"");
        // Tapping one of my works opens its comment detail.
        assertEquals(FindCommentDetailActivity.class, phone.top().getClass());
    }

    @Test
    public void unfollowUnfavouriteAndFollowBack() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("ll_my_follow");
        // On a followed row, btn_follow asks before it unfollows.
        phone.tap("btn_follow");
        assertTrue(phone.texts().contains("是否取消该关注?"));
        phone.tap("\"是\"");
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // 1001 is the id that leaves follows when 张老师 disappears from the list.
        assertFalse(has(ApiServer.userRecord("13900000001"), "follows", "1001"));
        assertFalse(phone.texts().contains("张老师"));

        // A fresh Phone is logged in as another user against the same server records.
        phone = MeTab.open("13800001601");
        phone.tap("ll_my_favourite");
        assertTrue(phone.texts().contains("水粉静物"));
        // "right" removes lesson 4, 水粉静物, from the favourites.
        phone.tap("right");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.texts().contains("水粉静物"));
        assertFalse(has(ApiServer.userRecord("13800001601"), "lesson_collects", "4"));

        phone = MeTab.open("13800000001");
        // Precondition: 张老师 does not yet follow 2001 (小明), so btn_follow on a fans row follows
        // back.
        assertFalse(has(ApiServer.userRecord("13800000001"), "follows", "2001"));
        phone.tap("ll_my_fans");
        assertEquals(MyFansActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("小明"));
        assertTrue(phone.texts().contains("赵老师"));
        phone.tap("btn_follow");
        phone.tap("\"是\"");
        assertTrue("张老师 follows 小明 back", has(ApiServer.userRecord("13800000001"), "follows", "2001"));
    }
}
