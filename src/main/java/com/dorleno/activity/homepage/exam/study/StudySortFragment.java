/*
 * Shows one ExamStudy as an expandable list. Each category becomes a title item with its lessons
 * as sub-items, and every title is expanded once the adapter is attached. When no study is given
 * the list has no rows.
 */
package com.dorleno.activity.homepage.exam.study;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;

import java.util.ArrayList;

public class StudySortFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    ArrayList<MultiItemEntity> list;
    ExamStudyExpandableItemAdapter adapter;
    private HttpStruct.ExamStudy examStudy;

    public StudySortFragment() {
    }

    /**
     * The study is kept only in this field and read once in initView. The no-argument constructor
     * leaves it null, which gives an empty list.
     */
    public StudySortFragment(HttpStruct.ExamStudy examStudy) {
        this.examStudy = examStudy;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        list = generateData();
        adapter = new ExamStudyExpandableItemAdapter(list);
        mRecyclerView.setAdapter(adapter);
        expandAll();
    }

    /**
     * expand all items
     */
    private void expandAll() {
        for (int i = 0; i < list.size(); i++) {
            // Adapter positions count header views, so each data index is shifted by the header
            // count. The two false arguments expand without animation.
            adapter.expand(i + adapter.getHeaderLayoutCount(), false, false);
        }
    }
    /**
     * A category whose lesson list is null is left out entirely. One with an empty list still
     * appears as a title with no sub-items.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int genLevel0Size;
        // A missing study or a null category list produces no rows.
        genLevel0Size = examStudy==null||examStudy.scate==null?0:examStudy.scate.size();



        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < genLevel0Size; i++) {
            ExamStudyTitleItem lv1 = new ExamStudyTitleItem(examStudy.scate.get(i).scate_name);
            if (examStudy.scate.get(i).lesson != null){
                for (int j = 0; j < examStudy.scate.get(i).lesson.size(); j++) {
                    lv1.addSubItem(new ExamStudyCourseItem(examStudy.scate.get(i).lesson.get(j), 0));
                }
                res.add(lv1);
            }

        }
        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_sort;
    }

}
