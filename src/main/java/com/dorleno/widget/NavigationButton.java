/*
 * Builds one tab entirely in code: a centered vertical box holding a 24dp icon above an 11sp
 * title, stretched over the whole frame. After construction, a caller runs init to set the icon,
 * the title and the fragment class, whose name becomes the value getTag returns. The fragment
 * itself is stored later through setFragment. Being selected only changes the title's text color.
 */
package com.dorleno.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the bottom navigation: an icon over a title. It remembers the fragment class it
 * opens, the fragment once made, and a tag (the class name) for the fragment manager.
 */
public class NavigationButton extends FrameLayout {

    /**
     * Title color while selected; COLOR_NORMAL is used otherwise, and setSelected picks between
     * them.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FF8A00");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private ImageView mIconView;
    private TextView mTitleView;
    /**
     * Null until setFragment is called; getFragment hands back whatever was last set.
     */
    private Fragment mFragment;
    private Class<?> mClx;
    private String mTag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels with the screen density, e.g. 24 × 2.0 = 48px on a density-2
        // screen, and is used for both the icon's width and height.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        mIconView = new ImageView(context);
        box.addView(mIconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitleView.setGravity(Gravity.CENTER);
        box.addView(mTitleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Must come after mTitleView is created, because the overridden setSelected sets its
        // color; this gives the title the normal color from the start.
        setSelected(false);
    }

    public void init(int iconRes, int titleRes, Class<?> fragmentClz) {
        mIconView.setImageResource(iconRes);
        mTitleView.setText(titleRes);
        mClx = fragmentClz;
        // getTag is overridden to return this field, so it is null before init and ignores any
        // value given to setTag.
        mTag = fragmentClz.getName();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTitleView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public Class<?> getClx() {
        return mClx;
    }

    @Override
    public String getTag() {
        return mTag;
    }
}
