/*
 * Shows a grid of tappable image tiles built from an array of image records and opens a gallery at
 * the tapped image. setImage drops records that fail the validity check, inflates one tile per
 * remaining record, tags it with its array index and starts an asynchronous Glide load into it.
 * onMeasure sizes tiles by their count: one wide tile, two half-width squares, or one-column
 * squares for three or more. onLayout then places them left to right, wrapping when a row runs out
 * of width. Column count, spacings and a size cap come from XML attributes or the setters and are
 * read during measure and layout.
 */
package com.dorleno.activity.comment.Match;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.CollectionUtil;
import com.dorleno.widget.imagewatcher.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 自定义显示图片的九宫格控件
* */
public class PicturesLayout extends ViewGroup implements View.OnClickListener{

    /**
     * Holds the ImageView of each tile added by the latest setImage, in tile order; it is cleared
     * and refilled on every call that gets past the identity check.
     */
    private final List<ImageView> mVisiblePictureList = new ArrayList<>();

    /**
     * Holds only records that passed the check, so a tile's tag is also its index here and in the
     * path array built on click.
     */
    private HttpStruct.Image[] mImages;

    /*列数*/
    private int mColumn;

    /*间距*/
    private float mHorizontalSpacing, mVerticalSpacing;

    private static final int SINGLE_MAX_W = 120;
    private static final int SINGLE_MAX_H = 180;

    private static final int SINGLE_MIN_W = 34;
    private static final int SINGLE_MIN_H = 34;

    /**
     * Upper bound in pixels on a tile's size; 0 means no cap.
     */
    private int mMaxPictureSize;

    /**
     * Reads the tile's index from its tag, clamps it into the range of the current images, and
     * opens the gallery with every image's path and that index as the start. It does nothing when
     * there are no images or the tag is not an Integer.
     */
    @Override
    public void onClick(View view) {
        if (mImages != null && mImages.length > 0) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) { //被点图片下标
                int currentIndex = (int) tag;
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
                if (currentIndex >= mImages.length) {
                    currentIndex = mImages.length - 1;
                }

                // The tapped record must pass the check again; if it fails, the click is ignored.
                if(!HttpStruct.Image.check(mImages[currentIndex])){
                    return;
                }
                // The whole set is passed, not just the tapped image, so the gallery can page
                // through all of them starting at currentIndex.
                String[] list = HttpStruct.Image.getImagePath(mImages);
                if (list != null && list.length > 0) {
                    ImageGalleryActivity.show(getContext(), list, currentIndex);
                }
            }
        }

    }

    public PicturesLayout(Context context) {
        this(context, null);
    }

    public PicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PicturesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Default spacing is 4 dp in pixels, truncated; at density 2.75 that is 11 px. When attributes
     * are given, missing ones fall back to 4 columns, the default spacing and no size cap.
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        int defaultMargin = (int) (getResources().getDisplayMetrics().density * 4.0F);
        int horizontal, vertical;
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TweetPicturesLayout, defStyleAttr, defStyleRes);
            // 属性下标：0 列数，1 水平间距，2 最大尺寸，3 垂直间距
            vertical = typedArray.getDimensionPixelOffset(3, defaultMargin);
            horizontal = typedArray.getDimensionPixelOffset(1, defaultMargin);
            setColumn(typedArray.getInt(0, 4));
            setMaxPictureSize(typedArray.getDimensionPixelOffset(2, 0));

            // The TypedArray must be recycled once all reads are done.
            typedArray.recycle();
        } else {
            vertical = horizontal = defaultMargin;
        }
        setVerticalSpacing(vertical);
        setHorizontalSpacing(horizontal);
    }


    public void setHorizontalSpacing(float horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }

    /**
     * Clamps to 1 through 20, so 0 becomes 1 and 25 becomes 20. None of these setters request a
     * new layout; the value takes effect at the next measure.
     */
    public void setColumn(int column) {
        if (column < 1){
            column = 1;
        }
        if (column > 20){
            column = 20;
        }
        mColumn = column;
    }

    /**
     * Negative sizes become 0, which getMaxChildSize treats as no cap.
     */
    public void setMaxPictureSize(int maxPictureSize) {
        if (maxPictureSize < 0){
            maxPictureSize = 0;
        }
        mMaxPictureSize = maxPictureSize;
    }

    public void setImage(HttpStruct.Image[] images) {
        // Compares references, so passing the same array again is ignored even if its contents
        // changed. Calling removeAllImage first forces a rebuild, since it sets mImages to null.
        if (mImages == images) {
            return;
        }
        removeAllImage();

        if (images != null) {
            List<HttpStruct.Image> list = new ArrayList<>();
            for (HttpStruct.Image image:images) {
                if(HttpStruct.Image.check(image)){
                    list.add(image);
                }
            }
            // Invalid records are dropped before indexing, so tile tags count only kept images.
            // With records A, invalid, B, the tile for B gets tag 1.
            images = CollectionUtil.toArray(list, HttpStruct.Image.class);
        }

        mImages = images;
        mVisiblePictureList.clear();

        if (mImages != null && mImages.length > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            RequestManager glide = Glide.with(getContext());
            for (int i = 0; i < mImages.length; i++) {
                HttpStruct.Image image = mImages[i];
                if(!HttpStruct.Image.check(image)){
                    continue;
                }
                View rootView = inflater.inflate(R.layout.lay_tweet_image_item, this, false);
                // The tag carries the index that onClick reads back to find the tapped image.
                rootView.setTag(i);
                rootView.setOnClickListener(this);

                // Placeholder and error use one image, so a failed load looks the same as one
                // still pending.
                RequestBuilder requestBuilder = glide.load(image.datu)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.zhanweitu_rect)
                        .error(R.mipmap.zhanweitu_rect);
                addView(rootView);
                // The tile layout must contain an ImageView with id iv_picture for the load to
                // have a target.
                ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_picture);
                requestBuilder.into(imageView);

                mVisiblePictureList.add(imageView);
            }

            // Showing a hidden grid goes through setVisibility; an already visible grid asks for
            // layout directly so the new tiles get measured.
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            } else {
                requestLayout();
            }
        } else {
            // Null input, an empty array, or one whose records all failed the check hides the grid
            // so it takes no space.
            setVisibility(View.GONE);
        }
    }

    public void removeAllImage() {
        removeAllViews();
        mImages = null;
    }

    /**
     * With a cap of 300 px, a computed size of 488 becomes 300, while 244 stays 244.
     */
    private int getMaxChildSize(int childSize) {
        if (mMaxPictureSize == 0) { //没限制长宽
            return childSize;
        }
        return Math.min(mMaxPictureSize, childSize); //取较小值
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int paddingLeft = getPaddingLeft(),      //控件左边距
                paddingTop = getPaddingTop(),        //控件顶部距
                paddingRight = getPaddingRight(),    //控件右边距
                paddingBottom = getPaddingBottom();  //控件底部距

        int width = paddingLeft + paddingRight,
                height = paddingTop + paddingBottom;

        // resolveSize gives the parent's width under an exact spec, but under an at-most or
        // unspecified spec it keeps the smaller padding sum, leaving the tiles no room. The grid
        // needs an exact width.
        width = resolveSize(width, widthMeasureSpec);

        final int count = getChildCount();
        if (count == 1) {
            // The space for all mColumn - 1 gaps is subtracted even for one tile. With width 1000,
            // no padding, spacing 8 and 4 columns, available width is 976, so the tile is 976 wide
            // and 488 high, or less high if the cap is lower.
            float availableWidth = width - paddingRight - paddingLeft - mHorizontalSpacing * (mColumn - 1);
            int childSize = getMaxChildSize((int) (availableWidth / 2.0F));
            int childWidth = (int) availableWidth;

            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                        , MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
            }

            double rowSize = (float) count / mColumn;

            // Rounding up gives the row count. 5 tiles in 4 columns gives 1.25, which is 2 rows.
            // 1 tile gives 0.25, which is 1 row.
            int rows = (int) Math.ceil(rowSize);

            // One tile makes one row, so the content height is just childSize, 488 in the example.
            height += (int) (childSize * rows + mVerticalSpacing * (rows - 1));
        } else if (count == 2) {
            // Two tiles get squares of half the available width: 488 each in the example, which
            // fit side by side since 488 + 8 + 488 is under 1000.
            int childSize = getMaxChildSize((int) ((width - paddingRight - paddingLeft
                    - mHorizontalSpacing * (mColumn - 1)) / 2.0F));

            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                childView.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
                        , MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
            }

            double rowSize = (float) count / mColumn;
            int rows = (int) Math.ceil(rowSize);
            height += (int) (childSize * rows + mVerticalSpacing * (rows - 1));
        } else if (count > 2) {
            float minMeasureW = width - paddingRight - paddingLeft - mHorizontalSpacing * (mColumn - 1);
            // Three or more tiles get squares of one column's share: 976 / 4 = 244 in the example.
            // Seven tiles need ceil(7 / 4) = 2 rows, so the height is 244 * 2 + 8 = 496 plus
            // padding.
            int childSize = getMaxChildSize((int) (minMeasureW / mColumn));
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                childView.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
                        , MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
            }
            double rowSize = (float) count / mColumn;
            int rows = (int) Math.ceil(rowSize);
            height += (int) (childSize * rows + mVerticalSpacing * (rows - 1));
        }
        // Height is resolved against its spec too, so an exact or tighter at-most height overrides
        // the computed rows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * One tile is placed at the top-left padding corner; several tiles flow left to right at their
     * measured sizes, skipping GONE children.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final float childCount = getChildCount();
        if (childCount > 0) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            if (childCount == 1) {
                View child = getChildAt(0);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight()
                );
            } else {
                int maxW = r - l;
                int paddingRight = getPaddingRight();
                int lineMaxHeight = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    if (child.getVisibility() == GONE) {
                        continue;
                    }

                    int cW = child.getMeasuredWidth();
                    int cH = child.getMeasuredHeight();
                    // Updated before the wrap check, so a wrapping tile's height already counts
                    // toward the row just ended. With equal tiles, as onMeasure makes them, this
                    // equals that row's height.
                    lineMaxHeight = Math.max(cH, lineMaxHeight);

                    // Wraps when the tile would cross the right padding. With 244 px tiles and 8
                    // px spacing, lefts run 0, 252, 504 and 756. The fifth tile would end at 1252,
                    // past 1000, so it starts a new row at top 0 + 8 + 244 = 252.
                    if (left + cW + paddingRight > maxW) {
                        left = getPaddingLeft();
                        top = (int) (top + (mVerticalSpacing + lineMaxHeight));
                        lineMaxHeight = cH;
                    }

                    child.layout(left, top, left + cW
                            , top + cH
                    );

                    // The compound assignment truncates the float sum back to int.
                    left += cW + mHorizontalSpacing;
                }

            }
        }
    }
}
