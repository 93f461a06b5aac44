/*
 * Draws the index letters in equal-height cells down the view and maps a touch or drag to the cell
 * under the finger. It then scrolls the layout manager to the first source item whose base index
 * tag matches that letter. The letter list is rebuilt by setNeedRealIndex and setmSourceDatas, but
 * neither one redraws the view. Touches are consumed yet scroll nothing until both the layout
 * manager and the source list are set.
 */
package com.dorleno.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorleno.indexbar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical letter index (A-Z and #). Touching a letter scrolls the list to its first item with
 * that index tag. With setNeedRealIndex(true) only the letters the data holds are shown.
 */
public class IndexBar extends View {

    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts with all 27 entries, so every letter shows until real-index mode is on and data is
     * set.
     */
    private List<String> indexDatas = new ArrayList<>(ALL_INDEX);
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        updateIndexDatas();
        return this;
    }

    private void updateIndexDatas() {
        if (!needRealIndex || sourceDatas == null) {
            indexDatas = new ArrayList<>(ALL_INDEX);
            return;
        }
        List<String> real = new ArrayList<>();
        // The outer loop walks ALL_INDEX, so the letters stay in A-Z, # order whatever order the
        // data is in. The break adds each letter once, so tags Z, A, Z give A, Z.
        for (String index : ALL_INDEX) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (index.equals(bean.getBaseIndexTag())) {
                    real.add(index);
                    break;
                }
            }
        }
        indexDatas = real;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexDatas.isEmpty()) return;
        // Each letter gets an equal slice of the height inside the padding; for example, 540 px
        // for 27 letters gives 20 px cells.
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + cell * i + cell / 2;
            // Subtracting the mean of ascent and descent centres each glyph on its cell's middle
            // instead of resting it there.
            canvas.drawText(indexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (indexDatas.isEmpty()) return true;
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
                // The touch's offset below the top padding, divided by the cell height, picks the
                // letter. The clamp keeps drags beyond the bar on the last or first letter: with
                // 27 cells of 20 px, y = 600 gives 30, which is clamped to 26.
                int i = (int) ((event.getY() - getPaddingTop()) / cell);
                i = Math.max(0, Math.min(indexDatas.size() - 1, i));
                scrollTo(indexDatas.get(i));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(String index) {
        if (layoutManager == null || sourceDatas == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (index.equals(sourceDatas.get(i).getBaseIndexTag())) {
                // An offset of 0 puts the group's first item at the top of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
