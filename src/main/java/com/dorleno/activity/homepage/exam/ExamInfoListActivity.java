/*
 * initView sets the title, lays the list out vertically and installs an adapter that shows a
 * loading view, then requests the records for the current user id. The response either replaces
 * the adapter's data or swaps the empty view for an empty or network-error layout. The adapter and
 * the list field are shared between initView and the network callbacks, so initAdapter must run
 * before getUserInfo.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示当前用户的考试个人信息列表，点击条目进入详情
 */

public class ExamInfoListActivity extends BaseBackActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Created in initAdapter; both network callbacks use it, so it must exist before the request
     * is sent.
     */
    private ExamInfoAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; a successful response replaces this reference
     * with the parsed list.
     */
    private List<HttpStruct.ExamUserInfo> examUserInfoList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamInfoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("个人信息");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The current user id is turned into a string by concatenating it with an empty string.
        getUserInfo(AccountHelper.getUserId()+"");
    }

    private void initAdapter() {
        adapter = new ExamInfoAdapter(examUserInfoList);
        // The loading layout shows while the list is empty, so it stays until the first response
        // arrives; the list's parent is passed as its container.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    public void getUserInfo(String user_id) {
        HttpRequest.GetExamUser req = new HttpRequest.GetExamUser(user_id);
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                // The TypeToken keeps the generic element type, so getData can produce a List of
                // ExamUserInfo.
                Type listType = new TypeToken<List<HttpStruct.ExamUserInfo>>() {}.getType();
                examUserInfoList = responsePacket.getData(listType);
                // Null and an empty list are handled the same way: both show the empty layout.
                if (null != examUserInfoList && examUserInfoList.size() != 0) {
                    // setNewData hands the response list to the adapter, and its rows replace the
                    // loading view.
                    adapter.setNewData(examUserInfoList);
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    // Any load-more state is ended here, so the adapter shows no further paging.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String msg) {
                // On failure the loading view is replaced with the network-error layout; nothing
                // in this class retries the request.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }


    @SuppressWarnings("ALL")
    public class ExamInfoAdapter extends BaseQuickAdapter<HttpStruct.ExamUserInfo, BaseViewHolder> {

        public ExamInfoAdapter(List<HttpStruct.ExamUserInfo> list) {
            // Every row uses the item_exam_info2 layout.
            super(R.layout.item_exam_info2, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ExamUserInfo item) {
            // Each row shows the name, and the id-card number after a fixed label.
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_id_card, "身份证号: " + item.id_card);
            // The item is final so the listener can read its id; each bind sets a new listener,
            // replacing the one left on a recycled row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the record's own id, not the user id, together with the literal "1".
                    ExamInfoDetailActivity.actionStart(mContext, item.id, "1");//点击后会触发ExamInfoDetailActivity
                }
            });
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_info_list;
    }

}
