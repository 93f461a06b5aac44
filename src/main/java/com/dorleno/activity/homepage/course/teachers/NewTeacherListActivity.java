/*
 * Shows teachers in a two-column list that loads page by page from the server as the user scrolls.
 * initView sets up the list and asks for page 1. Each reply handled in getData either replaces or
 * appends the adapter's rows and moves mpage forward, and the adapter's load-more callback then
 * asks for page mpage. A page shorter than ten rows ends paging; failures show another empty
 * layout and mark the load-more footer failed. The search icon opens the teacher search screen.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.main.IndexTeacherAdapter;
import com.dorleno.activity.homepage.search.SearchTeacherActivity;
import com.dorleno.adapter.driver.DividerGridItemDecoration;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Acts as its own load-more listener and as the click handler for the search icon wired up by the
 * binding class.
 */
public class NewTeacherListActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    /**
     * Holds only the most recent page returned by getData; the adapter keeps the rows on screen.
     * It is still null when initAdapter hands it to the adapter.
     */
    private ArrayList<HttpStruct.Teacher> mDatas;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    private IndexTeacherAdapter adapter;
    /**
     * Next page to request on load-more. It starts at 1 and goes up after every successful reply,
     * so a full first page moves it to 2 and the next scroll asks for page 2.
     */
    private int mpage = 1;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NewTeacherListActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_teacher_list;
    }

    @Override
    protected void initView() {
        setTopTitle("名师列表");
        mRecyclerView.setHasFixedSize(true);
        // This staggered manager is replaced by the grid manager set in initAdapter, and the grid
        // manager is the one in effect.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        initAdapter();
        // Category 0 and page 1 load the first page; later pages come through onLoadMoreRequested.
        getData(0, 1);
    }

    private void initAdapter() {
        adapter = new IndexTeacherAdapter(mDatas);

        // The loading layout serves as the empty view until a reply swaps in the empty or
        // network-error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user reaches
        // the end of the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);


        MyGridLayoutManger manager = new MyGridLayoutManger(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // Sets 5 dp on two of the four spacing arguments and 0 dp on the other two;
        // DividerGridItemDecoration defines what each position and the final flag mean.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, DisplayUtils.dp2px(this, 0),
                DisplayUtils.dp2px(this, 5), DisplayUtils.dp2px(this, 0), DisplayUtils.dp2px(this, 5), false));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Requests one page of teachers for the logged-in user id and the given category, and sends
     * all three values as strings. Page 1 replaces the adapter's rows and any other page appends
     * to them.
     */
    public void getData(int cid, int page) {
        HttpRequest.GetCateTeacher getCateTeacher = new HttpRequest.GetCateTeacher(AccountHelper.getUserId() + "", cid + "", page + "");
        HttpNetwork.getInstance().request(getCateTeacher, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket httpRequestPacket, HttpResponsePacket responsePacket) {
                // Code 0 counts as success here; any other code shows the empty layout and fails
                // the load-more footer.
                if (responsePacket.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                    }.getType();
                    mDatas = responsePacket.getData(type);
                    // A null or empty page shows the empty layout and stops any further load-more
                    // calls.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than ten rows marks the last page. On page 1, mpage is reset to 0 so
                    // the increment below leaves it at 1. For example, a first reply of 6 teachers
                    // fills the list, ends paging and keeps mpage at 1.
                    if (mDatas != null && mDatas.size() < 10) {
                        if (page == 1) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // Ten or more rows leave paging open. For example, 10 rows on page 1 raise
                        // mpage to 2 below, so the next scroll requests page 2. A null page on a
                        // later request adds nothing.
                        if (page == 1) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            adapter.loadMoreComplete();
                        }
                    }
                    // Runs for every successful reply, including replies that ended paging.
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket httpRequestPacket, String errorInfo) {
                // A network failure shows the network-error layout; loadMoreFail marks the footer
                // failed and leaves the rows already shown in place.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses category 0 like the first request, so every page comes from the same list.
        getData(0, mpage);
    }

    /**
     * The binding class routes the search icon's clicks here, so the id check matters only if
     * another view gets this listener.
     */
    @OnClick(R.id.iv_search)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            SearchTeacherActivity.actionStart(NewTeacherListActivity.this);

        }
    }
}
