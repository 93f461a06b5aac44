/*
 * Shows a paged discussion list of work papers and lets users publish new ones with images.
 * initView requests page 0, sets up the refresh layout and the adapter, and registers a receiver
 * that reloads page 0 when an upload broadcast arrives; onDestroy unregisters it. getDatas feeds
 * each response into the adapter and advances mpage, which pull-to-refresh resets and load-more
 * reuses. The publish button either sends a signed-out user to login or opens a multi-select image
 * picker, and the picker's result starts an upload screen chosen by user type.
 */
package com.dorleno.Fragment.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorleno.Fragment.comment.adapter.FindCommentAdapter;
import com.dorleno.Fragment.comment.upload.UploadActivity;
import com.dorleno.Fragment.comment.upload.UploadTeacherSaidActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.BaseFragment;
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
 * 讨论区
 */

public class FindCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    public static final int IMAGE_ITEM_ADD = -1;
    /*** 选择图片*/
    public static final int REQUEST_CODE_SELECT = 100;
    /*** 预览*/
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Last batch of images returned by the picker; it is passed straight to the upload screen.
     */
    private ArrayList<ImageItem> images = null;
    private int maxImgCount = 9;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    private ImageWatcher mImageWatcher;
    private FindCommentAdapter adapter;
    /**
     * Next page to request. It is reset to 0 on refresh and incremented after every successful
     * response, so load-more asks for the page after the last one loaded.
     */
    private int mpage = 0;
    /**
     * Replaced by each parsed response, so after the first load it holds only the most recent
     * page, not the adapter's whole list.
     */
    private List<HttpStruct.WorkPaper> workPapers = new ArrayList<HttpStruct.WorkPaper>();
    /**
     * Registered in initView and unregistered in onDestroy; the two must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private UploadSucceedReceiver uploadSucceedReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The response callback uses adapter, which initAdapter creates further down, so the
        // callback must not run before initView finishes.
        getDatas(mpage);
        //图片查看
        mImageWatcher = (ImageWatcher) getActivity().findViewById(R.id.imageWatcher);
        // Publishing is shown to signed-out users, whose click then leads to login, and to
        // students; any other user type, teachers included, has the button hidden.
        if (AccountHelper.isLogin()){//登陆了
            if (AccountHelper.getUser().getUsertype() == 2){//学生
                tv_publish.setVisibility(View.VISIBLE);
            }else {//老师
                tv_publish.setVisibility(View.GONE);
            }
        }else {//登出
            tv_publish.setVisibility(View.VISIBLE);
        }
        //为SwipeRefreshLayout设置监听事件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //为SwipeRefreshLayout设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        uploadSucceedReceiver = new UploadSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UploadSucceed");
        // Listens on the hosting context for the "UploadSucceed" action; UploadSucceedReceiver
        // decides whether to reload.
        mContext.registerReceiver(uploadSucceedReceiver, intentFilter);
    }

    private void initAdapter() {
        adapter = new FindCommentAdapter(getActivity(), workPapers, mImageWatcher);
        // Shows the loading layout inside the recycler view's parent until the first response
        // swaps in the data, an empty view or an error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup)mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    //获取列表
    public void getDatas(final int page) {
        // Requests the work-paper list for the current user and the given page number, both sent
        // as strings.
        HttpRequest.GetWorkPaperList cmd = new HttpRequest.GetWorkPaperList("" + AccountHelper.getUserId(), "" + page, "1");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {//判断请求是否成功
                    Gson gson = new Gson();
                    // Deserialises the response's data JSON as a list of WorkPaper; this replaces
                    // the field rather than appending to it.
                    workPapers = gson.fromJson(response.data, new TypeToken<List<HttpStruct.WorkPaper>>() {
                    }.getType());
                    // An empty or null result shows the empty view and ends load-more, and the
                    // branches below still run for the same list.
                    if (workPapers == null || workPapers.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than 10 items is taken as the last page. Example: page 0 with 10 items
                    // goes to the else branch and leaves load-more open; a following page with 4
                    // items is appended and load-more is ended.
                    if (workPapers != null && workPapers.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                        } else {
                            adapter.addData(workPapers);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page 0 replaces the data, and a full later page is appended. A
                        // null list on page 0 also reaches here and is passed to setNewData.
                        if (page == 0) {
                            adapter.setNewData(workPapers);
                            mpage = 0;
                            adapter.loadMoreComplete();
                        } else {
                            if (workPapers != null && workPapers.size() != 0) {
                                adapter.addData(workPapers);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Advances after every successful response, even an empty one. For example,
                    // page 0 with 0 items sets mpage to 0 above and then leaves it at 1.
                    mpage++;
                } else {
                    // A non-zero code shows the empty view and stops load-more without changing
                    // mpage.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
                // Re-enables pull-to-refresh, which onLoadMoreRequested disabled while a page was
                // loading.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A network failure shows the error layout and marks load-more as failed, leaving
                // mpage unchanged so a retry requests the same page.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup)mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Clears the list from the last response and the recycler's child views, then shows the
        // loading layout while page 0 is requested again.
        if (workPapers != null) {
            workPapers.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());
        mpage = 0;
        // Load-more is switched off here, so scrolling cannot request a later page while the
        // refresh is in flight.
        adapter.setEnableLoadMore(false);
        getDatas(mpage);
        // The spinner is hidden right away; the callbacks hide it again when the response arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until a callback re-enables it, so a refresh cannot reset
        // mpage during a load.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mpage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the picker's result code first and then checks the request code, so a result
        // only counts when it came from the matching request.
        switch (resultCode) {
            case ImagePicker.RESULT_CODE_ITEMS:
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null){
                        // Usertype 1 goes to the teacher upload screen and 2 to the student one;
                        // any other type starts nothing.
                        if (AccountHelper.getUser().getUsertype() == 1){//老师
                            UploadTeacherSaidActivity.actionStart(mContext,images);
                        }else if (AccountHelper.getUser().getUsertype() == 2){//学生
                            UploadActivity.actionStart(mContext,images);
                        }
                    }
                }
                break;
            case ImagePicker.RESULT_CODE_BACK:
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    // Returning from preview reads the image list under EXTRA_IMAGE_ITEMS rather
                    // than EXTRA_RESULT_ITEMS.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null){
                        if (AccountHelper.getUser().getUsertype() == 1){//老师
                            UploadTeacherSaidActivity.actionStart(mContext,images);
                        }else if (AccountHelper.getUser().getUsertype() == 2){//学生
                            UploadActivity.actionStart(mContext,images);
                        }
                    }
                }
                break;
            // Result code 109 carries an isbuy extra. On "1", the item at the position that
            // adapter.getItemNum() reports has its first teacher comment marked as bought, and the
            // list redraws.
            case 109:
                String isbuy = data.getStringExtra("isbuy");
                if ("1".equals(isbuy)) {
                    HttpStruct.WorkPaper workPaper = (HttpStruct.WorkPaper) adapter.getItem(adapter.getItemNum());
                    workPaper.teacher_comment.get(0).is_buy = "1";
                    adapter.notifyDataSetChanged();
                }
            default:
                break;
        }
    }

    public class UploadSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an int extra of 1 triggers a reload, and a missing extra reads as 0 and is
            // ignored. The reload starts from page 0 and replaces the adapter's data.
            if (intent.getIntExtra("UploadSucceed", 0) == 1) {
                getDatas(0);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(uploadSucceedReceiver);
    }

    @OnClick({R.id.tv_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_publish:
                // A user whose id is null is treated as signed out and sent to login.
                if (AccountHelper.getUser().getId() == null){
                    Login.actionStart(mContext);
                }else {
                    // A teacher may publish only when their status is "2"; otherwise a toast asks
                    // them to wait for review approval.
                    if (AccountHelper.getUser().getUsertype() == 1 && !"2".equals(AccountHelper.getUser().getUserstatus())) {
                        ToastUtil.showToast("请等待审核通过");
                    } else {
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setMultiMode(true);//设置图片为多选模式
                        // At most maxImgCount (9) images may be picked, with the camera offered as
                        // a source and cropping turned off.
                        imagePicker.setSelectLimit(maxImgCount);//设置最大图片选择数目
                        imagePicker.setImageLoader(new GlideUploadImageLoader());//设置图片加载器
                        imagePicker.setShowCamera(true);//显示拍照按钮
                        imagePicker.setCrop(false);//设置是否需要裁剪
                        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
                        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                        imagePicker.setFocusWidth(800);
                        imagePicker.setFocusHeight(800);
                        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
                        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        // The picked images come back through onActivityResult with
                        // REQUEST_CODE_SELECT.
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                }
                break;
            default:
                break;
        }
    }
}
