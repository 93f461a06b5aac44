package com.dorleno.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six boxes of a pay password. Digits come from add/remove (the on-screen Keyboard); each
 * filled box shows a dot, and the listener gets the password when the sixth digit is in.
 */
public class PayEditText extends LinearLayout {

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    private static final int COUNT = 6;

    private final TextView[] boxes = new TextView[COUNT];
    private StringBuilder password = new StringBuilder();
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (45 * density);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) Math.max(1, density), Color.LTGRAY);
            box.setBackground(border);
            addView(box, new LayoutParams(0, height, 1));
            boxes[i] = box;
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        onInputFinishedListener = listener;
    }

    /** Appends one digit while fewer than six are in. */
    public void add(String value) {
        if (password.length() >= COUNT) {
            return;
        }
        password.append(value);
        boxes[password.length() - 1].setText("●");
        if (password.length() == COUNT && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    /** Removes the last digit. */
    public void remove() {
        if (password.length() == 0) {
            return;
        }
        boxes[password.length() - 1].setText("");
        password.deleteCharAt(password.length() - 1);
    }

    /** Clears the dots of all six boxes. */
    public void setEmpty() {
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    /** Starts a new, empty password. */
    public void initPassword() {
        password = new StringBuilder();
    }
}
