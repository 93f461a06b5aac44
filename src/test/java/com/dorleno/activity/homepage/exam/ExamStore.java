package com.dorleno.activity.homepage.exam;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorleno.ServerStore;
import com.google.gson.JsonObject;

/** Test helpers of the exam area: billing's part, a finger's touch. */
public final class ExamStore {

    private ExamStore() {
    }

    /** Billing's notice that an order was paid (only tests may pay). */
    public static void markPaid(String orderNum) {
        for (JsonObject o : ServerStore.rows("exam_orders")) {
            if (orderNum.equals(o.get("order_num").getAsString())) o.addProperty("order_state", "1");
        }
    }

    /** A finger's tap (down and up), which also gives focus to a view focusable in touch mode. */
    public static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
