/*
 * Shows a profile page with a signature, an address, an HTML introduction in a WebView and a
 * four-column grid of images fetched for a teacher. The constructor takes the teacher record and a
 * viewer flag: 0 reads the signature and address from the logged-in account, and any other value
 * reads them from the teacher record. initView fills the text, loads the introduction and builds
 * the adapter, then sends one request whose callback fills the grid and the total. onResume
 * rewrites the signature and address each time the fragment resumes.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonalZhuYeFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_xizuo_total)
    TextView tv_xizuo_total;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.tv_address)
    TextView mtv_address;
    @Bind(R.id.rel_introduce)
    RelativeLayout mRel_introduce;
    @Bind(R.id.webView)
    WebView webView;
    ImageWatcher mImageWatcher;

    private BaseQuickAdapter adapter;
    private int mCurrentCounter;
    private int mpage = 0;
    private ArrayList<HttpStruct.Commpaper> mDatas = new ArrayList<>();
    private HttpStruct.Teacher mTeacher;
    /**
     * 0 selects the logged-in account as the text source; the default constructor leaves it at 0.
     */
    private int mWhoview;
    private static final String TAG = "PersonalZhuYeFragment";
    int startHight;
    boolean isExpand;
    int maxLine=3;

    public PersonalZhuYeFragment() {
        super();
    }

    /**
     * When Android recreates the fragment it uses the no-argument constructor, leaving mTeacher
     * null and mWhoview 0. The text then comes from the account, the introduction is skipped, and
     * the grid shows the empty layout.
     */
    public PersonalZhuYeFragment(HttpStruct.Teacher mTeacher,int whoview) {
        this.mTeacher = mTeacher;
        this.mWhoview = whoview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personalzhuye;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWhoview==0){
            tv_signature.setText(AccountHelper.getUser().getSignature());
            mtv_address.setText(AddressModel.getAddressValue(AccountHelper.getUser().getProvinceid(), AccountHelper.getUser().getCityid()));
        } else {
            tv_signature.setText(mTeacher.signature);
            // The teacher record's province and city ids are parsed with Integer.valueOf before
            // AddressModel maps them to text.
            mtv_address.setText(AddressModel.getAddressValue(Integer.valueOf(mTeacher.provinceid), Integer.valueOf(mTeacher.cityid)));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mWhoview==0){
            tv_signature.setText(AccountHelper.getUser().getSignature());
            mtv_address.setText(AddressModel.getAddressValue(AccountHelper.getUser().getProvinceid(), AccountHelper.getUser().getCityid()));
        } else {
            tv_signature.setText(mTeacher.signature);
            mtv_address.setText(AddressModel.getAddressValue(Integer.valueOf(mTeacher.provinceid), Integer.valueOf(mTeacher.cityid)));
        }
        // Looked up in the host activity's layout, not in this fragment's view.
        mImageWatcher=(ImageWatcher)getActivity().findViewById(R.id.info_imagewatcher);
        if (mTeacher != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
            String content = mTeacher.introduce;
            // An empty introduction hides its row, but the empty content is still loaded into the
            // WebView below.
            if ("".equals(content)){
                mRel_introduce.setVisibility(View.GONE);
            }
            // scale inline images to the view width
            content=content.replace("<img","<img width=\"100%\"");
            webView.loadDataWithBaseURL(null,content, "text/html", "UTF-8", null);
        }
        // The adapter comes first, because getXIZuoData calls it even on its early return.
        initAdapter();
        getXIZuoData(mpage);
    }


    /**
     * The adapter starts on the empty mDatas with a loading layout as its empty view; the
     * callbacks later replace it with the empty or error layout. Nested scrolling is turned off on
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
            super(R.layout.item_xizuo_image, mData);
        }

        /**
         * Glide loads the item's wp_banner path, appended to a fixed host prefix, with a
         * placeholder image. A tap opens FindCommentDetailActivity with the item id and two false
         * flags.
         */
        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            ImageView img_xizuo = (ImageView) helper.getView(R.id.img_xizuo);
            Glide.with(mContext).load("http://api.host.example" + item.wp_banner).placeholder(R.mipmap.zhanweitu_rect).into(img_xizuo);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindCommentDetailActivity.actionStart(mContext, item.id, false, false);
                }
            });
        }
    }

    /**
     * With no teacher record, the empty layout replaces the loading one and no request is sent.
     * Otherwise the request carries the teacher id and a literal 0, and page only chooses between
     * replacing and appending.
     */
    private void getXIZuoData(final int page) {
        if (mTeacher == null) {
            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
            return;
        }
        HttpRequest.GetUserPushpaper cmd = new HttpRequest.GetUserPushpaper(mTeacher.id,0);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {}.getType();
                    mDatas = (ArrayList<HttpStruct.Commpaper>) response.getData(listType);
                    // An empty result shows the empty layout and ends loading. The code below
                    // still runs, and with 0 items it takes the short-page branch.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    try {
                        // The total shows only this response's size, and it is left unchanged when
                        // the list is empty.
                        if (mDatas != null && mDatas.size() > 0) {
                            tv_xizuo_total.setText(mDatas.size() + "");
                        }
                        // Fewer than 10 items marks the last page. For example, 7 items on page 0
                        // replace the data, end loading and leave mpage at 1. 12 items on page 0
                        // replace the data, set the counter to 10 and keep loading open.
                        if (mDatas != null && mDatas.size() < 10) {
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
                                if (mDatas != null && mDatas.size() != 0) {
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
