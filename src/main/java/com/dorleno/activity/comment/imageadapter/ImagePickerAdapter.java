/*
 * Shows the picked images in a RecyclerView, keeping its own copy of the list, so outside edits
 * don't change the rows until setImages runs again. getItemCount adds one extra row while below
 * the limit. onBindViewHolder treats any position at or past the list size as that add row. Taps
 * go to the one listener set by setOnItemClickListener.
 */
package com.dorleno.activity.comment.imageadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorleno.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures of an upload form, followed by a "+" cell while fewer than maxImgCount are
 * picked. A tap reports the picture's position, or -1 for the "+" cell.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Callback for taps: position is the image index, or IMAGE_ITEM_ADD for the add cell.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Position reported for the "+" cell. */
    private static final int IMAGE_ITEM_ADD = -1;

    private final Context mContext;
    /**
     * Fixed at construction; once this many images are held, the add cell disappears.
     */
    private final int maxImgCount;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copying shields the grid from the caller changing its list without notifying the
        // adapter; a null list throws here.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /** The picked pictures, without the "+" cell. */
    public List<ImageItem> getImages() {
        // Returns a copy, so changes to the result do not alter the grid.
        return new ArrayList<>(mData);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, three images give 4 rows (3 plus the add cell), nine images give 9
        // rows, and an empty list gives 1 row, the add cell alone. More than nine images are all
        // shown, with no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        // With three images the add cell is position 3, the first index past the list.
        final boolean isAdd = position >= mData.size();
        holder.addView.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            // Clearing the Glide request first stops a load started for a recycled holder from
            // landing on the add cell later.
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        } else {
            Glide.with(mContext).load(mData.get(position).path).centerCrop().into(holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An image reports the position read at tap time, not the one it was bound
                    // with.
                    listener.onItemClick(v, isAdd ? IMAGE_ITEM_ADD : holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Each row holds both an image and an add marker; binding shows one of them.
     */
    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View addView;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image_picker);
            addView = itemView.findViewById(R.id.tv_image_picker_add);
        }
    }
}
