/*
 * Collects a title, a description and a set of chosen images, then submits them as a match entry
 * in three chained network steps. The selected ImageItem list feeds the grid adapter. The files
 * list is rebuilt from that list's paths whenever the selection changes, so the two stay
 * index-aligned. Tapping upload checks the input and opens a non-cancellable progress dialog. It
 * then makes sure an access token is cached, posts every file as multipart, and sends the returned
 * picture strings together with the text fields. Each failure path dismisses the dialog; on
 * success the screen sends a broadcast and finishes.
 */
package com.dorleno.activity.comment.Match;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dorleno.activity.comment.imageadapter.SelectDialog;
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
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UploadMatchActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private static final String TAG = "UploadMatchActivityv";

    /**
     * Starts the screen with an initial image selection passed as a Serializable extra, so the
     * list must be serializable; initView reads it back and casts it to ArrayList.
     */
    public static void actionStart(Context context, List<ImageItem> images){
        Intent intent = new Intent(context,UploadMatchActivity.class);
        intent.putExtra("imageItems", (Serializable) images);
        context.startActivity(intent);
    }
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    @BindView(R.id.et_wp_title)
    EditText et_wp_title;
    @BindView(R.id.et_wpdes)
    EditText et_wpdes;
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_upload)
    TextView tv_upload;

    /**
     * File handles for the current selection, in the same order as selImageList; update() posts
     * them under the keys file0, file1 and so on.
     */
    private List<File> files;
    /**
     * Broadcast intent created once here and sent only after the entry is accepted.
     */
    private Intent  mIntentMatchUploadSucceed;

    @Override
    protected void initView() {
        setTopTitle("临帖大赛");
        files = new ArrayList<>();
        mIntentMatchUploadSucceed = new Intent("MatchUploadSucceed");
        // The extra may be absent. initAdapter runs before the loop below and replaces a null with
        // an empty list, which is why the loop can safely read its size.
        selImageList = (ArrayList<ImageItem>)getIntent().getSerializableExtra("imageItems");
        initAdapter();
        for (int i = 0; i < selImageList.size(); i++) {
            files.add(new File(selImageList.get(i).path));
        }
        // Shows upload progress as a percentage with at least two decimals, e.g. a fraction of
        // 0.4567 appears as 45.67%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    private void initAdapter() {
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }
        // The adapter receives maxImgCount and reports taps to onItemClick, which treats position
        // -1 as the add action and any other position as an image index.
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        // The grid shows four thumbnails per row.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setScrollEnabled(false);
        myLayoutManager.setOrientation(0);
    }

    /**
     * The generated view binding wraps these clicks in debouncing listeners; tv_notice loads and
     * shows the rules, and tv_upload starts the submission.
     */
    @OnClick({R.id.tv_upload, R.id.tv_notice})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_notice:
                getNoticeDatas();
                break;
            case R.id.tv_upload:
                uploadImg();
                break;
        }
    }

    /**
     * 获取临帖大赛说明
     */
    private void getNoticeDatas(){
        // The rules dialog appears only when the code is 0 and the data parses to a non-null
        // SystemInfo. Any other code is silently ignored, and a network error only shows a toast.
        HttpRequest.GetMatchInfo request = new HttpRequest.GetMatchInfo();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    matchInfo = gson.fromJson(response.data, new TypeToken<HttpStruct.SystemInfo>() {
                    }.getType());
                    if (matchInfo !=null){
                        notification();
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(error);
            }
        });
    }
    private HttpStruct.SystemInfo matchInfo;
    private Dialog yesdialog;
    /**
     * 临帖大赛说明
     */
    private void notification() {
        // A fresh dialog is built on each successful fetch; the field holds the latest one so that
        // its confirm button can dismiss it.
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_match, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        yesdialog.setContentView(v);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(matchInfo.title);
        TextView tv_withdraw_limit = (TextView) v.findViewById(R.id.tv_withdraw_limit);
        // The content is parsed as HTML, so its tags are rendered as formatting rather than shown
        // as text.
        tv_withdraw_limit.setText(Html.fromHtml(matchInfo.content));
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    ArrayList<ImageItem> images = null;
    private ImagePickerAdapter imgaeAdapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Cap on the total number of images; each pick allows this minus the current count, e.g. 8 - 5
     * = 3 more.
     */
    private int maxImgCount = 8;               //允许选择图片的最大数

    public void uploadImg() {
        // Both fields are trimmed before the checks, so input made only of spaces counts as empty.
        String titleIfno = et_wp_title.getText().toString().trim();
        String contentInfo = et_wpdes.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty title, empty description,
        // then fewer than four images.
        if ("".equals(titleIfno)){
            ToastUtil.showToast("请输入标题");
            return;

        }
        if ("".equals(contentInfo)){
            ToastUtil.showToast("请输入内容");
            return;

        }
        if (selImageList.size()<4){
            ToastUtil.showToast("请至少上传四张参赛作品图片");
            return;
        }
        // The dialog must exist before gainToken runs, because every later failure callback calls
        // mDialog.dismiss().
        showUploadDialog();
        gainToken();
    }

    /**
     * 获取token
     */
    public void gainToken() {
        // A token is fetched only when none is cached, meaning the lookup returns its empty
        // default; otherwise the cached value goes straight to update().
        if ("".equals(BaseApplication.get("token", ""))) {
            // The request signature is the MD5 of a fixed prefix, the current Unix time in seconds
            // and a constant string; the same seconds value is sent alongside the hash.
            Long time = System.currentTimeMillis() / 1000;
            StringBuffer tokenBuffer = new StringBuffer();
            tokenBuffer.append("YOUR_APP_SECRET");
            String token = StringUtil.makeMd5("YK" + time + tokenBuffer.toString());
            HttpRequest.GetAccessToken request = new HttpRequest.GetAccessToken(time + "", token);
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // On code 0 this caches the returned data as the token for later uploads, then
                    // continues straight to the file upload.
                    if (response.code == 0) {
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        // Any non-zero code stops the chain here: the server message is shown and
                        // the progress dialog is closed.
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String error) {
                    ToastUtil.showToast(error);
                    mDialog.dismiss();
                }
            });
        } else {
            update();
        }
    }

    public void update() {
        // Multipart post tagged with this activity. Each file is sent under its own key, from
        // file0 to fileN-1 in selection order, followed by three fixed fields.
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload").tag(this).isMultipart(true);
        for (int i = 0; i < files.size(); i++) {
            request.params("file" + i, files.get(i));
        }
        request.params("num", "2");
        request.params("type", "5");
        // Reads the token that gainToken cached just before, or one kept from an earlier
        // submission.
        request.params("accesstoken", BaseApplication.get("token", ""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Gson gson = new Gson();
                // The response data is parsed as a JSON array of strings, which becomes the pics
                // array for the entry request.
                List<String> list = gson.fromJson(response.body().data, new TypeToken<List<String>>() {}.getType());
                HttpStruct.UploadComment uploadComment = new HttpStruct.UploadComment();
                HttpStruct.Paperdetail paperdetail = new HttpStruct.Paperdetail();
                paperdetail.publisher_type="2";
                paperdetail.publisher_id = ""+ AccountHelper.getUserId();
                paperdetail.publisher_name = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                // The text fields are read again here without the trim used during validation.
                paperdetail.wp_title = et_wp_title.getText().toString();
                paperdetail.wpdes = et_wpdes.getText().toString();
                uploadComment.paperdetail = paperdetail;
                uploadComment.paperpic = list.toArray(new String[0]);
                Uploadworkpaper(paperdetail,uploadComment.paperpic);
            }
            @Override
            public void uploadProgress(Progress progress) {
                // Runs as bytes are sent; fraction goes from 0 to 1 and is written into the text
                // view that showUploadDialog set up.
                tvProgress.setText(numberFormat.format(progress.fraction));
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // On failure only the dialog is closed; no message is shown from this callback.
                mDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Final step. On code 0 the dialog closes, a MatchUploadSucceed broadcast with extra value 1
     * is sent, and the screen finishes. Any other code or a network error shows the message and
     * leaves the form filled for another attempt.
     */
    public void Uploadworkpaper(HttpStruct.Paperdetail paperdetail,String[] pics) {
        HttpRequest.UploadMatchPaper request = new HttpRequest.UploadMatchPaper(paperdetail,pics);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("发布成功");
                    mDialog.dismiss();
                    mIntentMatchUploadSucceed.putExtra("MatchUploadSucceed",1);
                    sendBroadcast(mIntentMatchUploadSucceed);
                    finish();
                } else {
                    ToastUtil.showToast(response.message);
                    mDialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(error);
                mDialog.dismiss();
            }
        });
    }
    /**
     * 构建一个拍照或者相册选择的dialog
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, because showing a window
        // for a finishing activity can fail; the dialog object is returned either way.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the camera/album chooser. Any other position opens a preview with
        // delete enabled at that index, and the preview returns with request code 101.
        switch (position) {
            case -1: // 添加图片
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                // Picker options live on a shared singleton, so every option is
                                // set again before each launch instead of relying on values left
                                // over from an earlier launch.
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                ImagePicker.getInstance().setShowCamera(true);
                                ImagePicker.getInstance().setCrop(false);
                                ImagePicker.getInstance().setSaveRectangle(true);
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                                ImagePicker.getInstance().setFocusWidth(800);
                                ImagePicker.getInstance().setFocusHeight(800);
                                ImagePicker.getInstance().setOutPutX(1000);
                                ImagePicker.getInstance().setOutPutY(1000);
                                Intent intent = new Intent(UploadMatchActivity.this, ImageGridActivity.class);
                                // This extra makes the grid open the camera at once; the result
                                // still returns with request code 100, just like an album pick.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, 100);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                ImagePicker.getInstance().setShowCamera(false);// 不显示拍照按钮
                                ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状
                                ImagePicker.getInstance().setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                ImagePicker.getInstance().setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                ImagePicker.getInstance().setOutPutX(1000);                         //保存文件的宽度。单位像素
                                ImagePicker.getInstance().setOutPutY(1000);                         //保存文件的高度。单位像素
                                Intent intent1 = new Intent(UploadMatchActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, 100);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imgaeAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, 101);
                break;
        }

    }

    /**
     * 进度条框
     */
    private Dialog mDialog;
    private TextView tvProgress;
    private NumberFormat numberFormat;
    public void showUploadDialog() {
        mDialog = new Dialog(this, R.style.DialogTheme);
        //获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(this);
        //由layout文件upload_dialog.xml定义一个View
        View v = inflater.inflate(R.layout.upload_dialog, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Kept in a field so that uploadProgress can update its text.
        tvProgress = (TextView) v.findViewById(R.id.tv_progress);
        mDialog.setContentView(v);
        // Back cannot dismiss the dialog, so it stays up until one of the callbacks in gainToken,
        // update or Uploadworkpaper closes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks (request code 100) are added to the selection, and preview returns (request
        // code 101) replace it with the list left after deletions. In both cases files is cleared
        // and rebuilt so that its indices match selImageList.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picks accumulate across launches; the select limit set before each launch
                    // keeps the total within maxImgCount.
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for (int j = 0; j < selImageList.size(); j++) {
                        files.add(new File(selImageList.get(j).path));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                // The returned list replaces the field object itself, so the adapter is handed
                // this new list rather than the old one.
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selImageList != null) {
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
    protected int getContentView() {
        // Layout that must contain every view id bound by the view binding.
        return R.layout.activity_upload_match_activity;
    }
}
