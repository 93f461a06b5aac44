/*
 * Builds a vertical stack of horizontal rows from a string array, with three equally weighted key
 * views per row; each tap hands the listener the key's index and its array value, so the host
 * decides what a key means.
 */
package com.dorleno.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number pad of rows of three keys, made from setKeyboardKeys. Every tap reports the key's
 * position and value. The last key, when blank, is labelled "删除": the pay screens use it as
 * backspace.
 */
public class Keyboard extends LinearLayout {

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    private static final int COLUMNS = 3;

    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        onClickKeyboardListener = listener;
    }

    public void setKeyboardKeys(final String[] keys) {
        removeAllViews();
        // Row height is 50dp in pixels: at density 3.0 that is 150px.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indexes 0, 3, 6 and so on, so row is set before any key is
            // added; 10 keys give four rows, and the last row holds one full-width key because
            // each key has weight 1.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            final int position = i;
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.BLACK);
            key.setBackgroundColor(Color.WHITE);
            // Only a blank last key gets this label; the listener still receives "" for it, not
            // the label text.
            if (i == keys.length - 1 && keys[i].isEmpty()) {
                key.setText("删除");
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                key.setText(keys[i]);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickKeyboardListener != null) {
                        onClickKeyboardListener.onKeyClick(position, keys[position]);
                    }
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The 1px margins leave gaps between the white keys, and whatever lies behind shows
            // through them as grid lines.
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
    }
}
