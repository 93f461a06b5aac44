/*
 * Wraps one inflated list-item layout for adapter code: getInstance either inflates a new layout
 * or recovers the holder stored in a recycled view's tag, and getView finds child views by id and
 * caches them. Each setter looks up a child, changes one property on it and returns the holder so
 * calls can be chained. Because a holder is reused for other positions, any property a setter
 * changes stays on the view until changed again. Each bind should therefore set every property
 * that varies between rows.
 */
package com.dorleno.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorleno.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class ViewHolder {
    /**
     * Child views by id, filled lazily by getView so each findViewById happens once per holder.
     */
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private Context mContext;
    private GlideUtil glideUtil;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        mViews = new SparseArray<>();
        glideUtil=new GlideUtil(context);
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // without adding it to the parent.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how getInstance finds this holder again when the view comes back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * On reuse, the holder is taken from the tag and mPosition is set to the given position.
     * layoutId is not checked. convertView must come from this class with the same
     * layout, or the cast fails or the wrong views are found.
     */
    public static ViewHolder getInstance(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            // A null convertView means there is nothing to recycle, so a fresh layout is inflated.
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    /*************
     *****BEGIN*****get
     *****BEGIN*****
     *****BEGIN*****get
     *****BEGIN*****
     ****/
    public <T extends View> T getView(int id) {
        // The cast to T is unchecked, so asking for the wrong view type throws ClassCastException
        // at the caller, not here. A missing id yields null, which is stored but not treated as a
        // hit, so the search repeats next time.
        View view = mViews.get(id);
        if (null == view) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /*************
     *****END****get
     *****END*******
     *****END****get
     *****END*******
     ****/

    /*************
     *****BEGIN****set
     *****BEGIN*******
     *****BEGIN****set
     *****BEGIN*******
     ****/
    public ViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * The int is treated as a string resource id, so passing a plain number to show as text throws
     * if no such resource exists; convert it to a String first.
     */
    public ViewHolder setText(int id, @StringRes int resId) {
        ((TextView) getView(id)).setText(resId);
        return this;
    }

    public ViewHolder setText(int id, SpannableString ssb) {
        ((TextView) getView(id)).setText(ssb);
        return this;
    }

    public ViewHolder setText(int id, SpannableStringBuilder ssb) {
        ((TextView) getView(id)).setText(ssb);
        return this;
    }

    /**
     * TextView.setTextSize with one argument uses scaled pixels (sp).
     */
    public ViewHolder setTextSize(int id, int size) {
        ((TextView) getView(id)).setTextSize(size);
        return this;
    }

    /**
     * Fake bold thickens the drawn strokes on the paint without changing the typeface; call again
     * with false to undo it on a reused row.
     */
    public ViewHolder setTextBold(int id, boolean isBold) {
        ((TextView) getView(id)).getPaint().setFakeBoldText(isBold);
        return this;
    }

    public ViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public ViewHolder setImageResource(int id, @DrawableRes int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * Loading is delegated to GlideUtil, built once per holder in the constructor.
     */
    public ViewHolder setImageUrl(int id, String imageUrl) {
        ImageView imageView = (ImageView) getView(id);
        glideUtil.displayImageUrl(imageUrl,imageView);
        return this;
    }
    public ViewHolder setImageFile(int id, File imageFile) {
        ImageView imageView = (ImageView) getView(id);
        glideUtil.displayImageFile(imageFile,imageView);
        return this;
    }
    public ViewHolder setCircleImageUrl(int id, String imageUrl) {
        CircleImageView imageView = (CircleImageView) getView(id);
        glideUtil.displayImageUrl(imageUrl,imageView);
        return this;
    }

    public ViewHolder setCircleImageRes(int id, @DrawableRes int resId) {
        CircleImageView imageView = (CircleImageView) getView(id);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * When height is 0 the given width is ignored and the view becomes screen width by half of it;
     * a 1080-pixel screen gives 1080 by 540. The view's existing params object is edited in place
     * and must be RelativeLayout.LayoutParams, or the cast throws.
     */
    public ViewHolder setParamsRelative(int id,int width,int height){
        View view = getView(id);
        RelativeLayout.LayoutParams params=null;
        if(height==0){
            width= mContext.getResources().getDisplayMetrics().widthPixels;
            height=width/2;
        }
       params= (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width=width;
        params.height=height;
        return this;
    }
    public ViewHolder setParamsRelative(int id,RelativeLayout.LayoutParams params){
        View view = getView(id);
        view.setLayoutParams(params);
        return this;
    }

    /**
     * Same as setParamsRelative, but the view's parent must give LinearLayout.LayoutParams.
     */
    public ViewHolder setParamsLinear(int id,int width,int height){
        View view = getView(id);
        LinearLayout.LayoutParams params=null;
        if(height==0){
            width= mContext.getResources().getDisplayMetrics().widthPixels;
            height=width/2;
        }
        params= (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width=width;
        params.height=height;
        return this;
    }
    public ViewHolder setParamsLinear(int id,LinearLayout.LayoutParams params){
        View view = getView(id);
        view.setLayoutParams(params);
        return this;
    }
    /**
     * Works for any parent type, since it only touches the base width and height fields.
     */
    public ViewHolder setParamsViewGroup(int id,int width,int height){
        View view = getView(id);
        ViewGroup.LayoutParams params=null;
        if(height==0){
            width= mContext.getResources().getDisplayMetrics().widthPixels;
            height=width/2;
        }
        params=view.getLayoutParams();
        params.width=width;
        params.height=height;
        return this;
    }

    public ViewHolder setBackgroundColor(int id, int color) {
        View view = getView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int drawableId) {
        View view = getView(id);
        view.setBackgroundResource(drawableId);
        return this;
    }

    /**
     * Takes a color value, while setTextColorRes takes a color resource id and resolves it first;
     * mixing them up gives the wrong color.
     */
    public ViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int id, int textColorRid) {
        ((TextView) getView(id)).setTextColor(mContext.getResources().getColor(textColorRid));
        return this;
    }

    /**
     * Sets the underline flag with a bitwise OR so other paint flags are kept; nothing here clears
     * it again.
     */
    public ViewHolder setTextUnderline(int id) {
        Paint paint = ((TextView) getView(id)).getPaint();
        paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
    public ViewHolder setOnTouchListener(int id, View.OnTouchListener listener) {
        getView(id).setOnTouchListener(listener);
        return this;
    }
    public ViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
        return this;
    }

    /**
     * The view must implement Checkable, or the assignment from getView throws ClassCastException.
     */
    public ViewHolder setChecked(int id, boolean checked) {
        Checkable checkable = getView(id);
        checkable.setChecked(checked);
        return this;
    }

    public ViewHolder setAdapter(int id, Adapter adapter) {
        AdapterView view = (AdapterView) getView(id);
        view.setAdapter(adapter);
        return this;
    }

    public ViewHolder setVisible(int id) {
        getView(id).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * GONE removes the view from layout, while setInvisible keeps its space.
     */
    public ViewHolder setGone(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }

    public ViewHolder setInvisible(int id) {
        getView(id).setVisibility(View.INVISIBLE);
        return this;
    }

    public ViewHolder setEnabled(int id, boolean enabled) {
        View view = getView(id);
        view.setEnabled(enabled);
        return this;
    }

    public ViewHolder setCircleImageBorderColor(int id, int color){
        CircleImageView imageView= (CircleImageView) getView(id);
        imageView.setBorderColor(color);
        return this;
    }
    /*************
     *****END****set
     *****END*******
     *****END****set
     *****END*******
     ****/

}
