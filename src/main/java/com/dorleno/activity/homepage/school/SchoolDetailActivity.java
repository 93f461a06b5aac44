/*
 * Shows one college's detail page: a banner, a description, a title and a list of news items for
 * that college. actionStart puts the College in the Intent. initView reads it back, installs the
 * news adapter with a loading view, and then requests the college detail by the college's id. A
 * successful reply fills the banner, text and title. It then either hides the whole news section
 * or hands the news list to the adapter. A failed reply or a network error replaces the loading
 * view with the empty view.
 */
package com.dorleno.activity.homepage.school;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.news.NewsAdapter;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.view.MyScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SchoolDetailActivity extends BaseBackActivity {


    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.sv_main)
    MyScrollView sv_main;
    @BindView(R.id.rv_news)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_information_babel)
    TextView tv_information_babel;
    @BindView(R.id.v_index_line)
    View v_index_line;
    @BindView(R.id.v_index_line2)
    View v_index_line2;

    private NewsAdapter adapter;
    private List<HttpStruct.News> mDatas = new ArrayList<>();
    private HttpStruct.CollegeDetail collegeDetail;
    private HttpStruct.College mCollege;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, SchoolDetailActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, HttpStruct.College college){
        Intent intent = new Intent(context, SchoolDetailActivity.class);
        // The key "college" must match the one initView reads with getSerializableExtra; a
        // different key would leave mCollege null.
        intent.putExtra("college", college);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_schooldetail;
    }

    @Override
    protected void initView() {
        sv_main.smoothScrollTo(0,20);

        // This must run before getData, because the request is built from mCollege.id.
        mCollege = (HttpStruct.College) getIntent().getSerializableExtra("college");
        // The adapter is created before the request is sent, because both callbacks call methods
        // on it.
        initAdapter();
        getData();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void getData(){
        HttpRequest.GetCollegeDetail request = new HttpRequest.GetCollegeDetail(mCollege.id);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<HttpStruct.CollegeDetail>() {
                    }.getType();
                    collegeDetail = response.getData(type);
                    // Copies the server's name back onto the College object that came in through
                    // the Intent, so that object holds the fetched name.
                    mCollege.college_name = collegeDetail.college_name;

                    // The banner URL is App.IMG_HOST followed by the path the server returned. The
                    // placeholder image shows until the load finishes, and dontAnimate skips the
                    // fade.
                    Glide.with(getApplicationContext()).load(App.IMG_HOST + collegeDetail.college_banner).placeholder(R.mipmap.banner).dontAnimate().into(iv_banner);
                    tv_context.setText(collegeDetail.college_des);
                    setTopTitle(collegeDetail.college_name);

                    // The server's list replaces the empty list the adapter was built with. It may
                    // be null, which the next check handles.
                    mDatas = collegeDetail.information;
                    // With no news at all, the label, both divider lines and the list are hidden.
                    // Load-more is then marked as complete and ended, so the adapter asks for
                    // nothing further.
                    if (mDatas == null || mDatas.size() == 0){
                        tv_information_babel.setVisibility(View.GONE);
                        v_index_line.setVisibility(View.GONE);
                        v_index_line2.setVisibility(View.GONE);

                        mRecyclerView.setVisibility(View.GONE);
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }else {
                        tv_information_babel.setVisibility(View.VISIBLE);
                        v_index_line.setVisibility(View.VISIBLE);
                        v_index_line2.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // setNewData swaps in the fetched list and redraws, which also removes the
                        // loading view.
                        adapter.setNewData(mDatas);
                    }
                } else {
                    // A non-zero code swaps the loading view for the empty view but leaves the
                    // banner and text unset.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                // Marks load-more as failed in addition to showing the empty view.
                adapter.loadMoreFail();
            }
        });
    }

    private void initAdapter(){
        // Built on the still-empty mDatas, so the empty view set on the next line is what shows
        // until data arrives.
        adapter = new NewsAdapter(mDatas);
        // The empty view is attached to the RecyclerView's parent and stays on screen until
        // getData replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Rows fade in (ALPHAIN) as they are first shown.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

}
