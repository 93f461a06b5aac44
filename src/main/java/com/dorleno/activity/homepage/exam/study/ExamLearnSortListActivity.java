/*
 * Shows the exam study lessons for one category id, passed in through the "tid" extra, as an
 * expandable list. initView reads the id, starts the lesson request and installs the adapter with
 * a loading view. A successful reply is parsed into categories, flattened into title items that
 * hold course children, handed to the adapter and then expanded. An error only raises a toast.
 */
package com.dorleno.activity.homepage.exam.study;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试辅导 : 课程学习分类列表
 */
public class ExamLearnSortListActivity extends BaseBackActivity {


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;


    private String tid;

    /**
     * Callers start the screen here so the id travels under the same "tid" key that initView
     * reads.
     */
    public static void actionStart(Context context, String tid) {
        Intent intent = new Intent(context, ExamLearnSortListActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_learn_sort_list;
    }

    @Override
    public void initView() {
        setTopTitle("学习");
        tid = getIntent().getStringExtra("tid");
        getData();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamStudyExpandableItemAdapter(list);
        // While the item list is empty, the adapter shows the loading layout, so it stays up until
        // a non-empty list is set.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(adapter);


    }

    ArrayList<MultiItemEntity> list = new ArrayList<>();

    private List<HttpStruct.ExamSacte> examSacteList;

    private void getData() {
        HttpRequest.GetMoreLesson request = new HttpRequest.GetMoreLesson(this.tid);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket netRequest, HttpResponsePacket netResponse) {
                // Only a zero code is handled; any other code leaves the list and the loading view
                // unchanged.
                if (netResponse.code == 0) {
                    Gson gson = new Gson();
                    examSacteList = gson.fromJson(netResponse.data, new TypeToken<List<HttpStruct.ExamSacte>>() {
                    }.getType());
                    list = generateData();
                    adapter.setNewData(list);
                    expandAll();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            // Failures are shown to the user; the loading view remains.
            @Override
            public void onError(HttpRequestPacket netRequest, String errMsg) {
                Toast.makeText(ExamLearnSortListActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Turns each category into a title item whose sub-items wrap its lessons. A category whose
     * lesson list is null is skipped, while an empty lesson list still yields a title with no
     * children. For example, one category with 3 lessons and one with null lessons give a single
     * title holding 3 courses. A null parse result gives an empty list.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = 0;
        if (examSacteList != null)
            lv0Count = examSacteList.size();

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            ExamStudyTitleItem lv0 = new ExamStudyTitleItem(examSacteList.get(i).scate_name);
            if (examSacteList.get(i).lesson != null) {
                for (int j = 0; j < examSacteList.get(i).lesson.size(); j++) {
                    ExamStudyCourseItem lv1 = new ExamStudyCourseItem(examSacteList.get(i).lesson.get(j), 0);
                    lv0.addSubItem(lv1);
                }
                res.add(lv0);
            }
        }
        return res;
    }

    ExamStudyExpandableItemAdapter adapter;

    //  全部展开
    private void expandAll() {
        for (int i = 0; i < list.size(); i++) {
            // Adapter positions count header views first, so the header count is added to each
            // index.
            adapter.expand(i + adapter.getHeaderLayoutCount(), false, false);
        }
    }
}
