/*
 * Searches teachers by name for the current user and shows every match in a single list with no
 * paging. initView builds the adapter, styles the hint and listens for the keyboard's search
 * action. That action clears mDatas and, if the trimmed text is not empty, sends the user id and
 * the name to getData. The response callback replaces the adapter's data with the returned
 * teachers, while error codes and transport errors only switch the empty view.
 */
package com.dorleno.Fragment.homepage.course.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.teachers.TeachersListAdapter;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 名师团搜索
 */

public class SearchTeacherActivity extends BaseBackActivity {

    private static final String TAG = "SearchTeacherActivity";
    private ArrayList<HttpStruct.Teacher> mDatas = new ArrayList<>();
    private TeachersListAdapter adapter;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.lin_search)
    LinearLayout mLinSearch;
    @Bind(R.id.et_search)
    EditText mEt_search;
    /**
     * This layout's list id is rv_teacher, not rv_list.
     */
    @Bind(R.id.rv_teacher)
    RecyclerView mRv_list;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchTeacherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teachers_search;
    }

    @Override
    protected void initView() {
        initAdapter();
        setTopTitle("");
        SpannableString ss = new SpannableString("请输入您要搜索的名师");
        // The true argument makes 15 a dip value rather than pixels, so the hint text scales with
        // screen density.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小
        // The span covers the whole hint, from 0 to its length.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEt_search.setHint(new SpannedString(ss));
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Clears mDatas in place; after a response, this is the list last passed to
                    // setNewData.
                    if (mDatas != null) {
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (!"".equals(mEt_search.getText().toString().trim())) {
                        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                        // Concatenating "" turns whatever getUserId returns into its string form
                        // for the request.
                        getData(AccountHelper.getUserId() + "", mEt_search.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        adapter = new TeachersListAdapter(mDatas);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(mlm);
        mRv_list.setAdapter(adapter);
    }

    /**
     * Sends one request for all matches; no page number is passed, and no load-more listener is
     * registered.
     */
    public void getData(String uid, String teachername) {
        HttpRequest.SearchTeacher cmd = new HttpRequest.SearchTeacher(uid, teachername);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // A missing or empty result shows the empty layout before the data is replaced
                    // below.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Also runs for null or empty results, replacing whatever the list showed
                    // before.
                    adapter.setNewData(mDatas);
                } else {
                    // A non-zero code leaves the current data in place and only switches to the
                    // empty layout.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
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

}
