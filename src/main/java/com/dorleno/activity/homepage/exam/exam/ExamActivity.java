/*
 * Shows an exam's HTML content and, unless the launch type is "1", lets the user attach up to
 * three images and submit them as an answer. initView reads the intent extras, sets up the views
 * and the image grid, and then calls getData to render the content and the deadline hint. Tapping
 * the add tile opens a camera-or-gallery picker (request 100), and tapping an image opens
 * preview/delete (request 101). onActivityResult keeps selImageList and files in step. Submitting
 * runs uploadImage, then gainToken (which fetches a token only if none is cached), then
 * updateAnswer (a multipart upload) and finally UploadInfo, with the shared progress dialog open
 * across those calls.
 */
package com.dorleno.activity.homepage.exam.exam;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.imageadapter.ImagePickerAdapter;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.application.BaseApplication;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles both the submit button click, wired by ExamActivity_ViewBinding, and image-tile taps
 * coming from ImagePickerAdapter.
 */
public class ExamActivity extends BaseBackActivity implements View.OnClickListener ,ImagePickerAdapter.OnRecyclerViewItemClickListener{

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    @BindView(R.id.ll_upload_paper)
    LinearLayout ll_upload_paper;

    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_payment)
    TextView tv_payment;

    /**
     * The adapter displays this list, and files mirrors it as File objects for upload, rebuilt
     * whenever the list changes.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();// 当前已选中的图片
    private ImagePickerAdapter imgaeAdapter;
    /**
     * Caps the total selection, so the picker is allowed maxImgCount minus the images already
     * chosen; for example, with 1 selected the user may pick 2 more.
     */
    private int maxImgCount = 3;//图片限制
    private List<File> files = new ArrayList<>();//用于上传试卷图片
    private HttpStruct.ExamContentDetail examContentDetail;
    private HttpStruct.ExamPaperList examPaper;
    private String type = "";//为"1"时只查看，不上传试卷
    /**
     * Created in uploadImage and dismissed by the network callbacks that end the submission.
     */
    private ProgressDialog dialog;

    /**
     * Launches without an examPaper extra, so examPaper is read back as null in initView.
     */
    public static void actionStart(Context context, HttpStruct.ExamContentDetail examContentDetail,String type) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examContentDetail", examContentDetail);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Passes examPaper, which getData needs for the deadline and UploadInfo needs for the
     * submission ids.
     */
    public static void actionStart(Context context, HttpStruct.ExamContentDetail examContentDetail,HttpStruct.ExamPaperList examPaper,String type) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examContentDetail", examContentDetail);
        intent.putExtra("examPaper", examPaper);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam;
    }

    @Override
    public void initView() {
        setTopTitle("考级");
        // Extras must be read before the visibility and text choices below, which depend on type.
        type = getIntent().getStringExtra("type");
        examContentDetail = (HttpStruct.ExamContentDetail) getIntent().getSerializableExtra("examContentDetail");
        examPaper = (HttpStruct.ExamPaperList) getIntent().getSerializableExtra("examPaper");
        if ("1".equals(type)){
            ll_upload_paper.setVisibility(View.GONE);
        }else {
            ll_upload_paper.setVisibility(View.VISIBLE);
        }
        // The button label matches what onClick does: "确定" just closes the screen, while "提交"
        // starts the upload chain.
        if ("1".equals(type)){
            tv_mark.setText("请等待审核后开始考试");
            tv_payment.setText("确定");
        }else {
            tv_payment.setText("提交");
        }
        // The adapter shares the selImageList instance and the image limit, and tile taps are
        // routed to onItemClick.
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setScrollEnabled(false);
        myLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        // Runs last, because it needs the extras and the WebView to be ready.
        getData();
    }

    /**
     * 显示考级内容和提示
     */
    private void getData() {
        // With no detail, neither the content nor the hint is shown.
        if (examContentDetail != null){
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            String content = examContentDetail.content;
            // Makes every image fill the column width; for example, "<img src=a>" becomes "<img
            // width="100%" src=a>".
            content = content.replace("<img", "<img width=\"100%\"");
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            if ("1".equals(type)){
                tv_mark.setText("*请等待审核后开始考试");
            }else {
                // Formats examPaper.end_time as a deadline, so this branch relies on examPaper
                // having been passed.
                tv_mark.setText("*请于"+ DateUtils.StampTodatestr(examPaper.end_time,"yyyy-MM-dd HH:mm")+"前提交");
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 means the add tile; any other value is the index of a selected image.
        if (position != -1) {
            Intent intent = new Intent(ExamActivity.this, ImagePreviewDelActivity.class);
            // Preview gets the current images and the tapped index, and its result returns under
            // request code 101 with RESULT_CODE_BACK.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imgaeAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, 101);
        } else {
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
            // Item 0 opens the picker with the camera shown and asks it to open the camera
            // directly; item 1 opens the gallery only.
            dialog.items(R.array.socialNetworks)
                    .itemsColor(getResources().getColor(R.color.main_black))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            if (position == 0) {
                                dialog.dismiss();
                                try {
                                    // 打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    ImagePicker.getInstance().setMultiMode(true);//多选
                                    // 使用Glide加载图片
                                    ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                    ImagePicker.getInstance().setShowCamera(true);//显示拍照按钮
                                    ImagePicker.getInstance().setCrop(false);//不进行裁剪
                                    ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                    ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
                                    ImagePicker.getInstance().setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                    ImagePicker.getInstance().setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                    ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                    ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                    Intent intent = new Intent(ExamActivity.this, ImageGridActivity.class);
                                    // Asks the picker to start in camera mode right away.
                                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                                    startActivityForResult(intent, 100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (position == 1) {
                                dialog.dismiss();
                                try {
                                    // 打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    ImagePicker.getInstance().setMultiMode(true);//多选
                                    // 使用Glide加载图片
                                    ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                    ImagePicker.getInstance().setShowCamera(false);//不显示拍照按钮
                                    ImagePicker.getInstance().setCrop(false);//不进行裁剪
                                    ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                    ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
                                    ImagePicker.getInstance().setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                    ImagePicker.getInstance().setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                    ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                    ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                    Intent intent = new Intent(ExamActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, 100);
                                } catch (ActivityNotFoundException e) {
                                }
                            }
                        }
                    }).show();
        }
    }
    /**
     * Holds the most recent batch returned from the picker.
     */
    ArrayList<ImageItem> images = null;

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result (request 100) adds to the selection, and a preview result (request 101)
        // replaces it with the list left after any deletions.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Appends, so earlier picks are kept; for example, 1 existing plus 2 new gives
                    // 3 images.
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    // Rebuilds files from the whole list so that it matches selImageList in both
                    // content and order.
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                // Replaces the field with the list returned from preview, and the adapter is then
                // pointed at this new list.
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selImageList != null){
                    files.clear();
                    imgaeAdapter.setImages(selImageList);
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selImageList.clear();
    }

    /**
     * The binding class attaches this with a debouncing listener.
     */
    @OnClick({R.id.tv_payment})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_payment){
            // In view-only mode the button just closes the screen.
            if ("1".equals(type)){
                finish();
            }else {
                uploadImage();
            }
        }
    }

    private void uploadImage() {
        // Touching outside cannot dismiss the dialog, and cancelling it, for example with the back
        // key, triggers onBackPressed.
        dialog = DialogHelper.getProgressDialog(ExamActivity.this,"图片上传中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        // Avoids showing a dialog window for an activity that is already finishing.
        if (! this.isFinishing()) {
            dialog.show();
        }
        // Submission continues asynchronously, starting with token retrieval.
        gainToken();
    }

    /**
     * 获取token
     */
    public void gainToken() {
        // An empty cached token means a new one must be fetched before uploading.
        if ("".equals(BaseApplication.get("token",""))){
            // The timestamp is in seconds, and the signature is the MD5 of "YK" plus the timestamp
            // plus a fixed string; for example, 1000 hashes "YK1000" followed by that string.
            Long timestamp = System.currentTimeMillis() / 1000;
            StringBuffer buffer = new StringBuffer();
            String mString = "YK" + timestamp + buffer.append("SIGN_SECRET_PLACEHOLDER").toString();
            String sign = StringUtil.makeMd5(mString);

            HttpRequest.GetAccessToken request = new HttpRequest.GetAccessToken(timestamp + "", sign);
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
                    // Code 0 means success: the data is cached as the token and the upload
                    // proceeds, while any other code shows the message and ends the submission.
                    if (resp.code == 0) {
                        BaseApplication.set("token", resp.data);
                        updateAnswer();
                    } else {
                        ToastUtil.showToast(resp.message);
                        dialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket req, String errmsg) {
                    ToastUtil.showToast(errmsg);
                    dialog.dismiss();
                }
            });
        }else {
            // A cached token skips the fetch.
            updateAnswer();
        }
    }

    /**
     * 答案+图片上传
     */
    private void updateAnswer() {
        // 以multipart表单上传图片和参数
        PostRequest<HttpResponsePacket> upload = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")
                .tag(this)
                .isMultipart(true);
        //参数
        for (int i = 0; i < files.size(); i++) {
            // Parts are named by index: file0, file1, and so on.
            upload.params("file" + i, files.get(i));
        }
        // Fixed form fields are sent together with the cached token.
        upload.params("num", "2")
                .params("type", "7")
                .params("accesstoken", BaseApplication.get("token",""));
        //上传
        upload.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // The response data is parsed as a JSON array of strings, for example
                // ["a.jpg","b.jpg"].
                String data = response.body().data;
                Gson gson = new Gson();
                List<String> lists = gson.fromJson(data, new TypeToken<List<String>>() {
                }.getType());
                UploadInfo(lists);
            }

            @Override
            public void uploadProgress(Progress progress) {
            }

            // A failed upload only closes the dialog.
            @Override
            public void onError(Response<HttpResponsePacket> response) {
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the answer from the examPaper ids and the uploaded paths, then submits it.
     */
    private void UploadInfo(List<String> paths){
        HttpStruct.ExamAnswer examAnswer = new HttpStruct.ExamAnswer();//数据提交
        examAnswer.uid = AccountHelper.getUserId()+"";
        examAnswer.ex_uid = examPaper.exam_id;
        examAnswer.tcate_id = examPaper.tcate_id;
        examAnswer.scate_id = examPaper.scate_id;
        examAnswer.oid = examPaper.id;
        // Joins the paths with commas; for example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
        examAnswer.content = StringUtils.join(paths.toArray(), ",");

        HttpRequest.AddExamContent request = new HttpRequest.AddExamContent(examAnswer);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
                        // On success the dialog closes, a toast confirms the submission and the
                        // screen finishes.
                        if (resp.code ==0){
                            dialog.dismiss();
                            ToastUtil.showToast("提交成功");
                            finish();
                        }else {
                            ToastUtil.showToast(resp.message);
                            dialog.dismiss();
                        }
                    }
                },new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket req, String errmsg) {
                        ToastUtil.showToast(errmsg);
                        dialog.dismiss();
                    }
                });
    }

}
