/*
 * Shows the signed-in user's certificates in a three-column grid, each cell with an image and a
 * name. initView sets up the grid and adapter, then requests the list by user id. The callbacks
 * either append the returned certificates or swap the adapter's loading view for an empty or
 * network-error layout. The adapter is built before the request so every callback finds it set.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.adapter.driver.LabelDividerGriditem;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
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

public class ExamMemberCertificateActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private List<HttpStruct.Certificate> mDatas = new ArrayList<>();
    private CertificateAdapter adapter;

    /**
     * Starts this screen with no extras, since initView reads the user id from AccountHelper.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamMemberCertificateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("我的证书");
        mRvList.setHasFixedSize(true);
        MyGridLayoutManger manger = new MyGridLayoutManger(this, 3);
        mRvList.setLayoutManager(manger);
        initAdapter();
        // Runs after initAdapter because the callbacks use adapter. The id is turned into text by
        // string concatenation.
        getData("" + AccountHelper.getUserId());
    }

    private void initAdapter() {
        adapter = new CertificateAdapter(mDatas);
        mRvList.addItemDecoration(new LabelDividerGriditem(this));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout is the first empty view and stays up until a callback replaces it or
        // data is added. It is inflated against the RecyclerView's parent.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvList.getParent());
        mRvList.setAdapter(adapter);
    }

    //获取证书数据
    private void getData(String user_id) {
        HttpRequest.GetCertificate data = new HttpRequest.GetCertificate(user_id);
        HttpNetwork.getInstance().request(data, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 is the success case. Any other code shows the empty layout with no items.
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Certificate>>() {
                    }.getType();
                    // mDatas now refers to the parsed list, not to the list the adapter was built
                    // with. addData below copies these items into the adapter's own list.
                    mDatas = response.getData(type);

                    if (mDatas == null|| mDatas.size() == 0) {
                        //空布局
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
                        // Marks the load as done and the end of data, even when nothing came back.
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        return;
                    }

                    adapter.addData(mDatas);
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errmsg) {
                // A network failure shows the error layout instead of the empty one and marks
                // load-more as failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvList.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @OnClick(R.id.tv_member_certificate)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_certificate;
    }

    //证书列表适配器
    private class CertificateAdapter extends BaseQuickAdapter<HttpStruct.Certificate, BaseViewHolder> {
        public CertificateAdapter(List<HttpStruct.Certificate> mDatas) {
            super(R.layout.item_all_certificate, mDatas);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.Certificate item) {
            // Glide shows R.mipmap.course until the image arrives. The URL is App.IMG_HOST
            // followed by certificate_img, so a path "a/b.png" becomes App.IMG_HOST + "a/b.png".
            ImageView imageView = helper.getView(R.id.img_certificate);
            Glide.with(mContext)
                    .load(App.IMG_HOST + item.certificate_img)
                    .placeholder(R.mipmap.course)
                    .into(imageView);
            helper.setText(R.id.name, item.certificate_name);
        }
    }
}
