/*
 * Shows a paged, pull-to-refresh list of work papers from the server and lets permitted users pick
 * images to start an upload. initView requests page 0, sets the publish button's visibility,
 * builds the adapter and registers a broadcast receiver that reloads page 0 after an upload.
 * getDatas is the single fetch path used by refresh, load-more and the receiver; its callback
 * replaces or appends adapter data and advances mpage. The publish button opens the image picker,
 * and picker results go to one of two upload screens chosen by user type.
 */
package com.dorleno.Fragment.homepage.teachersaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorleno.Fragment.comment.adapter.FindCommentAdapter;
import com.dorleno.activity.comment.upload.UploadActivity;
import com.dorleno.activity.comment.upload.UploadTeacherSaidActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own load-more, refresh and click listener, so adapter, swipe-layout and
 * button callbacks all arrive at methods of this class.
 */
public class TeacherSaidActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.rv_list) RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_publish)
    TextView tv_publish;

    private FindCommentAdapter adapter;
    /**
     * Request code for the image grid, checked again in onActivityResult before its result is
     * used.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ArrayList<ImageItem> images = null;
    /**
     * Passed to the picker as its selection limit, so at most nine images can be chosen at once.
     */
    private int maxImgCount = 9;
    private ImageWatcher mImageWatcher;

    /**
     * Zero-based number of the next page to request. Refresh resets it to 0, and so does any
     * successful first page.
     */
    private int mpage = 0;
    /**
     * Holds only the most recently parsed page, since each successful response reassigns it; the
     * adapter is first built with this initially empty list.
     */
    private List<HttpStruct.WorkPaper> workPapers = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeacherSaidActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teachersaid;
    }

    @Override
    protected void initView() {
        setTopTitle( "名师说");
        // The response callback uses adapter, which initAdapter sets later in this method, so the
        // response must be delivered after initView has returned.
        getDatas(mpage);
        // Must be assigned before initAdapter, which hands this watcher to the adapter.
        mImageWatcher = (ImageWatcher) findViewById(R.id.imageWatcher);

        // The button shows for logged-out users and for usertype "1", and is hidden for any other
        // logged-in type; onClick then sends users with no id to the login screen.
        if (AccountHelper.isLogin()) {
            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                tv_publish.setVisibility(View.VISIBLE);
            }else{
                tv_publish.setVisibility(View.GONE);
            }
        }else {
            tv_publish.setVisibility(View.VISIBLE);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // Paired with unregisterReceiver in onDestroy; only broadcasts with the "UploadSucceed"
        // action reach it.
        uploadSucceedReceiver = new UploadSucceedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UploadSucceed");
        registerReceiver(uploadSucceedReceiver, filter);
    }

    public void getDatas(int nextpage) {
        // The user id and page number are sent as strings, together with the fixed argument "2".
        HttpRequest.GetWorkPaperList cmd = new HttpRequest.GetWorkPaperList(AccountHelper.getUserId()+"",nextpage + "","2");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A page with fewer than 10 items counts as the last one. Example: page 0 returns
                // 7 items, so the list is replaced, load-more ends and mpage goes 0 to 1; page 2
                // returning 10 items is appended and mpage goes 2 to 3.
                if (response.code == 0){
                    Gson gson = new Gson();
                    workPapers = gson.fromJson(response.data, new TypeToken<List<HttpStruct.WorkPaper>>(){}.getType());
                    // A null or empty page shows the empty layout and stops further load-more
                    // requests.
                    if (workPapers == null || workPapers.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    if (workPapers != null && workPapers.size() < 10) {
                        if (nextpage == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                        }else {
                            adapter.addData(workPapers);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }else if (nextpage == 0) {
                        adapter.setNewData(workPapers);
                        mpage = 0;
                        adapter.loadMoreComplete();
                    }else if (workPapers != null && workPapers.size() != 0) {
                        adapter.addData(workPapers);
                        adapter.loadMoreComplete();
                    }
                    // Runs after every successful response, including an empty page, so mpage is
                    // always one past the page just received.
                    mpage++;
                }else{
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
                // Re-enables swiping, which onLoadMoreRequested turns off, and clears the refresh
                // spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // Shows the network-error layout; loadMoreFail marks the load as failed rather
                // than finished, so it can be tried again.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initAdapter() {
        adapter = new FindCommentAdapter(this,workPapers,mImageWatcher);
        // The loading layout stays until the first response replaces the data or sets another
        // empty view.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getDatas(0);
        // The spinner is stopped at once instead of waiting for the response; the callback clears
        // it again when the data arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swiping is disabled so a refresh cannot start while this page loads; both callbacks
        // enable it again.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mpage);
    }

    /**
     * 图片选择
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode. 109 and RESULT_CODE_BACK are result codes
        // sent back by the launched screens; the picker cases also check the request code.
        switch (resultCode) {
            case 109:
                //购买后重绘
                String isbuy = data.getStringExtra("isbuy");
                if ("1".equals(isbuy)) {
                    // Marks the first teacher_comment of the item at the adapter's getItemNum()
                    // position as bought, then redraws the list.
                    HttpStruct.WorkPaper workPaper = (HttpStruct.WorkPaper) (adapter.getItem(adapter.getItemNum()));
                    workPaper.teacher_comment.get(0).is_buy = "1";
                    adapter.notifyDataSetChanged();
                }
                break;

            case ImagePicker.RESULT_CODE_ITEMS:
                // Images from the grid go to UploadTeacherSaidActivity for usertype "1" and to
                // UploadActivity for usertype "2"; any other type starts nothing.
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            UploadTeacherSaidActivity.actionStart(TeacherSaidActivity.this,images);
                        }else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            UploadActivity.actionStart(TeacherSaidActivity.this,images);
                        }
                    }
                }
                break;
            // Same routing as above, for images returned from the preview screen under the
            // "extra_image_items" key.
            case ImagePicker.RESULT_CODE_BACK:
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (images != null) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            UploadTeacherSaidActivity.actionStart(TeacherSaidActivity.this,images);
                        }else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            UploadActivity.actionStart(TeacherSaidActivity.this,images);
                        }
                    }
                }
                break;

            default:
                break;

        }
    }


    private UploadSucceedReceiver uploadSucceedReceiver;
    /**
     * Reloads page 0 only when the "UploadSucceed" extra is 1; a missing extra reads as 0 and is
     * ignored, and a successful reload resets mpage.
     */
    public class UploadSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int uploadSucceed = intent.getIntExtra("UploadSucceed", 0);
            if (uploadSucceed == 1) {
                getDatas(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so the receiver no longer fires after the
        // activity is destroyed.
        unregisterReceiver(uploadSucceedReceiver);
    }

    @OnClick(R.id.tv_publish)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                // Users with no id go to login; usertype "1" whose userstatus is not "2" gets a
                // wait-for-review toast; everyone else opens the picker.
                if (AccountHelper.getUserBaseInfo().getBaseinfo().getId() == null) {
                    Login.actionStart(this);
                } else if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && !"2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {
                    ToastUtil.showToast("请等待审核通过");
                }
                else {
                    // Settings go on the shared ImagePicker instance before the grid opens:
                    // multi-select up to maxImgCount, camera shown, cropping off.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(true);
                    imagePicker.setSelectLimit(maxImgCount);
                    imagePicker.setImageLoader(new GlideUploadImageLoader());
                    imagePicker.setShowCamera(true);
                    imagePicker.setCrop(false);
                    imagePicker.setSaveRectangle(true);
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                    imagePicker.setFocusWidth(800);
                    imagePicker.setFocusHeight(800);
                    imagePicker.setOutPutX(1000);
                    imagePicker.setOutPutY(1000);

                    Intent intent = new Intent(TeacherSaidActivity.this, ImageGridActivity.class);
                    // The chosen images come back through onActivityResult with
                    // ImagePicker.RESULT_CODE_ITEMS and REQUEST_CODE_SELECT.
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
                break;
            default:
                break;
        }
    }

}
