/*
 * Searches elective lessons by title and shows the results as a paged list that loads more on
 * scroll. Pressing the keyboard's search action clears the list, saves the trimmed keyword and
 * requests page 0. Each later scroll to the end calls onLoadMoreRequested, which requests page
 * mpage with the saved keyword. getData's callback either replaces or appends the returned
 * lessons, advances mpage and tells the adapter whether more pages may follow. So mpage, mKeyword
 * and the adapter's data are the state the two paths share.
 */
package com.dorleno.Fragment.homepage.course.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.publiclesson.PublicLessonAdapter;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 选修课搜索
 */

public class SearchPubliclessonActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "SearchStudyDataActivity";
    private ArrayList<HttpStruct.Lesson> mDatas = new ArrayList<>();
    private PublicLessonAdapter adapter;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.lin_search)
    LinearLayout mLinSearch;
    @Bind(R.id.et_search)
    EditText mEt_search;
    @Bind(R.id.rv_list)
    RecyclerView mRv_list;
    /**
     * A page shorter than this is taken as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request; a new search resets it to 0, and each successful response advances it.
     */
    private int mpage = 0;
    /**
     * Keyword of the last search action; load-more reuses it rather than reading the text box
     * again.
     */
    private String mKeyword = "";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchPubliclessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTopTitle("");
        initAdapter();
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The keyword is saved even when it is empty; in that case no request is sent
                    // and the list stays cleared.
                    mKeyword = mEt_search.getText().toString().trim();
                    if (!"".equals(mEt_search.getText().toString().trim())) {
                        // Shows the loading layout until the response swaps in results or another
                        // empty view.
                        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                        mpage = 0;
                        getData(mpage, mEt_search.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        adapter = new PublicLessonAdapter(mDatas);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
        // Registers this activity with the adapter so that scrolling to the list's end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRv_list);
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(mlm);
        mRv_list.setAdapter(adapter);
    }
    /**
     * Requests one page, sent as a decimal string, so page 2 becomes "2". The callbacks below
     * update the adapter and mpage.
     */
    public void getData(final int page, String lessontitle) {
        //SearchPublicLesson
        HttpRequest.SearchPublicLesson cmd = new HttpRequest.SearchPublicLesson("" + page, lessontitle);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Lesson>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // A missing or empty result shows the empty layout and ends load-more. An
                    // empty list also passes the next check, so it is still set or appended as a
                    // short page.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Trace with PAGE_SIZE 10: if page 0 returns 4 items, they become the list,
                    // load-more ends, and mpage goes 0 then 1. If page 0 returns 10, they become
                    // the list, load-more stays open, and the next scroll asks for page 1.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else {
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Advanced after every successful response, including a short or empty page.
                    mpage++;
                } else {
                    // A non-zero code shows the empty layout and marks the pending load as failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // Transport errors show the network error layout instead of the empty one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Called by the adapter when the list reaches its end; it uses the saved keyword, not the text
     * box.
     */
    @Override
    public void onLoadMoreRequested() {
        getData(mpage, mKeyword);
    }


}
