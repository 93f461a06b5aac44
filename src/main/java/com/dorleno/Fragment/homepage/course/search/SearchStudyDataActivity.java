/*
 * Searches study materials by title and shows the results as a paged list that loads more on
 * scroll. The keyboard's search action bumps mSearchSerial, clears the list and requests page 0
 * for the trimmed text. Scrolling to the end calls onLoadMoreRequested, which requests page mpage
 * for whatever the text box holds at that moment. getData captures the serial when it sends a
 * request. Its response callback drops the reply if a newer search has begun; otherwise it
 * replaces or appends the materials, advances mpage and tells the adapter whether more pages may
 * follow.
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
import com.dorleno.Fragment.homepage.course.other.LearningMaterialAdapter;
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
 * 学习资料搜索
 */

public class SearchStudyDataActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "SearchStudyDataActivity";
    private ArrayList<HttpStruct.News> mDatas = new ArrayList<>();
    private LearningMaterialAdapter adapter;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.lin_search)
    LinearLayout mLinSearch;
    @Bind(R.id.et_search)
    EditText mEt_search;
    @Bind(R.id.rv_list)
    RecyclerView mRv_list;
    /**
     * A page shorter than this is treated as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request; a new search resets it to 0, and each accepted successful response
     * advances it.
     */
    private int mpage = 0;
    /**
     * Incremented for every new query; responses carrying an older value are ignored.
     */
    private int mSearchSerial = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchStudyDataActivity.class);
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Bumped before the empty-text check, so even an empty query makes replies
                    // still in flight stale.
                    mSearchSerial++;
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Empty text sends nothing and leaves the list cleared.
                    if (!"".equals(mEt_search.getText().toString().trim())) {
                        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                        mpage = 0;
                        getData(0, mEt_search.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        adapter = new LearningMaterialAdapter(mDatas);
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
     * Requests one page, sent as a decimal string, so page 3 becomes "3".
     */
    public void getData(final int page, String datatitle) {
        //SearchStudyData
        HttpRequest.SearchStudyData cmd = new HttpRequest.SearchStudyData("" + page, datatitle);
        // Captured at send time. A load-more request also takes the current serial, so its reply
        // is kept unless a new search starts first.
        final int serial = mSearchSerial;
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Example: search A is sent with serial 1, then search B bumps the serial to 2
                // before A's reply arrives. A's reply sees 1 != 2 and returns without touching the
                // list or mpage.
                if (serial != mSearchSerial) {
                    return;
                }
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.News>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // A missing or empty result shows the empty layout and ends load-more. An
                    // empty list also falls into the short-page branch below.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Trace with PAGE_SIZE 10: if page 1 returns 7 items, they are appended,
                    // load-more ends, and mpage moves from 1 to 2. A full page of 10 is appended
                    // and leaves load-more open.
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
                        // Reached with a full page or a null list. A null list on page 0 is still
                        // passed to setNewData, and on later pages nothing is added.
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
                    // Advanced after every accepted successful response, including a short or
                    // empty page.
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

    @Override
    public void onLoadMoreRequested() {
        getData(mpage, mEt_search.getText().toString().trim());
    }

}
