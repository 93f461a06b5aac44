/*
 * Lists the users who follow the signed-in account, one page at a time, with pull-to-refresh and
 * scroll-to-load-more. initView sets up the refresh layout and the list adapter, then fetches page
 * 0. getData asks the server for a page; its callback replaces the adapter's rows on page 0 or
 * appends them on later pages, and advances mpage so onLoadMoreRequested fetches the next one. A
 * refresh switches load-more off, and a load-more switches pull-to-refresh off; every network
 * reply turns pull-to-refresh back on. Each row shows a follower's name, signature, avatar and
 * topic labels, has an unfollow button behind a yes/no dialog, and opens a teacher or student page
 * when tapped.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.base.BaseBackActivity;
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

public class MyFansActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Any page shorter than this is treated as the last one, which ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of rows the adapter held after the latest page was added; a full first page sets it
     * to PAGE_SIZE.
     */
    private int mCurrentCounter;
    private FollowAdapter adapter;
    /**
     * Page number the next load-more will request. getData sets it to the page just fetched plus
     * one, and a refresh resets it to 0.
     */
    private int mpage = 0;
    /**
     * At first this is the list handed to the adapter; getData then points this field at each page
     * parsed from a response.
     */
    private List<HttpStruct.Follow> mDatas = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("我的粉丝");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8,0x9b,0x48));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The first fetch runs only after initAdapter, because the response callback writes into
        // the adapter.
        getData(0);
    }

    private void initAdapter() {
        adapter = new FollowAdapter(mDatas);
        // The loading layout shows while the list is empty, until the first reply swaps in the
        // empty layout or the error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        View view = new View(this);
        view.setBackgroundResource(R.color.index_line);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 10)));
        // This 10dp divider-coloured strip is a header row, so adapter positions are one higher
        // than data indices.
        adapter.addHeaderView(view);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }


    /**
     * Requests one page of fans for the signed-in user, sending the user id and page number as
     * strings; the callbacks below handle the reply.
     */
    public void getData(final int page) {
        HttpRequest.GetFansList httpRequest = new HttpRequest.GetFansList(AccountHelper.getUserId() + "", page + "");
        HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 counts as success. Any other code shows the empty layout and marks
                // the load-more as failed.
                if (response.code == 0) {//查询粉丝列表成功
                    // The anonymous TypeToken subclass keeps the generic type ArrayList<Follow>
                    // for Gson, which a plain class literal would lose to erasure.
                    Type type = new TypeToken<ArrayList<HttpStruct.Follow>>() {
                    }.getType();
                    {
                        mDatas = response.getData(type);
                        // For an empty or null page, the empty view is shown and load-more is
                        // ended. A null page then skips the next check and falls to the else
                        // branch, where only page 0 touches the adapter.
                        if (mDatas == null || mDatas.size() == 0) {
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        }
                        // With PAGE_SIZE 10, a page of 7 items on page 0 replaces the rows and
                        // ends load-more. A page of 7 on page 2 is appended, and load-more also
                        // ends. An empty list lands here too.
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
                            // A full page of 10 on page 0 replaces the rows and leaves load-more
                            // open for page 1; on later pages a full page is appended.
                            if (page == 0) {
                                adapter.setNewData(mDatas);
                                mCurrentCounter = PAGE_SIZE;
                                adapter.loadMoreComplete();
                            } else if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                        // Runs for every successful reply. After page 2 is fetched, the next
                        // load-more asks for page 3. For a short page 0, this overwrites the 0 set
                        // above, giving 1.
                        mpage = page + 1;
                    }
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Both outcomes turn pull-to-refresh back on, since onLoadMoreRequested turned it
                // off, and stop its spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A transport failure shows the network-error layout instead of the empty layout.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());

        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(0);
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off while a page loads so a refresh cannot start in the
        // middle of the request; both getData callbacks switch it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_fans;
    }

    /**
     * Binds each follower record to an item_my_fans row. customDialog holds the dialog opened by
     * the most recent unfollow tap.
     */
    private class FollowAdapter extends BaseQuickAdapter<HttpStruct.Follow, BaseViewHolder> {
        private CustomDialog customDialog;

        public FollowAdapter(List<HttpStruct.Follow> data) {
            super(R.layout.item_my_fans, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Follow item) {
            // Records with no base info are not bound.
            if (item.baseinfo == null) return;
            helper.setText(R.id.tv_teacher_name, item.baseinfo.getUname())
                    .setText(R.id.tv_introduce, item.baseinfo.getSignature());
            //加载头像
            ImageView imageView = (ImageView) helper.getView(R.id.image_head);
            // The avatar URL is App.IMG_HOST followed by the stored head-image path.
            GlideUtils.loadRoundImage(imageView, App.IMG_HOST + item.baseinfo.getHeadimg());

            LinearLayout lin_label = (LinearLayout) helper.getView(R.id.lin_label);
            // A recycled row may still hold another follower's labels, so those are removed before
            // the new ones are added.
            lin_label.removeAllViews();
            // With four or more directions, only the first four are shown, followed by a "..."
            // label. Four directions and six directions both give four labels plus "...". Empty
            // names are skipped but still count toward the four.
            if (item.direction.size() >= 4) {
                for (int i = 0; i < 4; i++) {
                    if (item.direction.get(i).tcate_name == null || item.direction.get(i).tcate_name.isEmpty()) {
                        continue;
                    }
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(5, 0, 5, 0);
                    textView.setTextSize(10);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 14));
                    mParams.setMargins(DisplayUtils.dp2px(mContext, 5), 0, 0, 0);
                    textView.setLayoutParams(mParams);
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.fillet_textview_red);
                    textView.setText(item.direction.get(i).tcate_name);
                    lin_label.addView(textView);
                }

                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(5, 0, 5, 0);
                textView.setTextSize(10);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 14));
                mParams.setMargins(DisplayUtils.dp2px(mContext, 5), 0, 0, 0);
                textView.setLayoutParams(mParams);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.fillet_textview_red);
                textView.setText("...");
                lin_label.addView(textView);
            } else {
                // With fewer than four directions, each non-empty name becomes a label and no
                // "..." is added.
                for (int i = 0; i < item.direction.size(); i++) {
                    if (item.direction.get(i).tcate_name == null || item.direction.get(i).tcate_name.isEmpty()) {
                        continue;
                    }
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(5, 0, 5, 0);
                    textView.setTextSize(10);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 14));
                    mParams.setMargins(DisplayUtils.dp2px(mContext, 5), 0, 0, 0);
                    textView.setLayoutParams(mParams);
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.fillet_textview_red);
                    textView.setText(item.direction.get(i).tcate_name);
                    lin_label.addView(textView);
                }
            }

            //取消关注
            helper.getView(R.id.btn_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("是否取消该关注?");
                    customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Confirming sends a CollectUser request with the signed-in user's id
                            // and this row's user id.
                            HttpRequest.CollectUser userRequest = new HttpRequest.CollectUser(AccountHelper.getUserId(), item.baseinfo.getId() + "");
                            HttpNetwork.getInstance().request(userRequest, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Only code 1 counts as success here, unlike the list query,
                                    // which expects 0. Any other code leaves the dialog open.
                                    if (response.code == 1) {
                                        ToastUtil.showToast(response.message);
                                        // The row is found by its item when the reply arrives;
                                        // adapter positions add the header row.
                                        int index = mData.indexOf(item);
                                        if (index >= 0) {
                                            mData.remove(index);
                                            notifyItemRemoved(index + getHeaderLayoutCount());
                                            // Rebinds the rows from the removed position onward so
                                            // their positions stay current.
                                            notifyItemRangeChanged(index + getHeaderLayoutCount(), getItemCount());
                                        }
                                        customDialog.dismiss();
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String error) {
                                    // A network failure shows only a toast; the dialog stays open.
                                    ToastUtil.showToast("操作失败!");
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
                public void onClick(View view) {
                    position = helper.getAdapterPosition();
                    // Usertype "1" opens the teacher page with a Teacher built from this row's
                    // fields; any other value, including null, opens the student page with the
                    // user id.
                    if ("1".equals(item.baseinfo.getUsertype())) {
                        HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                        teacher.id = item.baseinfo.getId() + "";
                        teacher.direction = item.direction;
                        teacher.headimg = item.baseinfo.getHeadimg();
                        teacher.signature = item.baseinfo.getSignature();
                        teacher.level_name = item.baseinfo.getLevel_name();
                        teacher.uname = item.baseinfo.getUname();
                        Intent intent = new Intent(mContext, TeacherPageActivity.class);
                        intent.putExtra("teacher", teacher);
                        // Request code 100. onActivityResult below only passes results on to the
                        // superclass.
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(mContext, NewStudentPageActivity.class);
                        intent.putExtra("uid", item.baseinfo.getId());
                        startActivityForResult(intent, 100);
                    }
                }
            });
        }
    }

    private int position = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
