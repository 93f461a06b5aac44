package com.dorleno.activity.homepage.combocourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Combo courses: the list from the home tab, a package too dear for the balance, one bought. */
@RunWith(RobolectricTestRunner.class)
public class ComboCourseTest {

    @Test
    public void studentBuysAComboItsBalanceCovers() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.login("13900000001", "123456");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.dismiss();
        phone.tap("tv_combocourse_more");
        assertEquals(ComboCourseListActivity.class, phone.top().getClass());

        // 159 kedian: more than the 100 the student holds.
        phone.tap("\"素描进阶套餐\"");
        assertTrue(phone.texts().contains("课程单买价: 125课点"));
        phone.tap("tv_course_buy");
        assertTrue(phone.texts().contains("课点余额不足，请先充值"));
        phone.back();
        phone.back();

        phone.tap("\"速写冲刺套餐\"");
        assertTrue(phone.texts().contains("组合价: 99课点"));
        phone.tap("tv_course_buy");
        phone.tap("ly_dialog_ensure");
        assertEquals(PaySuccess.class, phone.top().getClass());
        assertTrue(phone.texts().contains("1"));
        phone.tap("tv_study");

        // The store holds it: the package opened afresh has no pay bar.
        ComboCourseDetailActivity.actionStart(phone.top(), "3");
        phone.settle();
        assertEquals(View.GONE, phone.top().findViewById(R.id.ly_pay).getVisibility());
    }
}
