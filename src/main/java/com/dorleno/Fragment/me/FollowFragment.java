/*
 * Shows the current user's followed accounts of one kind as a paged list with load-more, lets the
 * user unfollow from a row, and opens the profile of a tapped row. initView reads the kind from
 * the arguments, builds the adapter with a one-row header, and requests page 0. Each successful
 * reply advances mpage, which onLoadMoreRequested sends as the next page. Rows are removed either
 * right after an unfollow reply or in onActivityResult, which relies on the position saved by the
 * row click. Because of the header, adapter positions are one higher than list indexes in both
 * removal paths.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DensityUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * A reply with fewer items than this is taken as the last page and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    private FollowAdapter adapter;
    private int mCurrentCounter;
    /**
     * Index of the next page to request; a page-0 reply resets it to 0 and then increments it, so
     * it is 1 after the first load.
     */
    private int mpage=0;
    /**
     * Starts as the adapter's backing list; each reply reassigns it to the parsed page, which
     * setNewData hands to the adapter for page 0.
     */
    private List<HttpStruct.Follow> mDatas = new ArrayList<>();
    /**
     * Adapter position of the last tapped row, header included; written by the row click and read
     * in onActivityResult to remove that row.
     */
    private int position = 0;
    /**
     * Follow kind sent with every list request; 1 makes a row tap open the teacher page, any other
     * value the student page.
     */
    private int mType;

    /**
     * Used by the system to recreate a page; mType comes back from the arguments.
     */
    public FollowFragment() {
    }

    /**
     * Copies type into the arguments bundle so it survives recreation; initView reads it back from
     * there and overwrites the field.
     */
    public FollowFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_norefresh_recycler_view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any launched page that returns 101 counts; both row
        // clicks start with request code 100.
        switch (resultCode) {//取消关注后删除该项
            case 101:
                // A missing extra defaults to 1, so the row is kept unless the page reports 0.
                // Example: a tapped row at position 3 removes list index 2 and notifies position
                // 3.
                int is_follow = data.getIntExtra("is_follow", 1);
                if (is_follow == 0) {
                    adapter.getData().remove(position - 1);
                    // position already counts the header.
                    adapter.notifyItemRemoved(position);
                    // Rebinds the rows from the removed position onward so their holders pick up
                    // the shifted positions.
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments take precedence over the field, covering both direct construction and
        // recreation.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        // The first request is page 0; its reply sets mpage for later load-more requests.
        getData(0);
    }


    private void initAdapter() {
        adapter = new FollowAdapter(mDatas);
        // The loading layout stays until the first reply swaps in the empty or network-error
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Makes this fragment the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // A 10dp divider added as a header; it occupies adapter position 0, which is why row
        // positions elsewhere are offset by one.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 10)));
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    public void getData(final int page) {
        // All three parameters go out as strings: user id, follow kind and page index.
        HttpRequest.GetCollectUser cmd = new HttpRequest.GetCollectUser("" + AccountHelper.getUserId(), "" + mType, "" + page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The anonymous TypeToken subclass keeps the generic list type for parsing the
                    // reply body.
                    Type listType = new TypeToken<ArrayList<HttpStruct.Follow>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // An empty or missing page shows the empty layout and stops load-more.
                    if (mDatas==null|| mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A short page is the last one: page 0 replaces the data, a later page is
                    // appended, and load-more is ended either way. Example: a page-0 reply of 4
                    // items sets the data, ends load-more, and leaves mpage at 1.
                    if (mDatas!=null&& mDatas.size()<PAGE_SIZE){
                        if (page==0){
                            adapter.setNewData(mDatas);
                            mpage=0;
                        }else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }else {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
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
                    // Advances after every successful reply, including short or empty ones.
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
                // Runs after every reply, so the loading layout is replaced once the server has
                // answered.
                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // mpage is left unchanged here, so the next load-more request asks for the same
                // page again.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());

                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // mpage already points past the last page that loaded.
        getData(mpage);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds one followed account per row and owns the unfollow dialog; it writes the fragment's
     * position and starts the profile pages from the fragment.
     */
    private class FollowAdapter extends BaseQuickAdapter<HttpStruct.Follow, BaseViewHolder> {


        /**
         * Replaced on each follow-button tap; the yes and no callbacks dismiss whichever dialog
         * was created last.
         */
        private CustomDialog customDialog;

        public FollowAdapter(List<HttpStruct.Follow> mData) {
            super(R.layout.item_my_follow, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Follow item) {
            // A row without baseinfo is left unbound, with no avatar, tags or click listeners.
            if (item.baseinfo != null) {
                helper.setText(R.id.tv_teacher_name, item.baseinfo.getUname())
                        .setText(R.id.tv_introduce, item.baseinfo.getSignature());
                final ImageView head_icon = helper.getView(R.id.image_head);
                // Loads the avatar from the API host plus the relative headimg path, cropped to
                // fill and then drawn as a circle.
                Glide.with((Context) mContext)
                        .load("http://api.lessons.example" + item.baseinfo.getHeadimg())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.head_icon)
                        .into(new BitmapImageViewTarget(head_icon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                head_icon.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                LinearLayout ll_label = helper.getView(R.id.lin_label);
                // Holders are recycled, so tags from a previously bound item are cleared before
                // this item's tags are added.
                ll_label.removeAllViews();
                // With more than three directions, the first three entries give up to three tags,
                // skipping empty names, and an ellipsis tag follows. Example: five entries with
                // the second one empty give two tags plus the ellipsis.
                if (item.direction.size()>3){
                    for (int i=0;i<3;i++){
                        if (item.direction.get(i).tcate_name!=null&&!item.direction.get(i).tcate_name.isEmpty()){
                            TextView text=new TextView(mContext);
                            text.setGravity(Gravity.CENTER);
                            text.setPadding(5,0,5,0);
                            text.setTextSize(10);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 14));
                            lp.setMargins(DensityUtils.dp2px(mContext, 5), 0, 0, 0);
                            text.setLayoutParams(lp);
                            text.setTextColor(mContext.getResources().getColor(R.color.white));
                            text.setBackgroundResource(R.drawable.fillet_textview_red);
                            text.setText(item.direction.get(i).tcate_name);
                            ll_label.addView(text);
                        }
                    }
                    TextView text=new TextView(mContext);
                    text.setGravity(Gravity.CENTER);
                    text.setPadding(5,0,5,0);
                    text.setTextSize(10);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 14));
                    lp.setMargins(DensityUtils.dp2px(mContext, 5), 0, 0, 0);
                    text.setLayoutParams(lp);
                    text.setTextColor(mContext.getResources().getColor(R.color.white));
                    text.setBackgroundResource(R.drawable.fillet_textview_red);
                    text.setText("  ···  ");
                    ll_label.addView(text);
                }else {
                    // With three or fewer directions, each entry with a non-empty name gets one
                    // tag and no ellipsis is added.
                    for (int i=0;i<item.direction.size();i++){
                        if (item.direction.get(i).tcate_name!=null&&!item.direction.get(i).tcate_name.isEmpty()){
                            TextView text=new TextView(mContext);
                            text.setGravity(Gravity.CENTER);
                            text.setPadding(5,0,5,0);
                            text.setTextSize(10);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 14));
                            lp.setMargins(DensityUtils.dp2px(mContext, 5), 0, 0, 0);
                            text.setLayoutParams(lp);
                            text.setTextColor(mContext.getResources().getColor(R.color.white));
                            text.setBackgroundResource(R.drawable.fillet_textview_red);
                            text.setText(item.direction.get(i).tcate_name);
                            ll_label.addView(text);
                        }
                    }
                }
                helper.getView(R.id.btn_follow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog per tap; the yes handler sends the unfollow request and the
                        // dialog closes only on success.
                        customDialog = new CustomDialog(mContext);
                        customDialog.setMessage("是否取消该关注?");
                        customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // Sends the current user id and the followed account's id.
                                HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), item.baseinfo.getId() + "");
                                HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                    @Override
                                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                        // Code 1 counts as success here, while the list request
                                        // treats 0 as success; any other code leaves the dialog
                                        // open with no message.
                                        if (response.code == 1) {
                                            Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                                            // getLayoutPosition counts the header row, so
                                            // subtracting 1 gives the index in mData and the
                                            // position itself is the removed row.
                                            mData.remove(helper.getLayoutPosition() - 1);
                                            notifyItemRemoved(helper.getLayoutPosition());
                                            notifyItemRangeChanged(helper.getLayoutPosition(),getItemCount());
                                            customDialog.dismiss();
                                        }
                                    }
                                }, new HttpNetwork.NetErrorCallback() {
                                    @Override
                                    public void onError(HttpRequestPacket request, String errorMsg) {
                                        // The dialog stays open after a failure, so the user can
                                        // tap yes again.
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                            }
                        });
                        customDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved before the launch so onActivityResult can remove this row if the
                        // page reports an unfollow.
                        position = helper.getAdapterPosition();
                        if (mType == 1) {
                            // Copies the row's base info and directions into a Teacher that is
                            // passed to the teacher page.
                            HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                            teacher.id = item.baseinfo.getId() + "";
                            teacher.direction = item.direction;
                            teacher.headimg = item.baseinfo.getHeadimg();
                            teacher.signature = item.baseinfo.getSignature();
                            teacher.level_name = item.baseinfo.getLevel_name();
                            teacher.uname = item.baseinfo.getUname();
                            Intent intent = new Intent(mContext, TeacherpageActivity.class);
                            intent.putExtra("teacher", teacher);
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent(mContext, NewStudentPageActivity.class);
                            // The student page receives only the account id.
                            intent.putExtra("uid", item.baseinfo.getId());
                            startActivityForResult(intent, 100);
                        }
                    }
                });
            }
        }
    }
}
