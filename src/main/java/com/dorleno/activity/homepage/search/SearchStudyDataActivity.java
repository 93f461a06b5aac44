/*
 * Searches learning material by keyword and shows the results page by page in a list that loads
 * more as the user scrolls. A keyboard search action saves the query, empties the list and
 * requests page 0. Later pages are requested from onLoadMoreRequested with the page counter and
 * the saved query. Every request captures the search serial that was current when it was sent, and
 * a response or error carrying an older serial is dropped. This keeps a slow reply to an earlier
 * query from filling the list of a newer one.
 */
package com.dorleno.activity.homepage.search;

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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.LearningMaterialAdapter;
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
 * 资料的搜索
 */
public class SearchStudyDataActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private final static String TAG = SearchStudyDataActivity.class.getSimpleName();
    /**
     * A page with fewer items than this is treated as the last one, and loading more is ended.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.lin_search)
    LinearLayout mLinSearch;
    @BindView(R.id.et_search)
    EditText mEt_search;
    @BindView(R.id.rv_list)
    RecyclerView mRv_list;

    private LearningMaterialAdapter adapter;
    private ArrayList<HttpStruct.News> mDatas = new ArrayList<>();
    /**
     * Number of the next page to request, counted from 0. It is reset when page 0 arrives and
     * advanced after each successful response.
     */
    private int mpage = 0;
    /**
     * Incremented for every new query; responses carrying an older value are ignored.
     */
    private int mSearchSerial = 0;
    /**
     * Query of the current search; later pages are fetched for it.
     */
    private String mQuery = "";

    public static void actionStart(Context context){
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
                    // The serial is bumped even when the query turns out to be empty, so any
                    // request still in flight for the previous query is ignored when it returns.
                    mSearchSerial++;
                    mQuery = mEt_search.getText().toString().trim();
                    if (adapter.getData() != null){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // An empty or blank query only clears the list; no request is sent and the
                    // loading view is not shown.
                    if (!"".equals(mEt_search.getText().toString().trim())){
                        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                        getData(0, mEt_search.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter(){
        adapter = new LearningMaterialAdapter(mDatas);
        // An empty view is set from the start, so the list shows a placeholder before the first
        // search.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
        // Registers this activity as the load-more listener; paging past page 0 happens only
        // through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRv_list);
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(myLayoutManager);
        mRv_list.setAdapter(adapter);
    }


    /**
     * 搜索学习资料
     * @param page 页数
     * @param data 搜索数据
     */
    public void getData(final int page,String data) {
        HttpRequest.SearchStudyData request = new HttpRequest.SearchStudyData(page + "", data);
        // Captured when the request is sent, so the callbacks can check whether a newer search has
        // started since.
        final int serial = mSearchSerial;
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Example: search "a" sends with serial 1, then search "b" raises the serial to 2;
                // when the reply for "a" arrives, 1 != 2 and it is discarded.
                if (serial != mSearchSerial) {
                    return;
                }
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.News>>() {
                    }.getType();
                    // The field is replaced by the parsed page rather than appended to; the
                    // adapter's list is what accumulates pages.
                    mDatas = response.getData(type);
                    if(mDatas == null || mDatas.size() == 0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // An empty page also lands here (0 < 10), so page 0 with no results replaces
                    // the list with the empty page and the empty view shows.
                    if(mDatas != null && mDatas.size() < PAGE_SIZE){
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page of 10 on page 0 replaces the list and leaves loading more
                        // enabled. A full later page is appended.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                            adapter.loadMoreComplete();
                        } else {
                            if(mDatas != null && mDatas.size() != 0){
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs on any success with code 0. Example: page 0 sets mpage to 0 and then to
                    // 1, a full page 1 makes it 2, and a 4-item page 2 ends loading and makes it
                    // 3.
                    mpage ++;
                } else {
                    // A non-zero code marks the load-more as failed, which lets the adapter offer
                    // a retry, and sets the placeholder back to the empty view.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                if (serial != mSearchSerial) {
                    return;
                }
                // Transport errors show the network-error layout instead of the empty one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the query of the current search, not text changed in the box since then.
        getData(mpage, mQuery);
    }
}
