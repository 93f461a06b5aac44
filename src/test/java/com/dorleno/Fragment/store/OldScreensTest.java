/*
 * Robolectric tests that drive screens through Phone. Each test starts the app, logs in with a
 * seed mobile number and launches one screen directly. It then taps views by id or by quoted text
 * and checks the texts shown, the activity on top, dialog state or the result the screen set.
 * Every test builds its own Phone, so the server data and app singletons start fresh.
 */
package com.dorleno.Fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorleno.Fragment.comment.upload.NewAddLabelActivity;
import com.dorleno.Fragment.homepage.teachersaid.TeacherSaidActivity;
import com.dorleno.Phone;
import com.dorleno.bean.HttpStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The old version's own screens, built in place: each works when started. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Test
    public void shopGoodsCartAndOrder() {
        Phone phone = Phone.start("13900000001");
        phone.launch(GoodsDetailActivity.class);
        // The assertion message is the full list of texts, so a failure shows what was on screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("商品详情") && phone.texts().contains("入门教程"));
        phone.tap("tv_shooping_cart");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        phone.tap("iv_cancel");
        // Checks that the same latest dialog now reports it is no longer showing after iv_cancel.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        phone.tap("iv_shopping_cart");
        // tap settles before returning, so a newly started activity is already on top here.
        assertEquals(ShoppingCartActivity.class, phone.top().getClass());
        phone.tap("tv_payment");
        assertEquals(OrderConfirmationActivity.class, phone.top().getClass());
        // Expects the seed delivery address to appear on the order confirmation screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("北京市海淀区学院路1号"));
    }

    @Test
    public void suggestedGoodsOpenTheirDetail() {
        Phone phone = Phone.start("13900000001");
        Activity first = phone.launch(GoodsDetailActivity.class);
        phone.tap("item_tv_type");
        // A second detail screen is pushed rather than the first one reused: the top is a new
        // instance of the same class.
        assertTrue(phone.top() != first);
        assertEquals(GoodsDetailActivity.class, phone.top().getClass());
    }

    @Test
    public void labelPickerListsTheCategories() {
        Phone phone = Phone.start("13900000001");
        Activity picker = phone.launch(NewAddLabelActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("素描") && phone.texts().contains("色彩"));
        // Quoted targets match by displayed text: first the category, then one of its
        // subcategories.
        phone.tap("\"素描\"");
        phone.tap("\"静物素描\"");
        // Picking the subcategory must set result code 106 and put the chosen SecondSort in the
        // "cateid" extra.
        assertEquals(106, shadowOf(picker).getResultCode());
        assertEquals("静物素描", ((HttpStruct.SecondSort) shadowOf(picker).getResultIntent().getSerializableExtra("cateid")).scate_name);
    }

    @Test
    public void teacherSaidListsTeachersWorks() {
        // Logs in with a different seed number from the other tests.
        Phone phone = Phone.start("13800000001");
        phone.launch(TeacherSaidActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("名师说") && phone.texts().contains("发布"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) phone.find("rv_list");
        // On failure the message is the whole screen dump; the list's adapter must hold at least
        // one item once settled.
        assertTrue(phone.screen(), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
    }
}
