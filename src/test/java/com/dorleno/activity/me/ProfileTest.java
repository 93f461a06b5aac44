/*
 * Covers editing the profile on UpdateUserInfoActivity and a teacher's certification on
 * VerificationActivity. The edit test builds the same intent the personal pages send, using the
 * logged-in user's id and directions. The certification helpers fill each dialog row. They play
 * the camera by writing a picture into the screen's cameraFile and then answering RESULT_OK. The
 * recreate test saves state while the camera is out, builds a new instance from that state and
 * delivers the result there.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.bean.HttpStruct;
import com.dorleno.services.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;

/** Editing my profile, and a teacher's certification with ID photos. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The teacher / student page that opens this screen needs /Teacher/get_teacher_info (personal
     * pages area), so the screen starts as those pages start it, with the logged-in user's data.
     */
    @Test
    public void editNicknameAndSignature() {
        Phone phone = MeTab.loggedIn("13900000001");
        HttpStruct.Teacher me = new HttpStruct.Teacher();
        me.id = "" + AccountHelper.getUserId();
        // The screen joins the directions with a space (石膏像 水粉), whereas the me tab shows them as
        // 石膏像·水粉.
        me.direction = new ArrayList<>(AccountHelper.getUserBaseInfo().getDirection());
        Intent intent = new Intent(phone.top(), UpdateUserInfoActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("userInfo", me);
        phone.launch(intent);
        assertTrue(phone.texts().toString(), phone.texts().contains("石膏像 水粉"));

        phone.tap("ll_nickname");
        phone.type("edit_text", "小明同学");
        phone.tap("save_btn");
        // Saving returns to the profile screen, which now shows the new nickname.
        assertEquals(UpdateUserInfoActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("小明同学"));
        phone.tap("ll_introduce");
        phone.type("edit_text", "每天画一张");
        phone.tap("save_btn");
        assertTrue(phone.texts().contains("每天画一张"));

        phone.back();
        phone.tap("nav_item_me");
        // The me tab shows the new nickname too, so the change reached the user's data, not just
        // this screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("小明同学"));
    }

    @Test
    public void teacherCertificationGoesUnderReview() throws Exception {
        Phone phone = MeTab.loggedIn("13800000004");
        phone.tap("nav_item_me");
        phone.tap("ll_certification_status");
        VerificationActivity screen = (VerificationActivity) phone.top();
        // With nothing filled in, tv_next asks for the title first.
        phone.tap("tv_next");
        assertEquals("请填写您的职称", ShadowToast.getTextOfLatestToast());

        input(phone, "lin_title", "一级教师");
        input(phone, "lin_id", "110101199001011234");
        input(phone, "lin_organization", "北京画室");
        photo(phone, screen, "img_id_positive");
        photo(phone, screen, "img_id_reverse");
        phone.tap("tv_next");
        assertEquals("已提交认证", ShadowToast.getTextOfLatestToast());
        // Submitting closes the screen.
        assertTrue(screen.isFinishing());

        phone.tap("ll_certification_status");
        // Reopening the entry shows the certification under review.
        assertTrue(phone.texts().toString(), phone.texts().contains("认证审核中"));
    }

    /** The system drops the screen while the camera is in front and makes it again for the photo. */
    @Test
    public void cameraPhotoArrivesAfterTheScreenIsRecreated() throws Exception {
        Phone phone = MeTab.loggedIn("13800000004");
        phone.tap("nav_item_me");
        phone.tap("ll_certification_status");
        VerificationActivity screen = (VerificationActivity) phone.top();
        phone.tap("img_id_positive");
        phone.tap("\"拍照\"");
        // This is the file the screen gave the camera. It is read before the state is saved.
        File photo = ReflectionHelpers.getField(screen, "cameraFile");
        Bundle state = new Bundle();
        // onSaveInstanceState is called directly, and the filled Bundle is then handed to setup.
        ReflectionHelpers.callInstanceMethod(screen, "onSaveInstanceState", ClassParameter.from(Bundle.class, state));

        // A new instance is built from the same intent and restored from the saved state, as the
        // system would rebuild it.
        VerificationActivity again = Robolectric.buildActivity(VerificationActivity.class, screen.getIntent()).setup(state).get();
        // The picture is written only now, as if the camera finished after the rebuild.
        Pictures.png(photo);
        ReflectionHelpers.callInstanceMethod(again, "onActivityResult",
                ClassParameter.from(int.class, VerificationActivity.REQUEST_CODE_POSITIVE_ID_TAKEPHOTO),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, null));
        // The new instance uses the old cameraFile path, so the path survived through the saved
        // state.
        assertEquals(photo.getPath(), ReflectionHelpers.<File>getField(again, "idPositive").getPath());
    }

    private static void input(Phone phone, String row, String text) {
        phone.tap(row);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText(text);
        phone.tap("\"提交\"");
    }

    /** Picks "拍照" and plays the camera's part: a picture in the file the screen asked for. */
    private static void photo(Phone phone, VerificationActivity screen, String view) throws Exception {
        phone.tap(view);
        phone.tap("\"拍照\"");
        // The field is read after the tap, so it is the file this tap asked for.
        Pictures.png(ReflectionHelpers.<File>getField(screen, "cameraFile"));
        // Answers with RESULT_OK and no data, since the picture is already in the file.
        phone.answer(Activity.RESULT_OK, null);
    }
}
