/*
 * Fetches the teachers of one category for the signed-in user and shows them in a RecyclerView
 * with floating section headers and an alphabet index bar. initView reads the category id back
 * from the arguments, builds the layout manager and adapter, then calls getData. getData's
 * callbacks swap the adapter's data and empty view and attach the decorations. The adapter and
 * mManager set up in initView must exist before a callback runs, because both callbacks use them.
 * The adapter's empty view moves through three layouts: loading at first, then empty for no data
 * or a non-zero code, or network error on failure.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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

public class TeachersListFragment extends BaseFragment {
    private static final String TAG = "TeachersListFragment";

    @BindView(R.id.rv_teachers)
    RecyclerView mRecyclerView;

    @BindView(R.id.indexBar)
    IndexBar mIndexBar;


    /**
     * Null until the first successful response, so the adapter starts empty. Each response
     * replaces it, and the same list is then shared by the adapter, the decoration and the index
     * bar.
     */
    private ArrayList<HttpStruct.Teacher> mDatas;
    /**
     * Kept in a field so the index bar can be given the same manager as the list.
     */
    private MyLayoutManager mManager;

    private int mCateid;//分类id
    /**
     * A new decoration is built and added on every successful response.
     */
    private SuspensionDecoration mDecoration;
    private TeachersListAdapter adapter;

    /**
     * Fragments recreated by the system come through this constructor, so the category must come
     * from the arguments.
     */
    public TeachersListFragment() {
    }

    /**
     * @param cateId 根据cateId查询分类
     */
    public TeachersListFragment(int cateId) {
        // Sent as the category filter. It is also kept in the arguments, which a page recreated
        // by the system reads back.
        mCateid = cateId;
        Bundle args = new Bundle();
        args.putInt("cateid", cateId);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mingshilist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no arguments, mCateid keeps its field value, which is 0 after the no-arg
        // constructor.
        if (getArguments() != null) {
            mCateid = getArguments().getInt("cateid");
        }
        mRecyclerView.setHasFixedSize(true);
        mManager = new MyLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mManager);
        // The adapter must exist before getData runs, because its callbacks call setEmptyView on
        // it.
        initAdapter();
        // The user id is turned into text and parsed back to an int, so text that is not an
        // integer throws NumberFormatException.
        getData(Integer.valueOf("" + AccountHelper.getUserId()), mCateid);
    }

    private void initAdapter() {
        // The loading layout stays as the empty view until a response or error replaces it.
        adapter = new TeachersListAdapter(mDatas);
        //设置加载布局
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        //绑定RecycleView
        mRecyclerView.setAdapter(adapter);
        //添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    /**
     * Both ids are sent as strings along with "0"; results arrive only through the two callbacks
     * below.
     */
    public void getData(int userId, int cateId) {
        HttpRequest.GetCateTeacher getCateTeacher = new HttpRequest.GetCateTeacher(userId + "", cateId + "", "0");
        HttpNetwork.getInstance().request(getCateTeacher, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket responce) {
                // Only code 0 is handled as success here.
                if (responce.code == 0) {
                    // A TypeToken keeps the generic element type so the data parses into Teacher
                    // objects rather than maps.
                    Type type = new TypeToken<ArrayList<HttpStruct.Teacher>>() {
                    }.getType();
                    mDatas = responce.getData(type);

                    // A null or empty list shows the empty layout and ends load-more; setNewData
                    // below still runs with that list.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    adapter.setNewData(mDatas);

                /*===========悬浮InitDecoration===============================================*/
                    mDecoration = new SuspensionDecoration(mContext, mDatas);
                    //如果add两个，那么按照先后顺序，依次渲染。
                    mRecyclerView.addItemDecoration(mDecoration);
                /*===========init IndexBar 数据源===============================================*/
                    mIndexBar.setNeedRealIndex(true)               //是否需要根据拼音的角标
                            .setmLayoutManager(mManager);      //根据实际情况传入一个LinearLayoutManager

                    // The index bar gets the same list and is redrawn with invalidate before it is
                    // hidden.
                    mIndexBar.setmSourceDatas(mDatas)//数据源
                            .invalidate();
                    mDecoration.setmDatas(mDatas);
                    // The bar is hidden after setup, so only the floating headers and divider
                    // show.
                    mIndexBar.setVisibility(View.GONE);
                } else {
                    // A non-zero code leaves the current list in place and only swaps in the empty
                    // layout.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                // Failure shows the network-error layout and marks load-more failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });

    }


}
