/*
 * Searches offline lessons by keyword and shows the results in pages. Pressing the keyboard's
 * search key stores the trimmed text in mKeyword, empties the list and, for non-blank text,
 * requests page 0. The adapter's load-more callback then asks for page mpage with that same
 * keyword. Each successful response either replaces the list (page 0) or appends to it, then
 * advances mpage, and a page shorter than PAGE_SIZE ends load more.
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
import com.dorleno.Fragment.homepage.course.onlinelesson.OnlineLessonAdapter;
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
 * Describe:      搜索线下课
 */

public class SearchOfflinelessonActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener  {
    private static final String TAG = "SearchOfflinelessonActivity";
    private OnlineLessonAdapter adapter;
    /**
     * A response with fewer items than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request: after page 0 succeeds it is reset to 0 and then incremented, so load
     * more asks for page 1, then 2, and so on.
     */
    private int mpage = 0;
    /**
     * Starts as the list the adapter is built on, and is replaced by each successful response's
     * list.
     */
    private   ArrayList<HttpStruct.ActiveLesson> mDatas = new ArrayList<HttpStruct.ActiveLesson>();
    private String mKeyword = "";
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.lin_search)
    LinearLayout mLinSearch;
    @Bind(R.id.et_search)
    EditText mEt_search;
    @Bind(R.id.rv_list)
    RecyclerView mRv_list;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchOfflinelessonActivity.class);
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                if(mDatas!=null){
                    // Empties the list the adapter was built on; setNewData then hands the adapter
                    // a fresh empty list, so a later reassignment of mDatas no longer shares it.
                    mDatas.clear();
                }
                adapter.setNewData(new ArrayList<HttpStruct.ActiveLesson>());
                mKeyword = mEt_search.getText().toString().trim();
                // Blank text sends no request and leaves the list empty, but the search action is
                // still reported as handled.
                if(!"".equals(mEt_search.getText().toString().trim()))
                {
                    // The loading layout stands as the empty view until the response swaps in the
                    // empty or error layout.
                    adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                    getData(0,mEt_search.getText().toString().trim());
                }
                return true;
            }
                return false;
            }
        });

    }
    /**
     * Must run after the views are bound, since the empty view is added to the list's parent and
     * load more is attached to the list.
     */
    private void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
        adapter.setOnLoadMoreListener(this, mRv_list);
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(mlm);
        mRv_list.setAdapter(adapter);
    }


    public void getData(int page, String lessontitle) {
        HttpRequest.SearchOfflinelesson cmd = new HttpRequest.SearchOfflinelesson(page+"",lessontitle);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // TypeToken keeps the element type, so the body is parsed into a list of
                    // lessons rather than generic maps.
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    mDatas = (ArrayList<HttpStruct.ActiveLesson>) response.getData(listType);
                    // Null or empty data shows the empty layout and stops load more. The checks
                    // below still run, so an empty page 0 also replaces the list with that empty
                    // list.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 1 returning 3 items appends them and ends load more, while 10
                    // items falls to the else branch and keeps load more open.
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
                            mpage = 0;
                            adapter.loadMoreComplete();
                        } else {
                            // Null data on a later page adds nothing; load more was already ended
                            // above.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs after every successful response, the last page included, so mpage can
                    // pass the final page number.
                    mpage++;
                } else {
                    // A non-zero code shows the empty view and marks load more as failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A request failure shows the network error layout instead of the empty one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the text of the last submitted search, not the box's current text.
        getData(mpage,mKeyword);
    }
}
