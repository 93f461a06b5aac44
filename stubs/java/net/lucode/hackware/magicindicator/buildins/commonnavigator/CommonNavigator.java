// Stand-in for MagicIndicator's CommonNavigator: lays the adapter's title views out in a row (spread
// evenly in adjust mode, else in a HorizontalScrollView kept at scrollPivotX around the current title),
// puts the adapter's indicator behind them, and passes the pager's callbacks on to the titles
// (onSelected/onDeselected, onEnter/onLeave with the scrolled fraction) and to the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int selectedIndex = -1;
    private int scrollPosition;
    private float scrollOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean is) {
        adjustMode = is;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * The views are built at once and the adapter is not kept, so later adapter changes are not
     * picked up; the library rebuilds on the adapter's notifyDataSetChanged.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // adjustMode is read here, so setAdjustMode must come before setAdapter; the library reads
        // it later, when the navigator is attached to a MagicIndicator.
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
            titles.add(title);
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectedIndex = -1;
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        // Needs setAdapter to have run first, since titleContainer is created there; the library
        // skips this work while it has no adapter.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            positions.add(positionOf(titleContainer.getChildAt(i)));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(scrollPosition, scrollOffset, 0);
        }
        scrollToTitle(true);
    }

    /** The title's bounds, and for a TextView the bounds of its text centred in it. */
    private static PositionData positionOf(View view) {
        PositionData data = new PositionData();
        data.mLeft = view.getLeft();
        data.mTop = view.getTop();
        data.mRight = view.getRight();
        data.mBottom = view.getBottom();
        data.mContentLeft = data.mLeft;
        data.mContentTop = data.mTop;
        data.mContentRight = data.mRight;
        data.mContentBottom = data.mBottom;
        // The library takes content bounds only from titles that report them
        // (IMeasurablePagerTitleView); here any TextView gets its text measured and centred
        // instead.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Paint.FontMetrics fm = text.getPaint().getFontMetrics();
            int textWidth = (int) text.getPaint().measureText(text.getText().toString());
            int textHeight = (int) (fm.bottom - fm.top);
            int centerX = data.mLeft + data.width() / 2;
            int centerY = data.mTop + data.height() / 2;
            data.mContentLeft = centerX - textWidth / 2;
            data.mContentRight = centerX + textWidth / 2;
            data.mContentTop = centerY - textHeight / 2;
            data.mContentBottom = centerY + textHeight / 2;
        }
        return data;
    }

    private void scrollToTitle(boolean jump) {
        if (scrollView == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(scrollPosition, positions.size() - 1));
        PositionData next = positions.get(Math.min(scrollPosition + 1, positions.size() - 1));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * scrollOffset;
        int x = (int) (center - getWidth() * scrollPivotX);
        if (jump) {
            scrollView.scrollTo(x, 0);
        } else {
            scrollView.smoothScrollTo(x, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean leftToRight = position + positionOffset >= scrollPosition + scrollOffset;
        scrollPosition = position;
        scrollOffset = positionOffset;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (positionOffset == 0) {
                if (i == position) {
                    titles.get(i).onEnter(i, count, 1f, leftToRight);
                } else {
                    titles.get(i).onLeave(i, count, 1f, leftToRight);
                }
            } else if (i == position) {
                titles.get(i).onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                titles.get(i).onEnter(i, count, positionOffset, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(scrollState == ViewPager.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onPageSelected(int position) {
        if (position != selectedIndex) {
            int count = titles.size();
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    titles.get(i).onSelected(i, count);
                } else if (i == selectedIndex || selectedIndex < 0) {
                    titles.get(i).onDeselected(i, count);
                }
            }
            selectedIndex = position;
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position < titles.size()) {
            onPageScrolled(position, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
