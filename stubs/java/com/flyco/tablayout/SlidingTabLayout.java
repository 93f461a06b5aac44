// Stand-in for FlycoTabLayout's SlidingTabLayout: a horizontally scrolling row with one tab per ViewPager
// page (titles given or taken from the adapter's getPageTitle), an underline under the current tab,
// tapping a tab switches the page, and a dot (MsgView) per tab that showDot makes visible.
// Reads no XML attributes.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * These colours are fixed, and the current tab's title is always bold; the library takes its
     * colours from tl_textSelectColor, tl_textUnselectColor and tl_indicator_color or their
     * setters.
     */
    private static final int SELECTED_COLOR = 0xffff8a00;
    private static final int NORMAL_COLOR = 0xff666666;

    private final LinearLayout tabsContainer;
    private final List<TextView> titles = new ArrayList<>();
    private final List<MsgView> msgViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager vp) {
        // A null ViewPager or adapter fails here with a NullPointerException, where the library
        // first throws IllegalStateException.
        int count = vp.getAdapter().getCount();
        String[] pageTitles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = vp.getAdapter().getPageTitle(i);
            pageTitles[i] = title == null ? "" : title.toString();
        }
        setViewPager(vp, pageTitles);
    }

    public void setViewPager(ViewPager vp, String[] pageTitles) {
        // pageTitles is not checked; the library throws IllegalStateException when the titles are
        // null, empty or not as many as the pages.
        viewPager = vp;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentTab = position;
                currentOffset = positionOffset;
                scrollToCurrentTab();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
                currentTab = position;
                currentOffset = 0;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabsContainer.removeAllViews();
        titles.clear();
        msgViews.clear();
        int pad = dp(10);
        for (int i = 0; i < pageTitles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(pageTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView msgView = new MsgView(getContext());
            msgView.setVisibility(GONE);
            tab.addView(msgView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current tab does nothing; the library reports it as a reselect
                    // to an OnTabSelectListener, which this stub lacks.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
            titles.add(title);
            msgViews.add(msgView);
        }
        currentTab = viewPager.getCurrentItem();
        currentOffset = 0;
        updateTabSelection(currentTab);
        for (int i = 0; i < msgViews.size(); i++) {
            setMsgMargin(i, 0, 2);
        }
    }

    /** Shows tab position's dot. */
    public void showDot(int position) {
        // A position past the last tab throws here, where the library uses the last tab instead.
        MsgView msgView = msgViews.get(position);
        msgView.setText("");
        msgView.setWidth(dp(8));
        msgView.setHeight(dp(8));
        msgView.setVisibility(VISIBLE);
    }

    /** Places the dot leftPadding dp right of the title's end and bottomPadding dp below the tab's top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        final TextView title = titles.get(position);
        final MsgView msgView = msgViews.get(position);
        final int left = dp(leftPadding);
        final int top = dp(bottomPadding);
        title.post(new Runnable() {
            @Override
            public void run() {
                msgView.setTranslationX(title.getRight() - title.getPaddingRight() + left);
                msgView.setTranslationY(top);
            }
        });
    }

    public MsgView getMsgView(int position) {
        return msgViews.get(position);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < titles.size(); i++) {
            TextView title = titles.get(i);
            title.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(Typeface.DEFAULT, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void scrollToCurrentTab() {
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentOffset * tab.getWidth());
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentTab + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - dp(2), right - inset, getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
