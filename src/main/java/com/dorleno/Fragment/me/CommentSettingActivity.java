/*
 * Shows a titled list of rows, each with a toggle that flips when its row is tapped. initView sets
 * up the RecyclerView and builds the adapter over the shared mDatas list. initData then fills that
 * list and hands it to the adapter, so it depends on initView having run first.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentSettingActivity extends BaseBackActivity {

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    private CommentSettingAdapter adapter;

    /**
     * The adapter is built over this same list, so the rows come from what initData adds here.
     */
    private List<String> mDatas = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CommentSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_setting;
    }

    @Override
    protected void initView() {
        setTopTitle("学习方向");

        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommentSettingAdapter(mDatas);
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Adds exactly six empty strings. They only set the row count, because convert never reads
        // the item.
        for (int i = 0; i < 6; i++) {
            String cc = new String();
            mDatas.add(cc);
        }
        adapter.setNewData(mDatas);
    }

    /**
     * Each row is built from item_comment_setting, and a click listener is set on the whole row.
     */
    private class CommentSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommentSettingAdapter(List<String> mData) {
            super(R.layout.item_comment_setting, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the toast shows the row's
                    // current position; tapping the third row shows "点击2".
                    ToastUtil.showToast("点击" + helper.getAdapterPosition());
                    // The toggle is looked up through the tapped row's holder, so only that row's
                    // button flips.
                    ToggleButton tb = helper.getView(R.id.tb_comment_setting);
                    tb.setChecked(!tb.isChecked());
                }
            });
        }
    }
}
