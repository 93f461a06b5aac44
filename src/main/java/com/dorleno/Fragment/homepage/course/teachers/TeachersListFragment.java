/*
 * Shows the teachers of one category in a vertical list backed by TeachersListAdapter. The
 * category id travels in the fragment's arguments so that it survives recreation. initView reads
 * the id back, sets up the layout manager and the adapter with a loading view, then calls getData.
 * On success, getData hands the server's list to the adapter, the suspension decoration and the
 * index bar; on failure it swaps the loading view for an empty or network-error layout.
 */
package com.dorleno.Fragment.homepage.course.teachers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.indexbar.decoration.DividerItemDecoration;
import com.dorleno.indexbar.suspension.SuspensionDecoration;
import com.dorleno.indexbar.widget.IndexBar;
import com.dorleno.services.AccountHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 类描述：用于展示名师。
 */
public class TeachersListFragment extends BaseFragment {
    private static final String TAG = "TeachersListFragment";

    @Bind(R.id.rv_teachers)
    RecyclerView mRecyclerView;
    @Bind(R.id.indexBar)
    IndexBar mIndexBar;

    private MyLayoutManager mManager;
    private ArrayList<HttpStruct.Teacher> mDatas;              //数据list
    private SuspensionDecoration mDecoration; //RecyclerView的Decoration，使用的是Suspension的decoration
    /**
     * Category whose teachers are requested; it is set by the constructor or read back from the
     * "cateid" argument.
     */
    private int mCateid;
    private TeachersListAdapter adapter;

    /**
     * No-argument constructor for when the system recreates the fragment. mCateid then comes back
     * from the arguments.
     */
    public TeachersListFragment(){

    }

    /**
     * Stores the id both in the field and in the arguments bundle, because initView reads the
     * value back from the bundle.
     */
    public TeachersListFragment(int cateid) {
        this.mCateid = cateid;
        Bundle args = new Bundle();
        args.putInt("cateid", cateid);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mingshilist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A fragment recreated through the no-argument constructor has mCateid 0 until this reads
        // the saved argument.
        if (getArguments() != null) {
            mCateid = getArguments().getInt("cateid");
        }
        //知道 RecyclerView 的 item 的 view 大小固定之后设置。
        mRecyclerView.setHasFixedSize(true);
        mManager = new MyLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mManager);
        initAdapter();
        // The user id is turned into text and parsed to an int; Integer.valueOf throws
        // NumberFormatException if that text is not an integer.
        getData(Integer.valueOf("" + AccountHelper.getUserId()), mCateid);
    }

    private void initAdapter() {
                adapter = new TeachersListAdapter(mDatas);
                // Until getData replies, the loading layout is shown as the adapter's empty view.
                adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST));
    }


    public void getData(int uid, int cateid) {
        HttpRequest.GetCateTeacher cmd = new HttpRequest.GetCateTeacher(uid + "", cateid + "", "0");
        HttpNetwork.getInstance().request(cmd,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            // The anonymous TypeToken subclass captures the full generic type
                            // ArrayList<HttpStruct.Teacher>, which a plain class literal cannot
                            // express, for response.getData to parse into.
                            Type listType = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                            }.getType();
                            mDatas = (ArrayList<HttpStruct.Teacher>) response.getData(listType);
                            // A missing or empty list switches to the empty layout and ends
                            // load-more, but the list is still passed on below.
                            if (mDatas == null || mDatas.size() == 0) {
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                            adapter.setNewData(mDatas);
                            mDecoration = new SuspensionDecoration(mContext, mDatas);
                            mRecyclerView.addItemDecoration(mDecoration);
                            mIndexBar.setNeedRealIndex(true)               //设置需要真实的索引
                                    .setmLayoutManager(mManager);
                            mIndexBar.setmSourceDatas(mDatas)          //设置源数据集合（实体类集合）
                                    .invalidate();
                            mDecoration.setmDatas(mDatas);
                            // The index bar receives its data and layout manager but is then
                            // hidden.
                            mIndexBar.setVisibility(View.GONE);

                        } else {
                            // Any non-zero code is treated as having no data.
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        }
                    }
                }

                , new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        // A transport error shows the network-error layout and marks load-more as
                        // failed.
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();

                    }
                });
    }

}
