/*
 * Searches through the SearchPublicLesson request and shows the rows in a list adapted by
 * PublicLessonAdapter, with paging by load-more. The keyboard's search key, handled in initView,
 * bumps mSearchSeq, clears the rows, records the trimmed keyword and, if that keyword is not
 * empty, calls getData for page 0. getData's callbacks ignore answers from an older search. They
 * then set or append rows, choose the empty or network-error view, and end or keep load-more.
 * onLoadMoreRequested asks for page mpage using the recorded keyword.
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
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonAdapter;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchPubliclessonActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by the matching _ViewBinding class, which throws if activity_search is missing any of
     * these ids.
     */
    @BindView(R.id.et_search)
    EditText mEt_search;
    @BindView(R.id.rv_list)
    RecyclerView mRv_list;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.lin_search)
    LinearLayout mLinSearch;

    private static final String TAG = "SearchStudyDataActivity";
    /**
     * A response shorter than this is handled as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page requested by the next load-more; zeroed by each search and incremented after each
     * success-code response.
     */
    private int mpage = 0;
    private String mKeyword = "";
    /** Bumped on each submitted search so responses for an earlier query are ignored. */
    private int mSearchSeq = 0;
    private PublicLessonAdapter adapter;
    /**
     * Overwritten with each response's rows, so it may be null afterwards.
     */
    private ArrayList<HttpStruct.Lesson> mDatas = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SearchPubliclessonActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTopTitle("");
        // Must precede the listener, which clears the adapter's data when a search is submitted.
        initAdapter();
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                // Returning false for other actions leaves them to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Raised before the request so that only callbacks carrying this new value are
                    // applied.
                    mSearchSeq++;
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    mKeyword = mEt_search.getText().toString().trim();
                    // If the trimmed keyword is empty, the list is left cleared and no request is
                    // made.
                    if (!"".equals(mEt_search.getText().toString().trim())) {
                        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                        mpage=0;
                        getData(0,mEt_search.getText().toString().trim());

                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initAdapter() {
        adapter = new PublicLessonAdapter(mDatas);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
        adapter.setOnLoadMoreListener(this, mRv_list);
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(layoutManager);
        mRv_list.setAdapter(adapter);
    }


    /**
     * page is converted to a string for the request, e.g. 1 becomes "1".
     */
    public void getData(final int page, String keyword ) {
        HttpRequest.SearchPublicLesson request = new HttpRequest.SearchPublicLesson(""+page,keyword);
        final int seq = mSearchSeq;
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (seq != mSearchSeq) {
                    return;
                }
                // On a nonzero code, mpage does not advance and load-more fails, so the same page
                // is requested again next time.
                if (response.code == 0) {
                    Type mType = new TypeToken<ArrayList<HttpStruct.Lesson>>() {
                    }.getType();
                    mDatas = response.getData(mType);
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than 10 rows closes paging. Example: page 2 returns 3 rows, so they
                    // are appended, load-more ends, and mpage goes from 2 to 3.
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
                        // A full page replaces the list on page 0 or is appended afterwards,
                        // leaving load-more available.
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
                    mpage++;

                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                if (seq != mSearchSeq) {
                    return;
                }
                // A connection failure shows network_error and keeps mpage, so the next load-more
                // retries the same page.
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
