package com.dorleno.activity.homepage.exam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorleno.stubserver.ApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helpers of the exam area: the stand-in server's records, the camera's and billing's part, a finger's touch. */
public final class ExamStore {

    private ExamStore() {
    }

    /** The records of one table of the running stand-in server (live objects). */
    public static List<JsonObject> rows(String table) {
        Object server = ReflectionHelpers.getStaticField(ApiServer.class, "running");
        JsonObject db = ReflectionHelpers.getField(server, "db");
        List<JsonObject> out = new ArrayList<>();
        if (db.has(table)) {
            for (JsonElement e : db.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Billing's notice that an order was paid (only tests may pay). */
    public static void markPaid(String orderNum) {
        for (JsonObject o : rows("exam_orders")) {
            if (orderNum.equals(o.get("order_num").getAsString())) o.addProperty("order_state", "1");
        }
    }

    /** The camera app's part: writes a small PNG where the capture intent asked for it. */
    public static void photo(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff4c8ae8);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A finger's tap (down and up), which also gives focus to a view focusable in touch mode. */
    public static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public static void result(Activity a, int requestCode, int resultCode, android.content.Intent data) {
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, resultCode),
                ReflectionHelpers.ClassParameter.from(android.content.Intent.class, data));
    }
}
