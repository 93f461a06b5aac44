/*
 * Opens shop orders from the Me tab for a student account and checks the completed order's summary
 * of three items totalling 96.00. It then opens the order's detail by tapping the goods image and
 * confirms receipt, which only shows a toast, before back returns to the list.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.me.fragment.activity.ShangChengOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shop orders: a static demo (no server), four status pages, an order's detail and "confirm receipt". */
@RunWith(RobolectricTestRunner.class)
public class ShangChengOrderTest {

    @Test
    public void ordersOpenTheirDetail() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("ll_shopping_order");
        assertEquals(ShangChengOrderActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("已完成"));
        assertTrue(phone.texts().contains("共3件商品  合计：¥ 96.00"));
        phone.tap("rv_image");
        assertEquals(ShangChengOrderDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("素描铅笔套装"));
        // Confirming receipt is checked by its toast alone; no server record is read.
        phone.tap("tv_ensure");
        assertEquals("确定收货", ShadowToast.getTextOfLatestToast());
        phone.back();
        assertEquals(ShangChengOrderActivity.class, phone.top().getClass());
    }
}
