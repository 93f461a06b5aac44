/*
 * Lists the VIP grades fetched from the server and opens the payment screen for the grade the user
 * taps. initView sets up the RecyclerView and adapter first, then starts the request, so the
 * adapter exists when the response arrives. A successful response replaces the adapter's data. At
 * tap time, a user whose VIP level is 1 to 4 gets a toast instead of the payment screen.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends BaseBackActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private VipAdapter adapter;
    //数据类
    public List<HttpStruct.VipGrade> vipGradeList = new ArrayList<>();
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context,VipCenterActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView() {
        setTopTitle("VIP会员");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new VipAdapter(vipGradeList);
        // The loading layout stays visible as the empty view until a non-empty list is set.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        HttpRequest.GetAllVip  vip = new HttpRequest.GetAllVip();
        HttpNetwork.getInstance().request(vip, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 is handled. Any other code leaves the loading view in place.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic List<VipGrade> type, which Gson needs to
                    // build typed elements.
                    vipGradeList = gson.fromJson(response.data,new TypeToken<List<HttpStruct
                            .VipGrade>>(){}.getType());
                    if(vipGradeList!=null){
                        adapter.setNewData(vipGradeList);
                        // The whole list comes in one response, so load-more is marked finished
                        // straight away.
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }


    public class VipAdapter extends BaseQuickAdapter<HttpStruct.VipGrade,BaseViewHolder>{
        //防止连续弹出提示的标记
        private boolean isDelayEnd = true;
        public VipAdapter(List<HttpStruct.VipGrade> data) {
            super(R.layout.item_vip , data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.VipGrade item) {
            // The text ".00元" is appended to the price as it stands; a price of 30 shows "30.00元".
            helper.setText(R.id.tv_price,item.price+".00元")
                    .setText(R.id.tv_tip,item.tip)
                    .setText(R.id.tv_content,item.content)
                    .setText(R.id.tv_title,item.title);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The level is read when the row is tapped, not when it is bound, so it
                    // reflects the account at that moment. Any value other than 1 to 4, such as 0,
                    // opens payment for the tapped grade.
                    int vip = AccountHelper.getUserBaseInfo().getVip();
                    if (vip == 1) {
                        showToast(R.string.vip_1);
                    }else if(vip == 2) {
                        showToast(R.string.vip_2);
                    }else if(vip == 3) {
                        showToast(R.string.vip_3);
                    }else if(vip == 4) {
                        showToast(R.string.vip_4);
                    }else {
                        VipPayActivity.actionStart(VipCenterActivity.this,item);
                    }
                }
            });
        }

        private void showToast(@StringRes int i) {
            // Taps at 0 ms and 1500 ms give one toast. A tap at 3100 ms gives another, because the
            // flag resets at 3000 ms.
            if (isDelayEnd) {
                isDelayEnd = false;
                // The chosen level string is inserted into the already_open_vip_ format string.
                ToastUtil.showToast(mContext, mContext.getString(R.string.already_open_vip_,mContext.getString(i)));
                // This runs inside a click handler, so the Handler is bound to the main thread and
                // the reset happens there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDelayEnd = true;
                    }
                }, 3000);
            }
        }
    }

}
