/*
 * Searches teachers by name, sending the user's id and the trimmed query as one request. The
 * result replaces the whole list; there is no paging. The keyboard search action clears the list,
 * shows a loading view and sends the request. A text watcher shows the clear button only while the
 * box holds text, and tapping that button empties the box.
 */
package com.dorleno.activity.homepage.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.teachers.TeachersListAdapter;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.KeyBoardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 模糊搜索名师
 */
public class SearchTeacherActivity extends BaseBackActivity {
    private final static String TAG = SearchTeacherActivity.class.getSimpleName();

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.lin_search)
    LinearLayout mLinSearch;
    @BindView(R.id.et_search)
    EditText mEt_search;
    @BindView(R.id.iv_search_cancel)
    ImageView iv_search_cancel;

    @BindView(R.id.rv_teacher)
    RecyclerView mRv_list;

    private TeachersListAdapter adapter;
    private ArrayList<HttpStruct.Teacher> mDatas = new ArrayList<>();

    public static void actionStart(Context context){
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

        // 设置搜索框提示文字的字体大小
        SpannableString ss = new SpannableString("请输入您要搜索的名师");//定义hint的值
        // The span covers the whole hint from 0 to its length, so every character of the hint is
        // drawn at 15dp.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting the hint as spanned text keeps the size span; setting the plain string would
        // lose it.
        mEt_search.setHint(new SpannedString(ss));

        //键盘上的搜索
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The list the adapter was built with is cleared. After a response, however,
                    // the field points to the parsed list, so this clears whatever that field
                    // holds at that point.
                    if (mDatas != null){
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A blank query clears the list but sends nothing, and the keyboard stays
                    // open.
                    if (!"".equals(mEt_search.getText().toString().trim())){
                        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
                        // The current account's user id is sent as text together with the trimmed
                        // query.
                        getData(AccountHelper.getUserId()+"", mEt_search.getText().toString().trim());
                        // The keyboard is closed only when a request is actually sent.
                        KeyBoardUtil.close(context, mEt_search);
                    }
                    return true;
                }
                return false;
            }
        });

        //搜索框的文字变化
        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, whether typed or set from code, so the clear button
                // always matches whether the box has text.
                if (s.length() > 0){
                    iv_search_cancel.setVisibility(View.VISIBLE);
                } else {
                    iv_search_cancel.setVisibility(View.GONE);
                }
            }
        });

        //取消搜索
        iv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the box fires afterTextChanged with length 0, which hides the clear
                // button again; the list is left as it is.
                mEt_search.setText("");
            }
        });

        // Gives the box focus at once, so the user can type without tapping it first.
        mEt_search.requestFocus();
    }


    private void initAdapter(){
        adapter = new TeachersListAdapter(mDatas);
        // The empty placeholder is in place before any search, and the loading view replaces it
        // only while a request is pending.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(myLayoutManager);
        mRv_list.setAdapter(adapter);
    }


    /**
     * 搜索名师
     * @param user_id 用户id
     * @param data 搜索内容
     */
    public void getData(String user_id,String data) {
        HttpRequest.SearchTeacher request = new HttpRequest.SearchTeacher(user_id, data);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                    }.getType();
                    // The field is reassigned to the parsed list, which the adapter then takes
                    // over as its data.
                    mDatas = response.getData(type);
                    // For no results, the empty view is chosen and the load-more state is closed
                    // before the list is replaced below.
                    if(mDatas == null || mDatas.size() == 0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // The whole list is replaced with the parsed result, including when it is
                    // empty.
                    adapter.setNewData(mDatas);
                } else {
                    // A non-zero code shows the empty view and leaves the current list as it is.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A transport error shows the network-error layout in place of the loading view.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
            }
        });
    }

}
