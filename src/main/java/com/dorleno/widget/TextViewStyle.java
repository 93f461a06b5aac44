/*
 * Adds no behaviour of its own: each of its three constructors passes its arguments unchanged to
 * the matching AppCompatTextView constructor.
 */
package com.dorleno.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view styled from its layout.
 */
public class TextViewStyle extends AppCompatTextView {

    public TextViewStyle(Context context) {
        super(context);
    }

    /**
     * Inflating a layout calls this two-argument form.
     */
    public TextViewStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
