/*
 * Shows one college: its banner, its description, its title and a list of its news. The caller
 * starts the screen through actionStart with a College extra. initView reads that extra, builds
 * the news adapter with a loading placeholder, then calls getData. getData asks the server for the
 * detail by college id, and its callbacks fill the views and show or hide the whole news section.
 * The adapter, mDatas and mCollege are shared between initView and those callbacks.
 */
package com.dorleno.Fragment.homepage.school;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.news.NewsAdapter;
import com.dorleno.R;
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

    @Bind(R.id.iv_banner)
    ImageView iv_banner;

    @Bind(R.id.tv_context)
    TextView tv_context;

    @Bind(R.id.sv_main)
    MyScrollView sv_main;

    @Bind(R.id.rv_news)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_information_babel)
    TextView tv_information_babel;

    @Bind(R.id.v_index_line)
    View v_index_line;

    @Bind(R.id.v_index_line2)
    View v_index_line2;
    private NewsAdapter adapter;
    private List<HttpStruct.News> mDatas = new ArrayList<>();
    private HttpStruct.College mCollege;
    private HttpStruct.CollegeDetail collegeDetail;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The college travels under the key "college", the same key initView reads back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, HttpStruct.College college) {
        Intent intent = new Intent(context, SchoolDetailActivity.class);
        intent.putExtra("college", college);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_schooldetail;
    }

    @Override
    protected void initView() {
        sv_main.smoothScrollTo(0, 20);
        mCollege = (HttpStruct.College) getIntent().getSerializableExtra("college");
        // initAdapter must run before getData, since both callbacks of the request call methods on
        // adapter.
        initAdapter();
        getData();
        mRecyclerView.setHasFixedSize(true);  //没有设置Item大小变化的固定大小，不需要调用requestLayOut()方法
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Sends a single detail request for mCollege.id. A reply with code 0 fills the screen, and any
     * other code, or a network error, shows the empty layout in place of the list.
     */
    public void getData() {
        HttpRequest.GetCollegeDetail cmd = new HttpRequest.GetCollegeDetail(mCollege.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // Despite its name, this TypeToken describes a single CollegeDetail object and
                    // not a list.
                    Type listType = new TypeToken<HttpStruct.CollegeDetail>() {
                    }.getType();
                    collegeDetail = response.getData(listType);
                    // Writes the server's name back onto the college object this screen holds, so
                    // that object agrees with the title shown.
                    mCollege.college_name = collegeDetail.college_name;
                    // The banner path from the server is appended to a fixed host. The placeholder
                    // banner shows until the image loads, and dontAnimate skips the fade-in.
                    Glide.with(getApplicationContext()).load("http://api.art-school.example" + collegeDetail.college_banner)
                            .placeholder(R.mipmap.banner).dontAnimate().into(iv_banner);
                    tv_context.setText(collegeDetail.college_des);
                    setTopTitle(collegeDetail.college_name);
                    mDatas = collegeDetail.information;
                    // A null or empty information list hides the label, both divider lines and the
                    // list itself. loadMoreComplete followed by loadMoreEnd then tells the adapter
                    // no further pages follow.
                    if (mDatas == null || mDatas.size() == 0) {
                        tv_information_babel.setVisibility(View.GONE);
                        v_index_line.setVisibility(View.GONE);
                        v_index_line2.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        tv_information_babel.setVisibility(View.VISIBLE);
                        v_index_line.setVisibility(View.VISIBLE);
                        v_index_line2.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // setNewData hands the server's list to the adapter in place of the empty
                        // list it was built with.
                        adapter.setNewData(mDatas);
                    }
                } else {
                    // A reply with a non-zero code leaves the views as they were and swaps the
                    // loading view for the empty layout, placed in the list's parent.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                // loadMoreFail marks the load as failed, in addition to the empty layout shown
                // above.
                adapter.loadMoreFail();
            }
        });
    }

    private void initAdapter() {
        // The adapter starts on the empty mDatas list; getData later replaces its content.
        adapter = new NewsAdapter(mDatas);

        // The loading layout shows until a reply or an error replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(1);

        mRecyclerView.setAdapter(adapter);
    }
}
