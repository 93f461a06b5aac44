/*
 * Shows a titled screen with a vertical list of course-calendar rows and a 20dp divider-coloured
 * footer. initView sets up the list and creates the adapter; initData then fills five empty
 * strings and hands them to that adapter. initData needs initView to have run first, because it
 * uses the adapter that initAdapter creates. The adapter binds nothing, so each row shows its item
 * layout exactly as inflated.
 */
package com.dorleno.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseCalendarActivity extends BaseBackActivity {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Starts this screen with no extras, so callers pass only a context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CourseCalendarActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setTopTitle("约课日历");

        // The rows never change the list's own size, so the RecyclerView can skip re-measuring
        // itself when items change.
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
    }

    private void initAdapter() {
        // The adapter receives the same list object that initData later fills.
        adapter = new CourseCalendarAdapter(mDatas);
        rv_list.setAdapter(adapter);

        //添加页脚
        View footView = new View(this);
        footView.setBackgroundResource(R.color.index_line);
        // The footer spans the full width and is 20dp tall, with the height converted to pixels
        // for this screen's density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 20));
        footView.setLayoutParams(params);
        adapter.addFooterView(footView);
    }

    @Override
    protected void initData() {
        // Five empty entries give five rows. Their content is irrelevant because convert ignores
        // the item.
        for (int i = 0; i < 5; i++) {
            mDatas.add(new String());
        }

        adapter.setNewData(mDatas);
    }

    private CourseCalendarAdapter adapter;
    private List<String> mDatas = new ArrayList<>();

    private class CourseCalendarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CourseCalendarAdapter(List<String> data) {
            super(R.layout.item_calendar_schedule, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String homePage) {

        }
    }

    @Override
    protected int getContentView() {
        // This layout must contain rv_list, because the view binding requires that view.
        return R.layout.calendar;
    }
}
