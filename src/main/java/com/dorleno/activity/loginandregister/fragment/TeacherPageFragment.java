/*
 * Shows the teacher identity page: a RecyclerView listing five fixed art categories, each with six
 * sub-options, through MyExpandableItemAdapter on a grid layout. initView builds the data and
 * installs a span-size rule so category rows and option cells take different widths. It then
 * attaches the layout manager and adapter.
 */
package com.dorleno.activity.loginandregister.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.adapter.Level0Item;
import com.dorleno.activity.loginandregister.adapter.Level1Item;
import com.dorleno.activity.loginandregister.adapter.MyExpandableItemAdapter;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;

import java.util.ArrayList;

public class TeacherPageFragment extends BaseFragment {

    @BindView(R.id.rv_sort_teacher)
    RecyclerView mRvSort;
    @BindView(R.id.tv_next)
    TextView mTv_next;

    private MyExpandableItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacherpage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new MyExpandableItemAdapter(generateData(),mContext);
        final MyGridLayoutManger mgm= new MyGridLayoutManger(mContext,3);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Category (level-0) rows take 3 spans, a full row when the grid has 3 spans;
                // every other item takes 1, so a category's six options fill two rows of three.
                return adapter.getItemViewType(position) == MyExpandableItemAdapter.TYPE_LEVEL_0 ? 3 : 1;
            }
        });

        mgm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSort.setLayoutManager(mgm);
        mRvSort.setAdapter(adapter);
    }

    private ArrayList<MultiItemEntity> generateData() {
       String[] nameList = {"书法","绘画","雕塑","篆刻","其他"};
        String[] leval2 = {"全部","楷书","小篆","草书","行书","其他"};
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // Only the five level-0 items go into the returned list; each holds its own six new
        // Level1Item children, none shared between categories.
        for (int i=0;i<nameList.length;i++){
            Level0Item lv0=new Level0Item(nameList[i],"");
            for (int j=0;j<leval2.length;j++){
                Level1Item lv1=new Level1Item(leval2[j],"(no animation)",0);
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }
}
