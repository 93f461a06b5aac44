/*
 * Shows a paged list of lessons for one sid, fetched over HTTP, and, when the category id is "7",
 * a row of tappable learning-stage labels above it. The constructors put their values into the
 * fragment's arguments, and initView reads them back before it builds the labels, sets up the
 * adapter and requests page 0. Each successful response either replaces or appends rows and then
 * advances mpage. The adapter's load-more callback then asks for the next page with the same sid.
 * A page of fewer than 10 items stops further loading.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.indexbar.decoration.DividerItemDecoration;
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表第二层
 */
public class PublicLessonListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_learning_stage)
    LinearLayout ll_learning_stage;
    private String mSid;
    private String mCateid;
    private PublicLessonAdapter adapter;
    private List<HttpStruct.Lesson> lessons = new ArrayList<>();
    /**
     * Next page number to request; it starts at 0 and rises by one after every response whose code
     * is 0.
     */
    private int mpage = 0;
    private ArrayList<HttpStruct.LearningStage> mLearningStage;

    /**
     * With no cateid, initView takes the branch that hides the stage row.
     */
    public PublicLessonListFragment(String mSid) {
        this(null, mSid, null);
    }

    /**
     * Used when the system recreates the fragment; the field values then come only from the
     * arguments bundle.
     */
    public PublicLessonListFragment() {
    }

    public PublicLessonListFragment(String cateid,String mSid, ArrayList<HttpStruct.LearningStage> learningStage) {
        mCateid = cateid;
        this.mSid = mSid;
        mLearningStage = learningStage;
        Bundle args = new Bundle();
        args.putString("cateid", cateid);
        args.putString("sid", mSid);
        // The list is stored as a Serializable (ArrayList is one) so that it is kept with the
        // arguments.
        args.putSerializable("learning_stage", learningStage);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_lesson_second_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system reads its values back from the arguments.
        if (getArguments() != null) {
            mCateid = getArguments().getString("cateid");
            mSid = getArguments().getString("sid");
            mLearningStage = (ArrayList<HttpStruct.LearningStage>) getArguments().getSerializable("learning_stage");
        }

        // Only category "7" shows the stage row, and this branch reads mLearningStage.size(), so
        // the list must be non-null for that category.
        if ("7".equals(mCateid)) {
            ll_learning_stage.setVisibility(View.VISIBLE);
            for(int i=0;i<mLearningStage.size();i++){
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5,0,5,0);
                tv.setTextSize(15);
                // The height is 24dp converted to pixels; below, the left margin is converted from
                // dp but the top margin of 5 is in raw pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 24));
                lp.setMargins(DisplayUtils.dp2px(mContext, 5),5,0,0);
                tv.setLayoutParams(lp);
                tv.setTextColor(mContext.getResources().getColor(R.color.main_gray));
                tv.setBackgroundResource(R.drawable.textview_border_gray);
                tv.setText(mLearningStage.get(i).name);
                ll_learning_stage.addView(tv);
                // A tap only recolours this label to orange and makes no request; other labels
                // keep their colour, so several can be highlighted at once.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setBackgroundResource(R.drawable.textview_border_orange);
                        tv.setTextColor(mContext.getResources().getColor(R.color.main_orange));
                    }
                });
            }
        }else{
            ll_learning_stage.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        // A fresh instance has mpage at 0, so this loads the first page.
        getData(mSid,mpage);
    }

    private void initAdapter() {
        adapter = new PublicLessonAdapter(lessons);
        // The loading layout stays as the empty view until a response swaps in the empty or error
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Once the list scrolls to its end, the adapter calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // 1 = vertical list
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }


    public void getData(String sid, final int page) {
        HttpRequest.GetSecondCateLesson request = new HttpRequest.GetSecondCateLesson(1, sid, page);
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // This replaces the lessons field with the parsed page; the adapter's rows
                    // change only through setNewData or addData below.
                    lessons = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>() {
                    }.getType());
                    if (lessons == null || lessons.size() == 0) {  //要先判断null，否则会报空指针异常
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 0 returns 7 items, so the rows are replaced, mpage is set to 0
                    // and then raised to 1, and loading more ends. Page 2 returning 4 items
                    // appends them and also ends loading.
                    if (lessons != null && lessons.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(lessons);
                            mpage = 0;
                        } else {
                            adapter.addData(lessons);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else if (page == 0) {
                        adapter.setNewData(lessons);
                        adapter.loadMoreComplete();
                    } else if (lessons != null && lessons.size() != 0) {
                        adapter.addData(lessons);
                        adapter.loadMoreComplete();
                    }
                    // This runs for every code-0 response, including an empty one.
                    mpage++;
                }else{
                    // With a non-zero code, mpage is left unchanged, so the next load-more request
                    // asks for the same page again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // On a transport error, the network-error layout becomes the empty view and mpage
                // is left as it was.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // This uses the sid saved at creation and the page counter kept by getData.
        getData(mSid, mpage);

    }
}
