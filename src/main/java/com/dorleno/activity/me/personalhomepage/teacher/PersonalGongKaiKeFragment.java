/*
 * Shows a teacher's public lessons as a paged list with pull-to-refresh and load-more. The Teacher
 * comes from the arguments set by newInstance. initView wires the swipe layout, recycler and
 * PublicLessonAdapter, then requests page 0. Every fetch goes through getData: onRefresh calls it
 * with 0 and onLoadMoreRequested calls it with mpage. Its callbacks replace or append the adapter
 * data, end or fail the load-more, and turn refresh back on. mpage is the shared page cursor and
 * moves forward after each successful response.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonAdapter;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonalGongKaiKeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * A page shorter than this is taken as the last one and ends load-more, while a full page
     * leaves load-more open for the next scroll.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private PublicLessonAdapter adapter;
    /**
     * Holds only the list from the latest response and is replaced each time; onRefresh clears it
     * before reloading.
     */
    private List<HttpStruct.Lesson> mDatas;
    private HttpStruct.Teacher mTeacher;
    private int mCurrentCounter;
    /**
     * Index of the page that the next load-more will request; it starts at 0 and onRefresh resets
     * it to 0.
     */
    private int mpage = 0;

    /**
     * Stores the teacher under the "teacher" key that initView reads back; without these arguments
     * getArguments() returns null and initView fails.
     */
    public static PersonalGongKaiKeFragment newInstance(HttpStruct.Teacher tea) {
        PersonalGongKaiKeFragment fragment = new PersonalGongKaiKeFragment();
        Bundle args = new Bundle();
        args.putSerializable("teacher", tea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personalgongkaike;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every request below uses this teacher's id, so it must be read before getData runs.
        mTeacher = (HttpStruct.Teacher) getArguments().getSerializable("teacher");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicLessonAdapter(mDatas);
        // The loading layout acts as the empty view until the first response swaps in the list,
        // empty_view or network_error.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of
        // mRecyclerView.
        adapter.setOnLoadMoreListener(this, mRecyclerView);


        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();

        getData(0);
    }


    public void getData(int page){
        // The page number is sent as a string, together with the teacher id from the arguments.
        HttpRequest.GetTeacherPublicLesson request=new HttpRequest.GetTeacherPublicLesson(page+"",mTeacher.id);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requesst, HttpResponsePacket response) {
                if(response.code==0){
                    Type type = new TypeToken<ArrayList<HttpStruct.Lesson>>() {}.getType();
                    mDatas = response.getData(type);

                    // For an empty or missing page this shows the empty layout and ends load-more,
                    // then still falls through to the branches below.
                    if (mDatas==null || mDatas.size()==0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example: page 0 with 4 lessons gives 4 < 10, so setNewData and loadMoreEnd.
                    // Page 0 with 10 lessons takes the else branch, which calls setNewData and
                    // loadMoreComplete, so the next scroll asks for page 1.
                    if (mDatas!=null && mDatas.size() < PAGE_SIZE) {
                        if(page==0) {
                            adapter.setNewData(mDatas);
                            mpage=0;
                        }
                        else{
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }

                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if(page==0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        }
                        else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                        }
                    }
                    // Moves past the page just received on every successful response, so after
                    // page 0 the next load-more asks for page 1.
                    mpage = page + 1;
                }
                else
                {
                    // A non-zero code shows the empty layout and marks the load-more as failed,
                    // but leaves mpage unchanged.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }

                // This runs after every response, good or not. It undoes the disabling done in
                // onLoadMoreRequested and stops the refresh spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requesst, String msg) {
                // A network failure shows the network_error layout in place of the list and also
                // marks the load-more as failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        if(mDatas!=null) {
            mDatas.clear();
        }
        // The child views are dropped and the adapter is told to redraw, so the old rows vanish
        // before page 0 comes back.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage=0;
        // Load-more is switched off so that a scroll cannot start a further page while page 0 is
        // loading.
        adapter.setEnableLoadMore(false);
        getData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled while a further page loads. Any response or error enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

}
