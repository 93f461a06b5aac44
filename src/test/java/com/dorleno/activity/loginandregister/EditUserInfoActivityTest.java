/*
 * Walks a new user's profile screen through avatar, direction and nickname, then checks what the
 * stub server stored and that the tabs open with the new nickname. Finishing is refused until each
 * part is given, avatar first and then direction. Native graphics mode is needed because the
 * avatar preview decodes the picked image file.
 */
package com.dorleno.activity.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.DeviceImages;
import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.activity.me.SelectLearnDirectionActivity;
import com.dorleno.stubserver.ApiServer;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The new user's profile, as RegisterActivity opens it: avatar, nickname, direction, then the tabs.
 * (Native graphics: the avatar preview decodes the picked file.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditUserInfoActivityTest {

    @Test
    public void avatarNicknameAndDirectionAreSavedThenTheTabsOpen() throws Exception {
        Phone phone = new Phone();
        // Two images are put on the device before launch, so the picker's grid has something to
        // tick.
        DeviceImages.put(2);
        phone.launch(MainActivity.class);
        phone.login("13900000001", "123456");
        EditUserInfoActivity.actionStart(phone.top(), "2");
        phone.settle();

        // Finishing checks the avatar first; with no avatar, that toast comes before any other.
        phone.tap("tv_finish");
        assertEquals("请选择你的头像", ShadowToast.getTextOfLatestToast());
        phone.tap("ll_head");
        assertEquals(ImageGridActivity.class, phone.top().getClass());
        DeviceImages.tick(phone, 1);
        phone.tap("tv_finish");
        assertEquals("请填写你的方向", ShadowToast.getTextOfLatestToast());

        phone.tap("ll_type");
        assertEquals(SelectLearnDirectionActivity.class, phone.top().getClass());
        // Two kinds of 色彩 count as one direction; 石膏像, ticked and unticked, as none.
        phone.tap("\"水彩\"");
        phone.tap("\"水粉\"");
        phone.tap("\"石膏像\"");
        phone.tap("\"石膏像\"");
        phone.tap("ok_btn");
        // The direction label keeps a trailing space after the name.
        assertTrue(phone.texts().contains("色彩 "));
        phone.tap("ll_nickname");
        // A two-character nickname is refused as too short, and the dialog stays open for the next
        // try.
        phone.type("et_jubao", "ab");
        phone.tap("tv_submit");
        assertEquals("昵称过短!", ShadowToast.getTextOfLatestToast());
        phone.type("et_jubao", "小画家");
        phone.tap("tv_submit");

        phone.tap("tv_finish");
        assertEquals(MainActivity.class, phone.top().getClass());
        JsonObject u = ApiServer.userRecord("13900000001");
        assertEquals("小画家", u.get("uname").getAsString());
        assertTrue(u.get("headimg").getAsString(), u.get("headimg").getAsString().startsWith("/Upload/headimg/"));
        // The direction is stored as a JSON array holding one string.
        assertEquals("[\"2\"]", u.get("direction").toString());
        phone.tap("nav_item_me");
        assertTrue(phone.texts().contains("小画家"));
    }
}
