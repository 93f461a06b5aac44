/*
 * Shows the student identity page with the same structure as the teacher page: five fixed
 * categories with six sub-options each, displayed by MyExpandableItemAdapter on a grid. initView
 * builds the data, sets a span rule that widens category rows, then attaches the layout manager
 * and adapter. Every span lookup is also logged.
 */
package com.dorleno.activity.loginandregister.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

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
import java.util.List;

public class XueShengPageFragment extends BaseFragment {
    private static final String TAG = "XueShengPageFragment";
    @BindView(R.id.rv_sort)
    RecyclerView mRvSort;

    private MyExpandableItemAdapter adapter;

    private List<MultiItemEntity> datas=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xueshengpage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new MyExpandableItemAdapter(generateData(),mContext);
        final MyGridLayoutManger mgm = new MyGridLayoutManger(mContext,3);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Logs on every span lookup the grid makes during layout, with the item's view
                // type and the manager's span count.
                Log.i(TAG, "getSpanSize: "+adapter.getItemViewType(position)+"spancount"+mgm.getSpanCount());
                // Level-0 category rows get 3 spans and option items get 1, so with the span count
                // of 3 passed above, a header fills its row and options sit three per row.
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
        // Returns only the five level-0 items; each is given fresh Level1Item children, so no
        // child is shared across categories.
        for (int i=0;i<nameList.length;i++){
            Level0Item lv0=new Level0Item(nameList[i],"");
            for (int j=0;j<leval2.length;j++){
                Level1Item lv1=new Level1Item(leval2[j],"(no animation)",0);
                lv0.addSubItem(lv1);
                lv0.getItems().add(lv1);
            }
            res.add(lv0);
        }
        return res;
    }
}
