/*
 * Drives the contest-entry hand-in flow on a simulated phone and checks the toasts, the screen on
 * top and the rows the stub server ends up holding. The flow runs from the meiyuan home through
 * the exam list to each entry's submission screen. openEntry finds an entry row by its content
 * label and clicks that row's submit button. photo plays the camera round trip by writing a real
 * PNG into the capture file the screen keeps in a field. cameraForNamedWork stops a named group 1
 * entry with the camera open, so later tests can finish the capture in different ways.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.view.View;

import com.dorleno.DeviceImages;
import com.dorleno.Phone;
import com.dorleno.Pictures;
import com.dorleno.R;
import com.dorleno.ServerStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** My contest entries (小红, paid for groups 1 and 2): hand in works as photos through /Public/upload, once. */
@RunWith(RobolectricTestRunner.class)
public class MeiyuanWorksTest {

    /** Taps the entry row's 提交作品 button of the given group. */
    private static void openEntry(Phone phone, String specialty) {
        // The label is matched by its full quoted text, and two getParent steps climb from the
        // label to the list row that owns the button, so a change in the row layout's nesting
        // breaks this lookup.
        View label = phone.find("\"考试内容: " + specialty + "\"");
        View row = (View) label.getParent().getParent();
        row.findViewById(R.id.ll_jion_exam).performClick();
        phone.settle();
    }

    /** The camera's part: a photo where the capture intent asked for it, then the result. */
    private static void photo(Phone phone, String button, String fileField) throws Exception {
        phone.tap(button);
        phone.tap("\"拍照\"");
        // The result carries no data (null), so the photo has to exist already in the screen's own
        // capture file, read here by reflection, before the result is delivered.
        Pictures.png(ReflectionHelpers.<File>getField(phone.top(), fileField));
        phone.answer(Activity.RESULT_OK, null);
    }

    /** 小红's group 1 entry, its work named 春天的花园, with the camera opened for its photo. */
    private static Phone cameraForNamedWork() {
        Phone phone = new Phone();
        phone.launch(MainMeiYuanActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("ll_exam_exam");
        openEntry(phone, "专业1组初赛综合绘画");
        phone.type("et_name", "春天的花园");
        phone.tap("tv_upload1");
        // The camera is left open with no result; each caller decides how the capture comes back.
        phone.tap("\"拍照\"");
        return phone;
    }

    @Test
    public void handInWorksOnce() throws Exception {
        Phone phone = new Phone();
        phone.launch(MainMeiYuanActivity.class);
        phone.login("13900000002", "123456");
        phone.tap("ll_exam_exam");
        assertEquals(ExamListActivity.class, phone.top().getClass());
        // Passing all shown texts as the message prints them when the check fails.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("考生姓名: 小红",
                "考试内容: 专业1组初赛综合绘画", "考试内容: 专业2组初赛国画创作,速写", "截止时间: 2030-01-01")));

        // Group 1 asks for one work: its name, then its photo.
        openEntry(phone, "专业1组初赛综合绘画");
        assertEquals(ExamActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("综合绘画作品一幅，题材不限，四开纸，拍照上传。"));
        // Group 1 asks for one work, so the second name row stays hidden.
        assertEquals(View.GONE, phone.top().findViewById(R.id.ll_name2).getVisibility());
        // Submitting checks the name before the photo: with neither given, the name toast comes
        // first.
        phone.tap("tv_payment");
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());
        phone.type("et_name", "春天的花园");
        phone.tap("tv_payment");
        assertEquals("请上传作品", ShadowToast.getTextOfLatestToast());
        photo(phone, "tv_upload1", "cameraFile1");
        phone.tap("tv_payment");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainMeiYuanActivity.class, phone.top().getClass());
        // After the hand-in, the server holds one work row whose content is an uploaded path under
        // /Upload/, and the entry's paper field reads "1".
        List<JsonObject> works = ServerStore.rows("meiyuan_works");
        assertEquals(1, works.size());
        assertEquals("春天的花园", works.get(0).get("name").getAsString());
        assertTrue(works.get(0).get("content").getAsString().startsWith("/Upload/"));
        assertEquals("1", ServerStore.rows("meiyuan_entries").get(0).get("paper").getAsString());

        // Handed in: the entry can't be opened again.
        phone.tap("ll_exam_exam");
        openEntry(phone, "专业1组初赛综合绘画");
        // The refusal keeps the exam list on top instead of opening the submission screen.
        assertEquals("考卷已提交, 请耐心等待!", ShadowToast.getTextOfLatestToast());
        assertEquals(ExamListActivity.class, phone.top().getClass());

        // Group 2 asks for two works, each named.
        openEntry(phone, "专业2组初赛国画创作,速写");
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.ll_name2).getVisibility());
        phone.type("et_name", "山水");
        photo(phone, "tv_upload1", "cameraFile1");
        phone.tap("tv_payment");
        // With one name and one photo given, the missing second name is reported before the
        // missing second photo.
        assertEquals("请输入作品二名称", ShadowToast.getTextOfLatestToast());
        phone.type("et_name2", "街景速写");
        phone.tap("tv_payment");
        assertEquals("请上传作品", ShadowToast.getTextOfLatestToast());
        photo(phone, "tv_upload2", "cameraFile2");
        phone.tap("tv_payment");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        works = ServerStore.rows("meiyuan_works");
        // Rows are read by index in hand-in order, so rows 1 and 2 are the two group 2 works.
        assertEquals(Arrays.asList("春天的花园", "山水", "街景速写"), Arrays.asList(works.get(0).get("name").getAsString(),
                works.get(1).get("name").getAsString(), works.get(2).get("name").getAsString()));
        // Different content paths show that each of the two photos was uploaded on its own.
        assertTrue(!works.get(1).get("content").getAsString().equals(works.get(2).get("content").getAsString()));
    }

    /** The camera gets no file address, which phones from Android 7 on refuse to hand out; its photo is handed in. */
    @Test
    public void cameraGetsNoFileAddress() throws Exception {
        List<Violation> refused = new ArrayList<>();
        // Detection of file Uri exposure is switched on, and Runnable::run delivers each violation
        // on the spot into refused, so a file address passed to the camera shows up as a list
        // entry rather than as a crash.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyListener(Runnable::run, refused::add).build());
        try {
            Phone phone = cameraForNamedWork();
            // One device image is stored and the camera is answered with 0, a different route from
            // photo, which writes the capture file itself.
            DeviceImages.put(1);
            phone.answer(0);
            phone.tap("tv_payment");
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Collections.emptyList(), refused);
        } finally {
            // Resetting to LAX in finally keeps detection from leaking into later tests even when
            // an assertion fails.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    /** The system rebuilds the screen while the camera is in front: the photo it took is still handed in. */
    @Test
    public void photoTakenWhileTheScreenIsRebuilt() throws Exception {
        Phone phone = cameraForNamedWork();
        // The capture file is written before the rebuild, as the camera would do while the screen
        // sits in the background.
        Pictures.png(ReflectionHelpers.<File>getField(phone.top(), "cameraFile1"));
        List<ActivityController<?>> stack = ReflectionHelpers.getField(phone, "stack");
        // The top controller is the last one on the Phone's stack; recreate destroys and rebuilds
        // the activity, and the hand-in after it still has to carry the typed name.
        stack.get(stack.size() - 1).recreate();
        phone.answer(Activity.RESULT_OK, null);
        phone.tap("tv_payment");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("春天的花园", ServerStore.rows("meiyuan_works").get(0).get("name").getAsString());
    }
}
