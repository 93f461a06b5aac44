/*
 * Scroll view inside a SlideLinearLayout that decides, move by move, whether a drag scrolls its
 * own content or moves the parent panel. Until the parent first reaches the top, every move is
 * forwarded. After that, only drags pulling down at the scroll top or pushing up at the scroll
 * bottom are forwarded. It keeps the parent's lastY in step on unforwarded moves and forwards the
 * release so the parent can snap.
 */
package com.dorleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SlideScrollView extends ScrollView{
    private boolean isFirst = true;//表明父布局是否尚未到达过顶部
    private float lastY;
    private SlideLinearLayout parent;
    private boolean isPulled = false;//记录该次touch是否带动过父布局

    public SlideScrollView(Context context) {
        this(context, null);
    }

    public SlideScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(parent == null){
            // Fetched on the first touch; the parent must be a SlideLinearLayout or the cast
            // fails.
            parent = (SlideLinearLayout) getParent();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                isPulled = false;
                parent.reset();
                parent.setLastY(lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getRawY();
                if(isFirst
                        || (getScrollY() == 0 && (nowY - lastY) > 0)
                        || (getScrollY() == getScrollRange() && (nowY - lastY) < 0)) {
                    parent.onTouchEvent(ev);
                    lastY = nowY;
                    isPulled = true;
                    // Rewriting the move as a down makes ScrollView restart its tracking here, so
                    // the distance that moved the parent is not also scrolled into the content.
                    ev.setAction(MotionEvent.ACTION_DOWN);//重置后续滑动对此次touch的记录
                    return super.onTouchEvent(ev);
                }
                // Keeps the parent's reference point current, so a later forwarded move carries
                // only the distance from here.
                parent.setLastY(nowY);
                lastY = nowY;
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(isFirst || isPulled
                        || getScrollY() == 0
                        || getScrollY() == getScrollRange()) {
                    parent.onTouchEvent(ev);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 获得滚动范围
    private int getScrollRange() {
        // Child height minus the inner viewport height, never negative. E.g. a 1500 px child in an
        // 800 px view with 20 px padding top and bottom gives 740; with no child the range is 0.
        return getChildCount() > 0 ?
                Math.max(0, getChildAt(0).getHeight() - (getHeight()
                        - getPaddingTop() - getPaddingBottom())) : 0;
    }

    public void setFirst(boolean isFirst){
        this.isFirst = isFirst;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }
}
