/*
 * Lists the users the current account follows, either teachers or students depending on mType, as
 * a paged list with load-more. getData fetches one page per call, then either replaces or appends
 * the adapter's data and advances mpage so the next load-more asks for the following page. Tapping
 * a row records its adapter position and opens a profile page for a result; a result saying the
 * user is no longer followed removes that row. The follow button asks for confirmation and removes
 * the row once the server accepts.
 */
package com.dorleno.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private FollowAdapter adapter;
    /**
     * Page length; a non-null reply shorter than this is taken as the last page and ends
     * load-more.
     */
    private final static int PAGE_SIZE =10;
    /**
     * Number of rows the adapter holds after the latest load.
     */
    private int mCurrentCounter;
    /**
     * Next page index to request; a first-page reply resets it to 0 and then raises it to 1, and
     * each later successful reply raises it by one.
     */
    private int mpage=0;
    /**
     * Starts as the empty list handed to the adapter; each successful reply reassigns it to the
     * freshly parsed page.
     */
    private List<HttpStruct.Follow> mDatas=new ArrayList<>();
    //1表示关注老师，其他表示关注学生
    private int mType;
    /**
     * Adapter position of the last tapped row, header included; onActivityResult reads it back to
     * drop that row.
     */
    private int position=0;

    /**
     * Used by the system to recreate a page; mType comes back from the arguments.
     */
    public FollowFragment() {
    }

    /**
     * Keeps the type both in the field and in the arguments, so initView restores the same value
     * whether this instance or one recreated by the system runs it.
     */
    public FollowFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled. An is_follow extra of 0 removes the row; a missing
        // extra defaults to 1 and keeps it.
        if(resultCode==101){
            int isFollow=data.getIntExtra("is_follow",1);

            if (isFollow==0){
                // Minus 1 drops the header: the first user sits at adapter position 1 and at list
                // index 0. position already counts the header, so the adapter is told position.
                adapter.getData().remove(position-1);
                adapter.notifyItemRemoved(position);
                // Rebinding from position to the end refreshes the rows below, each of whose
                // adapter positions has shifted down by one.
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_norefresh_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system keeps its type in the arguments.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        // The list's own size does not depend on its row count, so inserts and removals need not
        // re-measure it.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter must exist before getData(0) runs, since that call's callbacks write to it.
        initAdapter();
        getData(0);
    }

    private void initAdapter() {
        adapter = new FollowAdapter(mDatas);
        // Shows a loading layout in the list's parent until the first reply swaps it out.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // A 10 dp white spacer, added as the only header, shifts each user row to adapter position
        // index + 1.
        View header = new View(getContext());
        header.setBackgroundResource(R.color.white);
        LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 10));
        header.setLayoutParams(mParams);
        adapter.addHeaderView(header);

        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    public void getData(int index) {
        // Sends the account's user id, the follow type and the page index, all as strings.
        final HttpRequest.GetCollectUser user=new HttpRequest.GetCollectUser(""+ AccountHelper.getUserId(),""+mType,""+index);
        HttpNetwork.getInstance().request(user, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if(responsePacket.code==0){
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson can
                    // parse the reply into ArrayList<HttpStruct.Follow>.
                    Type type=(new TypeToken<ArrayList<HttpStruct.Follow>>() {
                    }).getType();
                    mDatas= responsePacket.getData(type);


                    // A null or empty page shows the empty layout and closes load-more.
                    if((mDatas==null||mDatas.size()==0)){
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A non-null page shorter than PAGE_SIZE is the last one: page 0 replaces the
                    // data and a later page is appended, and either way load-more ends. Example: 7
                    // rows on page 0 go in through setNewData, mpage goes from 0 to 1, and no
                    // further page is requested.
                    if(mDatas!=null&&mDatas.size()<PAGE_SIZE){
                        if(index==0){
                            adapter.setNewData(mDatas);
                            mpage=0;
                        }else{
                            adapter.addData(mDatas);
                            mCurrentCounter=adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                else{
                        // Otherwise page 0 replaces the data and leaves load-more open, while a
                        // later page is appended only if it is non-empty. Example: 10 rows on page
                        // 0 set mCurrentCounter to 10 and mpage to 1, so the next load-more asks
                        // for page 1.
                        if(index==0){
                            adapter.setNewData(mDatas);
                            mpage=0;
                            mCurrentCounter=PAGE_SIZE;
                            adapter.loadMoreComplete();
                        }
                        else if(mDatas!=null&&mDatas.size()!=0){
                            adapter.addData(mDatas);
                            mCurrentCounter=adapter.getData().size();
                            adapter.loadMoreComplete();
                        }

                    }
                    // Runs after every reply with code 0, so a reply to page 2 makes the next
                    // request ask for page 3.
                    mpage++;

                }
                else {
                    // A nonzero code shows the empty layout and marks the load-more attempt as
                    // failed.
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // After any reply, this replaces the loading layout from initAdapter with the
                // empty layout; the adapter shows it only while it holds no rows.
                adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String error) {
                // A network failure shows the network-error layout instead and marks load-more as
                // failed.
                adapter.setEmptyView(R.layout.network_error,(ViewGroup)mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });

    }




    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page stored in mpage, which the last successful reply advanced.
        getData(mpage);
    }

    /**
     * Declared as an inner class, so it can read mType and position and call the fragment's
     * startActivityForResult, which sends the result back to this fragment.
     */
    private class FollowAdapter extends BaseQuickAdapter<HttpStruct.Follow, BaseViewHolder> {
        /**
         * Holds the dialog from the latest follow-button tap, so its yes and no callbacks can
         * dismiss it.
         */
        private CustomDialog customDialog;

        public FollowAdapter(List<HttpStruct.Follow> mDatas) {
            super(R.layout.item_my_follow, mDatas);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Follow item) {
            // A row without baseinfo returns here, before any text, tag or click listener is set
            // on it.
            if (item.baseinfo==null){
                return;
            }

            helper.setText(R.id.tv_teacher_name,item.baseinfo.getUname());
            if(item.baseinfo.getSignature()==null||item.baseinfo.getSignature().length()==0){
                helper.setText(R.id.tv_introduce,"此人很懒还没有签名");
            }
            else{
                helper.setText(R.id.tv_introduce,item.baseinfo.getSignature());
            }

            ImageView img_avatar=helper.getView(R.id.image_head);
            GlideUtils.loadRoundImage(img_avatar, App.IMG_HOST + item.baseinfo.getHeadimg());
            if("1".equals(item.baseinfo.getUsertype())){
                LinearLayout linLabel=helper.getView(R.id.lin_label);
                // Rows are reused, so the previous item's tags are cleared before new ones are
                // added.
                linLabel.removeAllViews();
                // More than three directions: the first three names plus an ellipsis tag; three or
                // fewer show every name. Example: five directions give three name tags and the
                // ellipsis, and a blank name among the first three is skipped, leaving fewer tags.
                if(item.direction.size()>3){

                    for(int i=0;i<3;i++){
                        if(item.direction.get(i).tcate_name==null||item.direction.get(i).tcate_name.isEmpty()){
                            continue;
                        }
                        TextView mTextView = new TextView(mContext);
                        mTextView.setGravity(Gravity.CENTER);
                        mTextView.setPadding(5, 0, 5, 0);
                        mTextView.setTextSize(10);
                        // Each tag is 14 dp tall and as wide as its text, with a 5 dp gap on its
                        // left.
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 14));
                        mParams.setMargins(DisplayUtils.dp2px(mContext, 5), 0, 0, 0);
                        mTextView.setLayoutParams(mParams);
                        mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTextView.setBackgroundResource(R.drawable.fillet_textview_red);
                        mTextView.setText(item.direction.get(i).tcate_name);
                        linLabel.addView(mTextView);
                    }
                    TextView mTextView = new TextView(mContext);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setPadding(5, 0, 5, 0);
                    mTextView.setTextSize(10);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 14));
                    mParams.setMargins(DisplayUtils.dp2px(mContext, 5), 0, 0, 0);
                    mTextView.setLayoutParams(mParams);
                    mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    mTextView.setBackgroundResource(R.drawable.fillet_textview_red);
                    mTextView.setText("  ···  ");
                    linLabel.addView(mTextView);
                }
                else{
                    for(int i=0;i<item.direction.size();i++){
                        if(item.direction.get(i).tcate_name==null||item.direction.get(i).tcate_name.isEmpty()){
                            continue;
                        }
                        TextView mTextView = new TextView(mContext);
                        mTextView.setGravity(Gravity.CENTER);
                        mTextView.setPadding(5, 0, 5, 0);
                        mTextView.setTextSize(10);
                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 14));
                        mParams.setMargins(DisplayUtils.dp2px(mContext, 5), 0, 0, 0);
                        mTextView.setLayoutParams(mParams);
                        mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTextView.setBackgroundResource(R.drawable.fillet_textview_red);
                        mTextView.setText(item.direction.get(i).tcate_name);
                        linLabel.addView(mTextView);
                    }
                }
            }



            // Each bind attaches a new listener, replacing the one left by the row's previous
            // item.
            helper.getView(R.id.btn_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("是否取消该关注?");
                    customDialog.setYesOnclickListener("是",new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Sends the account's user id and the followed user's id.
                            HttpRequest.CollectUser user=new HttpRequest.CollectUser(AccountHelper.getUserId(),""+item.baseinfo.getId());
                            HttpNetwork.getInstance().request(user, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                                    // Only reply code 1 shows the server message, removes the row
                                    // and closes the dialog; any other code leaves the dialog open
                                    // and shows nothing.
                                    if(responsePacket.code==1){
                                        Toast.makeText(mContext, responsePacket.message, Toast.LENGTH_SHORT).show();
                                        // The row is found by its item when the reply arrives;
                                        // adapter positions add the single header.
                                        int index = mData.indexOf(item);
                                        if (index >= 0) {
                                            mData.remove(index);
                                            notifyItemRemoved(index + 1);
                                            notifyItemRangeChanged(index + 1, getItemCount());
                                        }

                                        customDialog.dismiss();
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket requestPacket, String error) {
                                    // A network failure only shows a toast, and the dialog stays
                                    // open.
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
                    // Read at tap time, so it includes the header offset and reflects any earlier
                    // removals.
                    position=helper.getAdapterPosition();

                    // Type 1 opens the teacher page with a Teacher built from this row's fields;
                    // any other type opens the student page with only the user id.
                    if(mType==1){
                        HttpStruct.Teacher teacher=new HttpStruct.Teacher();
                        teacher.id=item.baseinfo.getId()+"";
                        teacher.direction=item.direction;
                        teacher.headimg=item.baseinfo.getHeadimg();
                        teacher.signature=item.baseinfo.getSignature();
                        teacher.level_name=item.baseinfo.getLevel_name();
                        teacher.uname=item.baseinfo.getUname();

                        Intent it = new Intent(mContext, TeacherPageActivity.class);
                        it.putExtra("teacher",teacher);

                        // Both pages use request code 100, but onActivityResult checks only the
                        // result code.
                        startActivityForResult(it,100);
                    }
                    else{
                        Intent intent1 = new Intent(mContext, NewStudentPageActivity.class);
                        intent1.putExtra("uid", item.baseinfo.getId());
                        startActivityForResult(intent1,100);
                    }

                }
            });
        }
    }

}
