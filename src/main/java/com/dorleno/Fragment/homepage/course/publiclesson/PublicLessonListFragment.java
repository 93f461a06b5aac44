/*
 * Shows a paged list of public lessons and loads further pages as the user scrolls. initView
 * restores the ids from the arguments, builds the learning-stage labels for one category, sets up
 * the adapter and requests page 0. Each successful response advances mpage, and
 * onLoadMoreRequested asks for that page next. The adapter and mpage are shared between these
 * callbacks, and the adapter's empty view moves from loading to empty or error depending on the
 * result.
 */
package com.dorleno.Fragment.homepage.course.publiclesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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
import com.dorleno.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicLessonListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_learning_stage)
    LinearLayout ll_learning_stage;

    private String mSid;
    private String mCateid;

    private PublicLessonAdapter adapter;

    private ArrayList<HttpStruct.LearningStage> mLearningStage;

    private List<HttpStruct.Lesson> lessons = new ArrayList<>();

    /**
     * Next page to request, starting at 0; it is only advanced after a response with code 0, so a
     * failed request leaves the same page to be asked for again.
     */
    private int mpage = 0;

    /**
     * The empty constructor lets the system recreate the fragment; the values then come back
     * through the arguments set by the three-argument constructor.
     */
    public PublicLessonListFragment() {
    }

    /**
     * Leaves cateid and the stages null, so initView hides the stage row.
     */
    public PublicLessonListFragment(String sid) {
        this(null, sid, null);
    }

    /**
     * mLearningStage is set here and kept in the arguments, and initView reads it when cateid is "7".
     */
    public PublicLessonListFragment(String cateid, String sid, ArrayList<HttpStruct.LearningStage> learning_stage) {
        mCateid = cateid;
        mSid = sid;
        mLearningStage = learning_stage;
        Bundle args = new Bundle();
        args.putString("cateid", cateid);
        args.putString("sid", sid);
        args.putSerializable("learning_stage", learning_stage);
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

        // Only category "7" shows the stage row; it adds one bordered gray TextView per stage and
        // needs mLearningStage to be non-null here.
        if ("7".equals(mCateid)) {
            ll_learning_stage.setVisibility(View.VISIBLE);
            for (int i = 0; i < mLearningStage.size(); i++) {
                final TextView text = new TextView(mContext);
                text.setGravity(Gravity.CENTER);
                text.setPadding(5, 0, 5, 0);
                text.setTextSize(15);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 24));
                // The left margin is converted from 5dp, while this top margin of 5 and the
                // padding above are raw pixels.
                lp.setMargins(DensityUtils.dp2px(mContext, 5), 5, 0, 0);
                text.setLayoutParams(lp);
                text.setTextColor(mContext.getResources().getColor(R.color.main_gray));
                text.setBackgroundResource(R.drawable.textview_border_gray);
                text.setText(mLearningStage.get(i).name);
                ll_learning_stage.addView(text);
                // A tap turns only the tapped label orange; other labels keep the colour they
                // already have.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        text.setBackgroundResource(R.drawable.textview_border_orange);
                        text.setTextColor(mContext.getResources().getColor(R.color.main_orange));
                    }
                });
            }
        } else{
            ll_learning_stage.setVisibility(View.GONE);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();

        getData(mSid, mpage);
    }

    private void initAdapter() {
        adapter = new PublicLessonAdapter(lessons);
        // The loading view stays until a response swaps it for the empty or network error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    /**
     * The first argument goes into the request as its id; both callers in this class pass mSid.
     */
    public void getData(String mCateid, final int page) {
        HttpRequest.GetSecondCateLesson cmd = new HttpRequest.GetSecondCateLesson(1, mCateid, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The response data is parsed as a JSON array of lessons; a null or empty
                    // result shows the empty view and stops further load-more requests.
                    lessons = gson.fromJson(data, new TypeToken<List<HttpStruct.Lesson>>() {
                    }.getType());
                    if (lessons == null || lessons.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // fewer than 10 items means this is the last page
                    if (lessons != null && lessons.size() < 10) {
                        // Example: page 0 returning 4 lessons replaces the list and ends load
                        // more, and mpage is reset to 0 and then raised to 1 below.
                        if (page == 0) {
                            adapter.setNewData(lessons);
                            mpage = 0;
                        } else {
                            adapter.addData(lessons);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A page of 10 or more keeps load more open; page 0 replaces the list and
                        // later pages append. Example: page 0 with 10 lessons leaves mpage at 1,
                        // so the next scroll asks for page 1.
                        if (page == 0) {
                            adapter.setNewData(lessons);
                            adapter.loadMoreComplete();
                        } else {
                            if (lessons != null && lessons.size() != 0) {
                                adapter.addData(lessons);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every response with code 0, including the last page, so mpage
                    // points past the page just shown.
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // Marking load more as failed lets the adapter offer a retry of the same page.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getData(mSid, mpage);

    }
}
