/*
 * Shows a settings list of six placeholder rows, each of which flips its switch when tapped.
 * initView creates the adapter, and initData fills mDatas and hands it to that adapter, so
 * initView has to run first. Tapping a row shows a toast with the row's position and toggles its
 * switch; the state is kept only in the view.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentSettingActivity extends BaseBackActivity {

    /**
     * Only the number of entries matters, because convert never reads the item string.
     */
    private List<String> mDatas=new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Starts this activity from any context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CommentSettingActivity.class);
        context.startActivity(intent);
    }
    private CommentSettingAdapter adapter;

    @Override
    protected void initView() {
        setTopTitle("学习方向");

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
        // The six empty strings produce six rows.
        for (int i = 0; i < 6; i++) {
            mDatas.add(new String());
        }
        adapter.setNewData(mDatas);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_setting;
    }

    private class CommentSettingAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


        public CommentSettingAdapter(List<String> data) {
            super(R.layout.item_comment_setting, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            // The checked state is held only by the ToggleButton and is not saved anywhere.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showToast("点击"+helper.getAdapterPosition());
                    ToggleButton tb_comment_setting=(ToggleButton) helper.getView(R.id.tb_comment_setting);
                    tb_comment_setting.setChecked(!tb_comment_setting.isChecked());
                }
            });
        }
    }
}
