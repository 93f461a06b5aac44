/*
 * Shows a user's works as a four-column image grid that does not scroll on its own, together with
 * the user's signature and the number of works received. initView reads the teacher and user id
 * that newInstance stored in the arguments, fills the signature, builds the adapter and then makes
 * one request. The reply callback either replaces or appends the adapter data depending on the
 * page passed in, and updates the work count. It also swaps the adapter's empty view between the
 * loading, empty and network-error layouts. Tapping an image opens FindCommentDetailActivity for
 * that work's id.
 */
package com.dorleno.activity.me.personalhomepage.student;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StudentZhuYeFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_xizuo_total)
    TextView tv_xizuo_total;
    @BindView(R.id.tv_signature)
    TextView tv_signature;//签名
    /**
     * Comes from the "teacher" argument; its id keys the request, and its signature is shown when
     * the viewed user is not the logged-in account.
     */
    private HttpStruct.Teacher mTeacher;

    /**
     * Compared with the logged-in account id to decide where the signature text comes from.
     */
    private Long userid;

    /**
     * Page counter: reset to 0 after a short first page, then increased by one after each reply
     * that parses without an exception.
     */
    private int mpage = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * Starts as the empty list handed to the adapter, but each reply reassigns the field to the
     * newly parsed list.
     */
    private ArrayList<HttpStruct.Commpaper> mDatas=new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Set to PAGE_SIZE after a full first page, or to the adapter's total size after an append.
     */
    private int mCurrentCounter;

    /**
     * Stores the teacher as a Serializable and the id as a primitive long under the keys initView
     * reads back; putLong unboxes userid, so a null id throws here.
     */
    public static final StudentZhuYeFragment newInstance(HttpStruct.Teacher teacher,Long userid) {
        StudentZhuYeFragment fragment = new StudentZhuYeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacher", teacher);
        bundle.putLong("userid",userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Re-reads the signature every time the fragment resumes, so a change to the account's own
     * signature shows without rebuilding the view.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (userid ==AccountHelper.getUserId()) {//如果是自己就取自己的签名
            tv_signature.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getSignature());//签名
        }else {
            tv_signature.setText(mTeacher.signature);//签名
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must have been set through newInstance before the view is created.
        mTeacher = (HttpStruct.Teacher) getArguments().getSerializable("teacher");
        userid=(getArguments().getLong("userid"));
        mRecyclerView.setFocusable(false);

        if (userid ==AccountHelper.getUserId()) {//如果是自己就取自己的签名
            tv_signature.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getSignature());//签名
        }else {
            tv_signature.setText(mTeacher.signature);//签名
        }
        // The adapter has to exist before the request starts, because both callbacks call adapter
        // methods.
        initAdapter();
        getXIZuoData(mpage);



    }

    /**
     * 设置适配器
     */
    private void initAdapter() {
        adapter=new XizuoAdapter(mDatas);
        MyGridLayoutManger manger=new MyGridLayoutManger(getActivity(),4);
        // The loading layout stays as the empty view until a reply or an error replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        manger.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the grid take the full height of its rows, since it cannot scroll by
        // itself.
        manger.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);//适用于RecycleView嵌套ScrollView，不滑动的问题

        manger.setScrollEnabled(false);//禁止滑动
        mRecyclerView.setLayoutManager(manger);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getXIZuoData(final int page){
        // The request is built from the teacher's id and 0.
        HttpRequest.GetUserPushpaper pushpaper=new HttpRequest.GetUserPushpaper(mTeacher.id,0);
        HttpNetwork.getInstance().request(pushpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code==0){
                    // The anonymous TypeToken subclass keeps the generic list type, so Gson can
                    // build Commpaper elements.
                    Type type = new TypeToken<ArrayList<HttpStruct.Commpaper>>() {
                    }.getType();
                    mDatas = response.getData(type);
                    // A null or empty reply shows the empty layout and ends load-more. The
                    // branches below still run after this.
                    if (mDatas == null||mDatas.size()==0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    try {
                        if (mDatas != null&&mDatas.size()>0) {
                            // The count is the size of this reply's list only. For example, 7
                            // items show "7".
                            tv_xizuo_total.setText(mDatas.size() + "");//作品总数
                        }
                        // Fewer than PAGE_SIZE (10) items marks the last page, so load-more is
                        // ended after the data is set.
                        if (mDatas != null && mDatas.size() < PAGE_SIZE) {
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
                            // A full page (10 or more items) completes the current load but leaves
                            // load-more open.
                            if (page == 0) {
                                adapter.setNewData(mDatas);
                                mCurrentCounter = PAGE_SIZE;
                                adapter.loadMoreComplete();

                            } else {
                                if (mDatas != null && mDatas.size() != 0) {
                                    adapter.addData(mDatas);
                                    mCurrentCounter = adapter.getData().size();
                                    adapter.loadMoreComplete();
                                }

                            }

                        }

                        // Skipped if any adapter call above throws, because the catch jumps past
                        // it.
                        mpage++;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {

                    // A non-zero response code only swaps in the empty layout and leaves the
                    // load-more state as it was.
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A network failure shows the error layout and marks the pending load as failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_zhuye;
    }

    /**
     * Binds one work image per item from item_xizuo_image. Its click opens that work's detail
     * screen.
     */
    private class XizuoAdapter extends BaseQuickAdapter<HttpStruct.Commpaper, BaseViewHolder> {
        public XizuoAdapter(List<HttpStruct.Commpaper> datas) {
            super(R.layout.item_xizuo_image, datas);
        }
        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Commpaper item) {
            final ImageView iv_image=helper.getView(R.id.img_xizuo);
            // The image URL is App.IMG_HOST joined with wp_banner; the placeholder shows until
            // Glide finishes loading.
            Glide.with(mContext).load(App.IMG_HOST+item.wp_banner).placeholder(R.mipmap.zhanweitu_rect).into(iv_image);//作品图片
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindCommentDetailActivity.actionStart(mContext,item.id,false,false);
                }
            });
        }
    }
}
