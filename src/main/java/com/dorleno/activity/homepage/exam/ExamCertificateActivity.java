/*
 * Shows the signed-in user's certificates in a three-column grid. initView sets up the list and
 * adapter, then getData fetches the certificates by user id and fills the adapter. Depending on
 * the result, the adapter's empty view changes from a loading layout to an empty layout or a
 * network-error layout. A tap on the member-certificate text opens the member certificate screen.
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

/**
 * 我的证书
 */
public class ExamCertificateActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Opens this screen from any context without extras, because the user id is read from
     * AccountHelper when the list loads.
     */
    public static void actionStart(Context mContext){
        Intent intent=new Intent(mContext, ExamCertificateActivity.class);
        mContext.startActivity(intent);
    }
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * The adapter is built over this list object. The response handler later points the field at a
     * fresh list and passes that to addData, so the adapter's own list grows instead of being
     * swapped out.
     */
    private List<HttpStruct.Certificate> mDatas=new ArrayList<>();

    private CertificateAdapter adapter;
    @Override
    public int getContentView() {
        return R.layout.activity_exam_certificate;
    }

    @Override
    public void initView() {
        setTopTitle("我的证书");
        mRvList.setHasFixedSize(true);
        MyGridLayoutManger manger = new MyGridLayoutManger(this , 3);
        mRvList.setLayoutManager(manger);
        // The adapter must exist before getData runs, because both response callbacks call methods
        // on it. getUserId()+"" turns the id into the string the request takes.
        initAdapter();
        getData(AccountHelper.getUserId()+"");
    }

    private void initAdapter() {
        adapter = new CertificateAdapter(mDatas);
        mRvList.addItemDecoration(new LabelDividerGriditem(this));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout shows while the list has no items, until a response replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvList.getParent());
        mRvList.setAdapter(adapter);
    }

    private void getData(String userId) {
        HttpRequest.GetAllCertificate allCertificate = new HttpRequest.GetAllCertificate(userId);
        HttpNetwork.getInstance().request(allCertificate, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code==0){
                    Type type = new TypeToken<ArrayList<HttpStruct.Certificate>>() {}.getType();
                    mDatas=response.getData(type);
                    // A null or empty result leaves the grid empty and switches to the empty
                    // layout. Load-more is ended so that no further page is requested.
                    if (mDatas==null||mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        return;
                    }
                    // Appends the parsed items to the adapter's data and refreshes the grid.
                    // loadMoreEnd marks that this single request returns the whole list.
                    adapter.addData(mDatas);
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }else {
                    // Any non-zero code is shown the same way as an empty result.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Transport failures show the network-error layout in place of the loading one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvList.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    @OnClick({R.id.tv_member_certificate})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_member_certificate:
                ExamMemberCertificateActivity.actionStart(this);
                break;
        }
    }
    private class CertificateAdapter extends BaseQuickAdapter<HttpStruct.Certificate, BaseViewHolder>{

        public CertificateAdapter(List<HttpStruct.Certificate> data) {
            super(R.layout.item_all_certificate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.Certificate item) {
            // Each image URL is App.IMG_HOST followed by the item's stored path. The course image
            // shows until loading finishes.
            ImageView img_certificate = helper.getView(R.id.img_certificate);
            Glide.with(mContext)
                    .load(App.IMG_HOST+item.certificate_img)
                    .placeholder(R.mipmap.course)
                    .into(img_certificate);
            helper.setText(R.id.name, item.certificate_name);

        }
    }
}
