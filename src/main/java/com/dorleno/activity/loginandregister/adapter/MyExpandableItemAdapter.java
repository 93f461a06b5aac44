/*
 * The constructor maps each type id to a row layout. convert then fills a row according to the
 * holder's view type. Heading rows show an arrow from their expanded state and toggle expand or
 * collapse on a tap. Choice rows mirror isChecked in the row's selected state and flip it on a
 * tap.
 */
package com.dorleno.activity.loginandregister.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.dorleno.R;

import java.util.List;

/**
 * Group headings (Level0Item) that open and close their choices (Level1Item) on a tap; a tap on a
 * choice picks or unpicks it.
 */
public class MyExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These ids must match what Level0Item and Level1Item return from getItemType; the casts in
     * convert rely on that.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public MyExpandableItemAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.tv_expandable_title, lv0.title)
                        .setText(R.id.tv_expandable_arrow, lv0.isExpanded() ? "▲" : "▼");
                // A new listener is set on every bind, replacing the old one, so it always
                // captures the item now shown in this row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing other groups shifts rows.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                holder.setText(R.id.tv_expandable_title, lv1.title);
                holder.itemView.setSelected(lv1.isChecked == 1);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, 1 becomes 0, and 0 becomes 1.
                        lv1.isChecked = lv1.isChecked == 1 ? 0 : 1;
                        // Rebinds just this row, so setSelected runs again with the new value.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
                break;
        }
    }
}
