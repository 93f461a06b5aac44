/*
 * Reaches a rejected exam registration through my exams, edits its school and adds one certificate
 * image from the album. It then checks the toasts, the list's new status text and the stored
 * exam_users row. The row must be back at status 0 with the new school and its old portrait path
 * unchanged. The saved certificate must stay first, beside the new one.
 */
package com.dorleno.activity.homepage.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.ServerStore;
import com.dorleno.activity.homepage.exam.exam.ExamListActivity;
import com.dorleno.activity.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A rejected registration of 小明, edited from my exams: it goes back to review with the new school and one more certificate. */
@RunWith(RobolectricTestRunner.class)
public class ExamInfoUpdateTest {

    @Test
    public void editARejectedRegistration() throws Exception {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.login("13900000001", "123456");
        phone.tap("ll_exam");
        phone.tap("ll_exam_exam");
        assertEquals(ExamListActivity.class, phone.top().getClass());
        phone.tap("\"个人资料未通过审核, 请重新填写并提交个人信息 >\"");
        assertEquals(ExamInfoDetailActivity.class, phone.top().getClass());
        phone.tap("tv_alter");
        assertEquals(ExamInfoUpdateActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("小明", "110101201002020012", "示例中学")));

        phone.type("et_school", "示例第二中学");
        phone.tap("tv_image_picker_add");
        phone.tap("\"从相册选择\"");
        Pictures.pickImages(phone, 1);
        // This first submit lacks the agreement tick, so the update must stop with the agreement
        // toast before anything is sent.
        phone.tap("tv_submit");
        assertEquals("请点击同意签订协议", ShadowToast.getTextOfLatestToast());
        phone.tap("rb_is_agress");
        phone.tap("tv_submit");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ExamListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("个人信息审核中"));

        // Index 1 is the rejected registration among the stub's rows; the update must change that
        // row in place, since an appended row would leave its school unchanged.
        JsonObject reg = ServerStore.rows("exam_users").get(1);
        assertEquals("示例第二中学", reg.get("school").getAsString());
        assertEquals("0", reg.get("status").getAsString());
        assertEquals("/Upload/seed/a0a0e8.png", reg.get("headimg").getAsString());
        assertEquals("/Upload/seed/e8e8a0.png",
                reg.getAsJsonArray("certificate").get(0).getAsJsonObject().get("certificate_img").getAsString());
        assertEquals("the saved certificate stays beside the new one", 2, reg.getAsJsonArray("certificate").size());
    }
}
