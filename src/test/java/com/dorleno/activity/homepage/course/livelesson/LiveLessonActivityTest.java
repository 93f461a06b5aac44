/*
 * Exercises the live-lesson list, its detail screen, the live room and playback, with each test
 * logging in through Phone.start as one of two accounts whose purchases differ. Order in a list is
 * checked by comparing positions in the flat text list that Phone.texts returns, so these
 * assertions follow on-screen order. Purchases go through the kedian pay dialog. They are checked
 * on screen and, for the balance, in the user record that ApiServer holds.
 */
package com.dorleno.activity.homepage.course.livelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dorleno.Phone;
import com.dorleno.live.activity.LiveRoomActivity;
import com.dorleno.media.SampleVideo2;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Live lessons from the home tab: the three sections, the detail, watching live and playback. */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonActivityTest {

    /**
     * Returns where a text sits among the visible texts, and fails with the whole list in the
     * message when it is absent. Without the contains check, indexOf would return -1, and a
     * comparison such as -1 < 5 would pass wrongly.
     */
    private static int index(List<String> texts, String text) {
        assertTrue(text + " in " + texts, texts.contains(text));
        return texts.indexOf(text);
    }

    @Test
    public void sectionsShowUpcomingLiveAndPlaybackByLatestOrHottest() {
        Phone phone = Phone.start("13900000001");
        phone.tap("ll_live_lesson");
        assertEquals(LiveLessonActivity.class, phone.top().getClass());
        List<String> t = phone.texts();
        // upcoming, then live now, then playback (latest first)
        assertTrue(index(t, "色彩静物直播") < index(t, "正在直播"));
        assertTrue(index(t, "正在直播") < index(t, "素描头像直播课"));
        assertTrue(index(t, "素描头像直播课") < index(t, "精彩回放"));
        assertTrue(index(t, "风景水彩答疑") < index(t, "人物速写回放"));
        assertTrue(t.contains("1人正在观看"));
        // the lesson under review is not public
        assertTrue(!t.contains("静物结构审核中"));

        // hottest_btn re-sorts playback by popularity to 人物速写回放, then 石膏像写生回放, then 风景水彩答疑. In the
        // latest-first order above, 风景水彩答疑 came before 人物速写回放.
        phone.tap("hottest_btn");
        t = phone.texts();
        assertTrue(index(t, "人物速写回放") < index(t, "石膏像写生回放"));
        assertTrue(index(t, "石膏像写生回放") < index(t, "风景水彩答疑"));
    }

    @Test
    public void buyerWatchesTheLiveLessonAndAFreePlayback() {
        // Account 13900000002 has bought the live lesson, so its detail shows 观看直播 and no price.
        Phone phone = Phone.start("13900000002");
        phone.tap("ll_live_lesson");
        phone.tap("\"观看\"");
        assertEquals(LiveLessonDetailActivity.class, phone.top().getClass());
        List<String> t = phone.texts();
        assertTrue(t.toString(), t.contains("236人正在观看"));
        assertTrue(t.contains("小红"));            // the buyers
        assertTrue(t.contains("观看直播"));
        assertTrue(!t.contains("¥30"));            // bought: no price shown

        phone.tap("watch_btn");
        assertEquals(LiveRoomActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("http://live.stand-in/pull/c1001.flv"));
        assertTrue(phone.texts().contains("张老师的直播间"));
        // Closing the room and going back leaves the detail, and reopening it reads the count
        // again. It rose from 236 to 237 because the visit was counted.
        phone.tap("tv_live_close");
        phone.back();
        phone.tap("\"观看\"");
        assertTrue(phone.texts().contains("237人正在观看"));   // the view was counted
        phone.back();

        phone.tap("hottest_btn");
        phone.tap("\"回放\"");
        assertTrue(phone.texts().contains("人物速写回放"));
        assertTrue(phone.texts().contains("观看回放"));
        phone.tap("watch_btn");
        assertEquals(VideoActivity.class, phone.top().getClass());
        SampleVideo2 player = phone.top().findViewById(com.dorleno.R.id.detail_player);
        // The URL the player was given is read from its private mUrl field by reflection.
        assertEquals("http://video.stand-in/103.mp4", ReflectionHelpers.getField(player, "mUrl"));
    }

    @Test
    public void aPaidLessonNotBoughtShowsItsPriceAndAsksToSubscribe() {
        Phone phone = Phone.start("13900000001");
        phone.tap("ll_live_lesson");
        phone.tap("\"色彩静物直播\"");
        assertEquals(LiveLessonDetailActivity.class, phone.top().getClass());
        List<String> t = phone.texts();
        assertTrue(t.toString(), t.contains("¥20"));
        assertTrue(t.contains("预约直播"));
        assertTrue(t.contains("0人已预约"));
        assertTrue(t.contains("+ 关注"));          // 小明 does not follow 李老师

        // subscribing pays the price in kedian: the balance moves and the lesson counts as bought
        phone.tap("watch_btn");
        phone.tap("ly_dialog_ensure");
        assertEquals(PaySuccess.class, phone.top().getClass());
        // Balance is the sum of the recharged and active kedian. Paying ¥20 from the student's 100
        // leaves 100 - 20 = 80.
        assertEquals(80, ApiServer.userRecord("13900000001").get("now_recharge_idealmoney").getAsInt()
                + ApiServer.userRecord("13900000001").get("now_active_idealmoney").getAsInt());
        phone.back();
        // Back from PaySuccess shows the detail again, now in its bought state with 等待开课.
        assertTrue(phone.texts().toString(), phone.texts().contains("等待开课"));
    }

    @Test
    public void buyingARecommendedLessonLeavesTheFirstDetailUnbought() {
        // The 石膏像 recommendation opens a second detail. After buying there and going back twice,
        // the first lesson must still show its ¥20 price and 预约直播.
        Phone phone = Phone.start("13900000001");
        phone.tap("ll_live_lesson");
        phone.tap("\"色彩静物直播\"");
        phone.tap("\"石膏像\"");
        phone.tap("watch_btn");
        phone.tap("ly_dialog_ensure");
        assertEquals(PaySuccess.class, phone.top().getClass());
        phone.back();
        phone.back();
        List<String> t = phone.texts();
        assertTrue(t.toString(), t.contains("¥20"));
        assertTrue(t.contains("预约直播"));
    }
}
