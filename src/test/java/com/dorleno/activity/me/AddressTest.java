package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Shipping addresses: pick, manage, add, edit, delete. No screen of the current version starts
 * the picker (only the old shop did), so it starts here as such a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addEditDeleteAndPick() {
        Phone phone = MeTab.loggedIn("13900000001");
        phone.launch(AddressSelectActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("北京市海淀区学院路1号"));
        assertFalse(phone.texts().contains("杭州市西湖区南山路218号"));

        phone.tap("tv_manage");
        phone.tap("tv_new_address");
        assertEquals(NewAddressActivity.class, phone.top().getClass());
        phone.type("et_lianxiren", "王老师");
        phone.type("et_tel", "123");
        phone.type("et_adress", "上海市徐汇区漕溪北路1号");
        phone.tap("tv_ensure");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.tap("tv_new_address");
        phone.type("et_lianxiren", "王老师");
        phone.type("et_tel", "13600000001");
        phone.type("et_adress", "上海市徐汇区漕溪北路1号");
        phone.tap("tv_ensure");
        assertEquals(AddressManageActivity.class, phone.top().getClass());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // the screens reload their lists as they come back, racing the change just sent: open the picker anew
        phone.launch(AddressSelectActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("上海市徐汇区漕溪北路1号"));

        phone.tap("tv_manage");
        phone.tap("\"上海市徐汇区漕溪北路1号\"");
        assertTrue(phone.texts().contains("编辑地址"));
        phone.type("et_adress", "上海市徐汇区漕溪北路2号");
        phone.tap("tv_ensure");
        phone.tap("tv_delete");
        phone.tap("\"是\"");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        phone.launch(AddressSelectActivity.class);
        assertFalse(phone.texts().toString(), phone.texts().contains("北京市海淀区学院路1号"));
        assertTrue(phone.texts().toString(), phone.texts().contains("上海市徐汇区漕溪北路2号"));

        AddressSelectActivity picker = (AddressSelectActivity) phone.top();
        phone.tap("\"上海市徐汇区漕溪北路2号\"");
        assertEquals("已选择该地址", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
