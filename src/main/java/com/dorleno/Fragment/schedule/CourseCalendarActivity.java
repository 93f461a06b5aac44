/*
 * Shows a course calendar screen as a vertical RecyclerView list with a 20dp footer strip.
 * initView builds the list and adapter. initData then fills the shared mDatas list and hands it to
 * the adapter. initData uses the adapter created in initView, so initView must run first.
 */
package com.dorleno.Fragment.schedule;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseCalendarActivity extends BaseBackActivity  {

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Built in initAdapter; it is null until initView has run.
     */
    private CourseCalendarAdapter dapter;
    /**
     * The same list instance goes to the adapter constructor and to setNewData, so both refer to
     * one backing list.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CourseCalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.calendar;
    }

    @Override
    protected void initView() {
        setTopTitle("约课日历");
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        dapter = new CourseCalendarAdapter(mDatas);
        rv_list.setAdapter(dapter);
        // The footer is a plain view tinted with index_line, full width and 20dp tall after dp2px
        // conversion.
        View view = new View(this);
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 20)));
        // Added after setAdapter, so it shows below the last calendar row.
        dapter.addFooterView(view);
    }

    @Override
    protected void initData() {
        // Adds five empty strings, so the list shows five item_calendar_schedule rows.
        for (int i = 0; i < 5; i++) {
            String cc = new String();
            mDatas.add(cc);
        }
        // Passes the list already held by the adapter, which refreshes the rows with the five new
        // entries.
        dapter.setNewData(mDatas);
    }

    /**
     * Inflates one item_calendar_schedule row per string in mDatas.
     */
    private class CourseCalendarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CourseCalendarAdapter(List<String> mData) {
            super(R.layout.item_calendar_schedule, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
             
        }
    }
}
