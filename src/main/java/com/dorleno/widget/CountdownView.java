package com.dorleno.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A "skip" label that counts down once a second and runs its finish action when the time is up.
 * setTime takes milliseconds (the splash screens pass 2000); the label shows the seconds left.
 */
public class CountdownView extends AppCompatTextView {

    private int timeLeft;
    private Action finishAction;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeLeft -= 1000;
            if (timeLeft <= 0) {
                timeLeft = 0;
                showTime();
                if (finishAction != null) {
                    finishAction.onAction();
                }
            } else {
                showTime();
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTime(int millis) {
        timeLeft = millis;
        showTime();
    }

    public void setOnFinishAction(Action action) {
        finishAction = action;
    }

    /** Starts the countdown. */
    public void star() {
        removeCallbacks(tick);
        showTime();
        postDelayed(tick, 1000);
    }

    private void showTime() {
        setText("跳过 " + (timeLeft + 999) / 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A screen that left early (e.g. by a tap) gets no later finish action.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
