/*
 * Shows a horizontal, vertically centred row of exactly five star images: the first count use
 * starRes1 and the rest use starRes2. Construction sets the defaults: 10 dp stars, 2 dp gaps and
 * all five filled. Each setter stores its value and rebuilds the whole row from the stored count,
 * so setters can be called in any order.
 */
package com.dorleno.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorleno.R;
import com.dorleno.utils.DisplayUtils;

public class StarLinearLayout extends LinearLayout {
    private int imageWidth;
    private int imageHeight;
    private int starRes1;
    private int starRes2;
    private Context context;
    private int marginLeft;
    /**
     * Stored as passed, not clamped: 7 stays 7 and still draws five filled stars on every rebuild.
     */
    private int count;

    public StarLinearLayout(Context context) {
        this(context, null);
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Defaults are converted from dp to pixels once; the setters take pixels directly.
        this.imageWidth = DisplayUtils.dp2px(context, 10.0F);
        this.imageHeight = DisplayUtils.dp2px(context, 10.0F);
        this.marginLeft = DisplayUtils.dp2px(context, 2.0F);
        this.starRes1 = R.mipmap.star_orange;
        this.starRes2 = R.mipmap.star_gray;
        setOrangesStarCount(5);
    }

    /**
     * 设置图片宽高
     */
    public void setImageWH(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        setOrangesStarCount();
    }

    /**
     * 设置星星之间的间隙
     */
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        setOrangesStarCount();
    }

    /**
     * 设置星星的图片
     */
    public void setStarRes(@DrawableRes int starRes1, @DrawableRes int starRes2) {
        this.starRes1 = starRes1;
        this.starRes2 = starRes2;
        setOrangesStarCount();
    }

    private void setOrangesStarCount() {
        setOrangesStarCount(count);
    }

    /**
     * Clears the row and then adds stars. count <= 0 gives five starRes2, count >= 5 gives five
     * starRes1, and otherwise count starRes1 are followed by 5 - count starRes2. E.g. 3 gives
     * three filled stars, then two empty.
     */
    public void setOrangesStarCount(int count) {
        this.count = count;
        this.removeAllViews();
        if (count <= 0) {
            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    this.addView(getImageView(starRes2, true));
                } else {
                    this.addView(getImageView(starRes2, false));
                }
            }
        } else if (count >= 5) {
            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    this.addView(getImageView(starRes1, true));
                } else {
                    this.addView(getImageView(starRes1, false));
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    this.addView(getImageView(starRes1, true));
                } else {
                    this.addView(getImageView(starRes1, false));
                }
            }
            for (int i = 0; i < 5 - count; i++) {
                // These stars never come first, so each gets the left margin.
                this.addView(getImageView(starRes2, false));
            }
        }
    }

    /**
     * Each star is a new view with its own params. With the defaults the row spans 5 × 10 dp plus
     * 4 × 2 dp = 58 dp.
     */
    private ImageView getImageView(@DrawableRes int starRes, boolean isFirst) {
        ImageView iv = new ImageView(context);
        LayoutParams lp = new LayoutParams(imageWidth, imageHeight);
        if (!isFirst) {
            lp.leftMargin = marginLeft;
        }
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(starRes);
        return iv;
    }
}
