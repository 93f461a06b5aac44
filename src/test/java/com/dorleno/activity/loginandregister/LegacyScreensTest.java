/*
 * Starts older start-up, identity and update screens directly, since the current code no longer
 * opens them, and checks what each shows or refuses. The first test follows the launch delay into
 * the guide and out to the tabs. The last test registers a teacher through the info screen and the
 * verification screen with two certificate photos, then reads the stored user record from the stub
 * server.
 */
package com.dorleno.activity.loginandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorleno.DeviceImages;
import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.stubserver.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The older start, identity and update screens the current code no longer opens, started directly. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Test
    public void firstRunGuideLeadsToTheTabs() {
        Phone phone = new Phone();
        phone.launch(LaunchActivity.class);
        // Waiting 2500 ms on the Phone lets the launch screen's delay pass, so the guide comes to
        // the top.
        phone.waitMs(2500);
        assertEquals(WelcomeActivity.class, phone.top().getClass());
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) phone.find("vp_welcome");
        // The start button is reached by jumping to the pager's last page, count minus one.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        phone.settle();
        phone.tap("stv_start");
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    @Test
    public void identityPickerUpdateNoticeAndTeacherInfoScreensShow() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.launch(XuanZeShenFenActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("学生") && phone.texts().contains("老师"));

        // A version carrying only value2 is enough for the update screen to show it as the notes.
        HttpStruct.Version v = new HttpStruct.Version();
        v.value2 = "修复了已知问题";
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("version", v));
        assertTrue(phone.texts().contains("修复了已知问题"));
        phone.tap("btn_close");

        phone.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterSelectIdentityActivity.class)
                .putExtra("mobile", "13700000001").putExtra("password", "123456"));
        // Choosing the student role is refused until the phone number has been verified.
        phone.tap("tv_select_student");
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());

        phone.launch(new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class)
                .putExtra("mobile", "13700000001").putExtra("password", "123456"));
        phone.tap("tv_next");
        // With nothing filled in, the nickname is the first thing the next button asks for.
        assertEquals("请填写你的昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void teacherRegistersWithCertificatePhotos() throws Exception {
        Phone phone = new Phone();
        DeviceImages.put(2);
        phone.launch(MainActivity.class);
        // The stored inviter becomes 1001 for the invite code YK1001, as checked at the end.
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class)
                .putExtra("mobile", "13700000002").putExtra("password", "654321").putExtra("yaoqingma", "YK1001"));
        phone.tap("lin_head");
        DeviceImages.tick(phone, 1);
        phone.tap("lin_nickname");
        phone.type("et_jubao", "王老师");
        phone.tap("tv_submit");
        phone.tap("lin_shenfen");
        // The teaching role is confirmed through a 提交 dialog and then a 确定 dialog before the
        // direction is picked.
        phone.tap("\"我来授课\"");
        phone.tap("\"提交\"");
        phone.tap("\"确定\"");
        phone.tap("lin_type");
        phone.tap("\"色彩\"");
        phone.tap("\"提交\"");
        phone.tap("tv_next");
        assertEquals(RegisterVerificationActivity.class, phone.top().getClass());

        phone.type("et_idcard", "110101199001011234");
        phone.type("et_introduce", "美院毕业，十年教龄");
        phone.tap("tv_next");
        // The front ID photo is checked first; each side is then picked from the album, with 0 and
        // 1 as the answers.
        assertEquals("请选择上传的身份证正面照片", ShadowToast.getTextOfLatestToast());
        phone.tap("img_id_positive");
        phone.tap("\"从相册选择\"");
        phone.answer(0);
        phone.tap("img_id_reverse");
        phone.tap("\"从相册选择\"");
        phone.answer(1);
        phone.tap("tv_next");

        assertEquals(MainActivity.class, phone.top().getClass());
        JsonObject u = ApiServer.userRecord("13700000002");
        // The teacher role is stored as usertype 1, and the ID number and the uploaded back photo
        // sit under ident.
        assertEquals("1", u.get("usertype").getAsString());
        assertEquals("[\"2\"]", u.get("direction").toString());
        assertEquals("110101199001011234", u.getAsJsonObject("ident").get("idcard").getAsString());
        assertTrue(u.getAsJsonObject("ident").get("negative_pic").getAsString().startsWith("/Upload/"));
        assertEquals("1001", u.get("inviter").getAsString());
    }
}
