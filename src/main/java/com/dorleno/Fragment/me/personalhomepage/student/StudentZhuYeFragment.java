/*
 * Shows a profile page with a signature line, an address line, a total count and a four-column
 * grid of images fetched for a teacher id. The data comes in through the two-argument constructor.
 * initView fills the text views, builds the grid adapter and then starts one request, and the
 * response callback replaces the adapter's data and sets the total. onResume writes the signature
 * and address again each time the fragment resumes. When the current account's id matches the
 * given user id, the text comes from AccountHelper's user; otherwise it comes from the passed
 * teacher record.
 */
package com.dorleno.Fragment.me.personalhomepage.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.comment.FindCommentDetailActivity;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.AddressModel;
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
 * The lint check is suppressed because of the argument constructor. When Android recreates the
 * fragment it calls the no-argument one, so mTeacher and userid stay null and both initView and
 * onResume return early.
 */
@SuppressLint("ValidFragment")
public class StudentZhuYeFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_xizuo_total)
    TextView tv_xizuo_total;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.tv_address)
    TextView mtv_address;

    private BaseQuickAdapter adapter;
    /**
     * Item count after a merge: 10 after a full first page, otherwise the adapter's size after
     * appending.
     */
    private int mCurrentCounter;
    /**
     * Page index handed to the next request. A short first page sets it back to 0 before the
     * increment, so a handled first page leaves it at 1 either way.
     */
    private int mpage = 0;
    /**
     * Starts empty so the adapter has a list before any response arrives; the callback later
     * points this field at the parsed response list.
     */
    private ArrayList<HttpStruct.Commpaper>mDatas=new ArrayList<>();
    private HttpStruct.Teacher mTeacher;
    private Long userid;

    public StudentZhuYeFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public StudentZhuYeFragment(HttpStruct.Teacher mTeacher,Long userid) {
        this.mTeacher = mTeacher;
        this.userid = userid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_zhuye;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mTeacher==null||userid==null){
            return;
        }
        // Own profile: the signature and address come from the logged-in account. Someone else's
        // profile: they come from the teacher record, whose province and city ids are parsed with
        // Integer.valueOf for AddressModel.
        if(userid==AccountHelper.getUserId()){
            tv_signature.setText(AccountHelper.getUser().getSignature());
            mtv_address.setText(AddressModel.getAddressValue(AccountHelper.getUser().getProvinceid(),AccountHelper.getUser().getCityid()));
        }else{
            tv_signature.setText(mTeacher.signature);
            mtv_address.setText(AddressModel.getAddressValue(Integer.valueOf(mTeacher.provinceid),Integer.valueOf(mTeacher.cityid)));
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.setFocusable(false);
        if(mTeacher==null||userid==null){
            return;
        }
        if(mTeacher!=null){

        }
        if(userid==AccountHelper.getUserId()){
            tv_signature.setText(AccountHelper.getUser().getSignature());
            mtv_address.setText(AddressModel.getAddressValue(AccountHelper.getUser().getProvinceid(),AccountHelper.getUser().getCityid()));
        }else{
            tv_signature.setText(mTeacher.signature);
            mtv_address.setText(AddressModel.getAddressValue(Integer.valueOf(mTeacher.provinceid),Integer.valueOf(mTeacher.cityid)));
        }

        // The adapter has to exist before the request starts, because both callbacks call it.
        initAdapter();
        getXIZuoData(mpage);
    }




    /**
     * The adapter starts on the empty mDatas with a loading layout as its empty view; the
     * callbacks later swap that for the empty or error layout. Nested scrolling is turned off on
     * the RecyclerView.
     */
    private void initAdapter() {
        adapter = new XizuoAdapter(mDatas);
        MyGridLayoutManger layoutManagerchangxiao = new MyGridLayoutManger(getActivity(), 4);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        layoutManagerchangxiao.setSmoothScrollbarEnabled(true);
        layoutManagerchangxiao.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        layoutManagerchangxiao.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManagerchangxiao);
        layoutManagerchangxiao.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }


    private class XizuoAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {
        public XizuoAdapter(List<HttpStruct.Commpaper> mData) {
            super(R.layout.item_xizuo_image,mData);
        }

        /**
         * Glide loads the item's wp_banner path, appended to a fixed host prefix, with a
         * placeholder image. A tap opens FindCommentDetailActivity with the item id and two false
         * flags.
         */
        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            ImageView img_xizuo=(ImageView)helper.getView(R.id.img_xizuo);
            Glide.with(mContext).load("http://api.host.example"+item.wp_banner).placeholder(R.mipmap.zhanweitu_rect).into(img_xizuo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindCommentDetailActivity.actionStart(mContext,item.id,false,false);
                }
            });
        }
    }

    /**
     * This is only reached after initView's null guard, so mTeacher is set here. The request
     * carries the teacher id and a literal 0; page only decides whether the result replaces or
     * extends the list.
     */
    private void getXIZuoData(final int page){
        HttpRequest.GetUserPushpaper cmd = new HttpRequest.GetUserPushpaper(mTeacher.id,0);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {}.getType();
                    mDatas = (ArrayList<HttpStruct.Commpaper>) response.getData(listType);
                    // An empty result shows the empty layout and ends loading. The code below
                    // still runs, and with 0 items it takes the short-page branch.
                    if (mDatas==null||mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    try {
                        // The total shows only this response's size, and it is left unchanged when
                        // the list is empty.
                        if (mDatas!=null&&mDatas.size()>0){
                            tv_xizuo_total.setText(mDatas.size()+"");
                        }
                        // Fewer than 10 items marks the last page. For example, 7 items on page 0
                        // replace the data and end loading. 12 items on page 0 also replace the
                        // data, but loading stays open and the counter is set to 10.
                        if (mDatas!=null&&mDatas.size() < 10) {
                            if (page == 0) {
                                adapter.setNewData(mDatas);
                                mpage = 0;
                            } else {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                            }
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        } else {
                            if (page == 0) {
                                adapter.setNewData(mDatas);
                                mCurrentCounter = 10;
                                adapter.loadMoreComplete();
                            } else {
                                if (mDatas!=null&&mDatas.size()!=0){
                                    adapter.addData(mDatas);
                                    mCurrentCounter = adapter.getData().size();
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                        mpage++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

}
