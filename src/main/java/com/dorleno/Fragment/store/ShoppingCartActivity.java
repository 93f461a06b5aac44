/*
 * Shows a shopping cart list and its two actions. initView sets up the RecyclerView with an
 * adapter over mDatas, and initData fills the list with two rows. The payment button opens
 * OrderConfirmationActivity, and the clean button empties the list and refreshes the adapter.
 */
package com.dorleno.Fragment.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseBackActivity implements View.OnClickListener{
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private ShoppingCartAdapter adapter;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    /**
     * Each string is one cart row; only the number of entries affects what is drawn.
     */
    private List<String> mDatas =new ArrayList<>();
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        setTopTitle("购物车");
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }
    private void initAdapter() {
        adapter=new ShoppingCartAdapter(mDatas);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Two empty strings give the cart two item_shopping_cart rows.
        for (int i=0;i<2;i++){
            mDatas.add(new String());
        }
        adapter.setNewData(mDatas);
    }

    @OnClick({R.id.tv_payment, R.id.tv_clean})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_payment:
                OrderConfirmationActivity.actionStart(this);
                break;
            case R.id.tv_clean:
                // Removing the list from itself empties it, because every element is contained in
                // it.
                mDatas.removeAll(mDatas);
                rv_list.removeAllViews();
                // The adapter was handed this same list, so after it is emptied this redraw leaves
                // the cart with no rows.
                adapter.notifyDataSetChanged();//刷新适配器
                ToastUtil.showToast("点击清空");
                break;
        }
    }

    private class ShoppingCartAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        public ShoppingCartAdapter( List<String> mData) {
            super(R.layout.item_shopping_cart,mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("点击"+helper.getAdapterPosition());
                }
            });
        }
    }

}
