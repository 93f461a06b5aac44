/*
 * Implements a panel that the user drags vertically between the top (translationY 0) and the
 * bottom (translationY bottomY). setBottomY must run first: it places the panel at the bottom and
 * sets the one-third and two-thirds snap thresholds. A drag moves the panel after a short
 * resistance, and a release animates it to the end the thresholds pick. The SlideScrollView child
 * at index 1 forwards edge drags here through onTouchEvent, setLastY and reset, and is told once
 * when the panel first reaches the top.
 */
package com.dorleno.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

public class SlideLinearLayout extends LinearLayout {
    /**
     * Set to 1 in setBottomY and copied from willPosition when a snap animation ends; it chooses
     * which threshold the next release uses.
     */
    private int position;//用位置0、1表示当前所在的位置
    private int willPosition;
    private int Y1_3;
    private int Y2_3;
    private int bottomY;
    private float lastY;
    private boolean isFirst = true;//是否尚未到达过顶部的状态
    /**
     * Pixels of drag absorbed at the start of each gesture; prevent counts down from it after each
     * reset.
     */
    private final float preventValue = 60;//滑动的顿挫阻力值
    private float prevent;
    private ValueAnimator anim;
    private TranslationListener listener;

    public SlideLinearLayout(Context context) {
        this(context, null);
    }

    public SlideLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Until this runs bottomY stays 0, so every move clamps the panel to 0. E.g. 900 gives
     * thresholds of 300 and 600.
     */
    public void setBottomY(int height) {
        setTranslationY(height);
        position = 1;
        willPosition = 1;
        bottomY = height;
        Y1_3 = height/3;
        Y2_3 = height*2/3;
        if(listener != null) listener.onTranslate(height);
    }

    public void setLastY(float y){
        lastY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnim();
                reset();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float newTY;
                float translationY = getTranslationY();
                float deltaY = event.getRawY() - lastY;
                // Only the first drag that would reach the top tells the scroll child to stop
                // forwarding every move, since isFirst is then cleared.
                if(isFirst && translationY + deltaY <= 0 && getChildCount() >= 2){
                    ((SlideScrollView) getChildAt(1)).setFirst(false);
                    isFirst = false;
                    setTranslationY(0);
                }else if((newTY = translationY + deltaY) <= 0){
                    setTranslationY(0);
                }else if(newTY >= bottomY){
                    setTranslationY(bottomY);
                }else if(prevent > 0){
                    prevent -= Math.abs(deltaY);
                    if(prevent < 0){
                        if(deltaY > 0)setTranslationY(getTranslationY() - prevent);
                        else setTranslationY(getTranslationY() + prevent);
                    }
                }else{
                    setTranslationY(getTranslationY() + deltaY);
                }
                if(listener != null) listener.onTranslate(getTranslationY());
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothAnim();
                return true;
        }
        return true;
    }

    public void reset(){
        prevent = preventValue;
    }

    /**
     * From the top, a release below Y1_3 (300 for bottomY 900) goes to the bottom. From the
     * bottom, a release at 650 returns to 900, but a release at 550 is not above Y2_3 and goes to
     * 0.
     */
    private void smoothAnim() {
        cancelAnim();
        if(position == 0){
            initAnim(Y1_3);
        }else{
            initAnim(Y2_3);
        }
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                SlideLinearLayout.this.setTranslationY(y);
                if(listener != null) listener.onTranslate(y);
            }
        });
        // Overshoot briefly carries the panel past its target, so the listener may get values just
        // outside 0..bottomY.
        anim.setInterpolator(new OvershootInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                position = willPosition;
            }
        });
        anim.setDuration(300).start();
    }

    private void initAnim(int yStandard){
        float y = getTranslationY();
        if(y > yStandard) {
            anim = ValueAnimator.ofFloat(y, bottomY);
            willPosition = 1;
        }else {
            anim = ValueAnimator.ofFloat(y, 0);
            willPosition = 0;
            if(isFirst && getChildCount() >= 2) {
                ((SlideScrollView) getChildAt(1)).setFirst(false);
                isFirst = false;
            }
        }
    }

    private void cancelAnim() {
        if(anim != null && anim.isRunning()) {
            anim.cancel();
        }
    }

    public void setTranslationListener(TranslationListener listener) {
        this.listener = listener;
    }

    public interface TranslationListener{
        void onTranslate(float y);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }
}
