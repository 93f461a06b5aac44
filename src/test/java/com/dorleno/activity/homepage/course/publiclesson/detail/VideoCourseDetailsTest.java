package com.dorleno.activity.homepage.course.publiclesson.detail;

import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.activity.me.NewRechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A recorded lesson: reached from the public lessons, bought with kedian. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseDetailsTest {

    private Phone phone;

    /** The main screen of a fresh install, logged out (the phone allows the permissions the detail screen asks for). */
    @Before
    public void openMainScreen() {
        phone = new Phone();
        phone.launch(MainActivity.class);
    }

    private void openLesson(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.dismiss();
        phone.tap("ll_public_lesson");
        phone.tap("ll_sumiao");
        phone.tap("\"" + title + "\"");
        assertEquals(VideoCourseDetailsActivity.class, phone.top().getClass());
    }

    @Test
    public void studentBuysALessonWithKedian() {
        phone.login("13900000001", "123456");
        phone.tap("nav_item_me");   // the me tab, seen before the purchase
        phone.tap("nav_item_homepage");
        openLesson("静物素描");
        assertTrue(phone.texts().contains("¥30"));
        phone.tap("tv_course_buy");
        assertTrue(phone.texts().contains("30课点）"));
        phone.tap("ly_dialog_ensure");
        assertEquals(PaySuccess.class, phone.top().getClass());
        // 10 gift and 90 recharged kedian before; 30 paid.
        assertTrue(phone.texts().contains("70"));
        assertEquals("the bills hold it", "30", record("spend_orders", "id", "3").get("amount").getAsString());
        phone.tap("tv_study");
        assertEquals(View.GONE, phone.top().findViewById(R.id.ly_pay).getVisibility());
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.already_buy_text).getVisibility());

        // The store holds the purchase: the lesson opened afresh has no pay bar.
        VideoCourseDetailsActivity.actionStart(phone.top(), "2", "");
        phone.settle();
        assertEquals(View.GONE, phone.top().findViewById(R.id.ly_pay).getVisibility());

        // Back on the main screen the me tab shows the balance left.
        while (!(phone.top() instanceof MainActivity)) phone.back();
        phone.tap("nav_item_me");
        assertTrue(phone.texts().toString(), phone.texts().contains("70"));
    }

    @Test
    public void loggedOutBuyerLogsInAndShortOfKedianRecharges() {
        openLesson("头像素描");
        phone.tap("tv_course_buy");
        assertEquals(Login.class, phone.top().getClass());
        phone.back();

        phone.login("13900000002", "123456");
        phone.tap("tv_course_buy");
        assertTrue(phone.texts().contains("课点余额不足，请先充值"));
        phone.tap("\"确定\"");
        assertEquals(NewRechargeActivity.class, phone.top().getClass());
    }
}
