/*
 * Fills item_store_goods cells, writing each string into item_tv_type. A tap on any cell opens
 * GoodsDetailActivity with no product data, using the context given to the constructor.
 */
package com.dorleno.Fragment.store;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;

import java.util.List;

public class HotSaleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set once in the constructor and used only to start GoodsDetailActivity from a click.
     */
    private Context mContext;

    public HotSaleAdapter(Context context, List<String> data) {
        super(R.layout.item_store_goods, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv_type, item);

        // Set on every bind, so recycled cells keep a working click.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.actionStart(mContext);
            }
        });
    }

}
