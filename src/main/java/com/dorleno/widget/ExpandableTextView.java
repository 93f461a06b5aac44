/*
 * Collapses a text view to three lines and switches between that and an unlimited line count on
 * each tap, telling an optional listener which state it entered.
 */
package com.dorleno.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text view that shows the first lines of its text and opens to the whole text when tapped; a
 * second tap shrinks it again. The listener hears both changes.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private static final int SHRINK_LINES = 3;

    /**
     * False means collapsed; it starts false to match the three-line limit set in the constructor.
     */
    private boolean expanded;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(SHRINK_LINES);
        // The toggle is the view's own click listener, so a later setOnClickListener by a caller
        // replaces it and taps stop expanding the text.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : SHRINK_LINES);
                // The listener runs after the line limit changes, so it sees the new state.
                if (expandListener != null) {
                    if (expanded) {
                        expandListener.onExpand(ExpandableTextView.this);
                    } else {
                        expandListener.onShrink(ExpandableTextView.this);
                    }
                }
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }
}
