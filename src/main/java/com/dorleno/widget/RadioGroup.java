/*
 * Makes every RadioButton below this layout, at any nesting depth, act as one exclusive group.
 * After inflation, listen walks the child tree and registers this layout as each button's check
 * listener. When one of them becomes checked, uncheckOthers walks the tree again and clears every
 * other button.
 */
package com.dorleno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that makes the RadioButtons inside it exclusive, also when they sit in nested
 * rows: checking one unchecks the others.
 */
public class RadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once, after inflation, so RadioButtons added later get no listener and take no part
        // in the exclusivity.
        listen(this);
    }

    private void listen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(this);
            } else if (child instanceof ViewGroup) {
                // Descends into nested rows, so buttons inside inner layouts are found too.
                listen((ViewGroup) child);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the others fires this listener again with isChecked false, which this check
        // ignores, so the walk does not repeat.
        if (isChecked) {
            uncheckOthers(this, buttonView);
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // The button just checked is skipped; setting false on buttons that are already
                // unchecked changes nothing.
                if (child != checked) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
