/*
 * Screen for entering a contest submission: it receives images chosen earlier, lets the user add
 * or remove images, enter a title and description, and publish. Images live in selImageList, and
 * files mirrors it as File objects rebuilt after each picker or preview result, because the upload
 * sends files rather than the list. Publishing runs as a chain: uploadImg validates and opens a
 * progress dialog, gainToken makes sure a token is stored, update posts the files as multipart and
 * receives URLs, and Uploadworkpaper submits the text with those URLs, then broadcasts success and
 * closes. The notice view separately fetches contest information and shows it in a dialog.
 */
package com.dorleno.Fragment.comment.Match;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.dorleno.BaseApplication;
import com.dorleno.Fragment.comment.imageadapter.ImagePickerAdapter;
import com.dorleno.Fragment.comment.imageadapter.SelectDialog;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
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
    @Bind(R.id.recyclerView)
    RecyclerView mRecycleview;
    @Bind(R.id.et_wp_title)
    EditText et_wp_title;
    @Bind(R.id.et_wpdes)
    EditText et_wpdes;
    @Bind(R.id.ly_parent)
    RelativeLayout ly_parent;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.tv_upload)
    TextView tv_upload;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();    //当前已选中的图片
    private int maxImgCount = 8;               //允许选择图片最大数
    /**
     * Mirrors selImageList path by path and is rebuilt whenever that list changes; its order sets
     * the file0, file1 and later part names in update.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Action-only broadcast sent after a successful submission; its extra is added just before
     * sending.
     */
    private Intent mIntentMatchUploadSucceed = new Intent("MatchUploadSucceed");
    private ImagePickerAdapter imgaeAdapter;
    /**
     * onItemClick treats this position as the add tile; any other position is an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes matched in onActivityResult to tell a picker result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Progress dialog built by showUploadDialog; each failure path in the publish chain dismisses
     * it, and Uploadworkpaper also dismisses it on success.
     */
    private Dialog mDialog;
    /**
     * Set only in showUploadDialog, so update's progress callback depends on that dialog having
     * been built first.
     */
    private TextView tvProgress;
    private NumberFormat numberFormat;
    private Dialog yesdialog;
    /**
     * Filled by getNoticeDatas from the server response and read by notification.
     */
    private HttpStruct.SystemInfo matchInfo;


    /**
     * The cast to Serializable requires a list type that implements it, such as ArrayList, and
     * initView casts the extra back to ArrayList under the same key.
     */
    public static void actionStart(Context context, List<ImageItem> imageItems) {
        Intent intent = new Intent(context, UploadMatchActivity.class);
        intent.putExtra("imageItems", (Serializable) imageItems);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_upload_match_activity;
    }

    @Override
    protected void initView() {
        setTopTitle("临帖大赛");
        // Yields null when the activity starts without the extra; initAdapter replaces null with
        // an empty list before the loop below reads its size.
        selImageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItems");
        initAdapter();
        for (int i = 0; i < selImageList.size(); i++) {
            files.add(new File(selImageList.get(i).path));
        }
        // Percent format with two decimals for the upload dialog, e.g. a fraction of 0.4567 shows
        // as 45.67% in an English locale.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    private void initAdapter() {
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }
        // The adapter shares this list object; later changes are pushed again through setImages in
        // onActivityResult.
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        // Images are laid out four to a row.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        mlm.setOrientation(LinearLayout.HORIZONTAL);
    }

    @OnClick({R.id.tv_notice, R.id.tv_upload})
    @Override
    public void onClick(View v) {
        // Both bound views arrive here; any other id does nothing.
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
     * 请求通知
     */
    private void getNoticeDatas() {
        HttpRequest.GetMatchInfo cmd = new HttpRequest.GetMatchInfo();
        HttpNetwork.getInstance().request(
                cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        //成功响应
                        if (response.code == 0) {
                            Gson gson = new Gson();
                            // response.data is parsed as a single SystemInfo object, and the
                            // dialog only opens when parsing gives a non-null value.
                            matchInfo = gson.fromJson(response.data, new TypeToken<HttpStruct.SystemInfo>() {
                            }.getType());
                            if (matchInfo != null) {
                                notification();
                            }
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                }
        );
    }

    private void notification() {
        // Each call builds a new dialog and stores it in yesdialog, so the confirm button
        // dismisses the latest one.
        yesdialog = new Dialog(this, R.style.DialogTheme);
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_match, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full width, with height fitted to its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        yesdialog.setContentView(dialogComment);

        TextView tv_title = (TextView) dialogComment.findViewById(R.id.tv_title);
        tv_title.setText(matchInfo.title);

        TextView tv_content = (TextView) dialogComment.findViewById(R.id.tv_withdraw_limit);
        // content is rendered as HTML, so markup from the server shows as formatted text.
        tv_content.setText(Html.fromHtml(matchInfo.content));

        TextView tv_ensure = (TextView) dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }


    /**
     * 上传
     */
    public void uploadImg() {
        // Checks stop at the first failure, and trim makes a spaces-only field count as blank.
        // Example: a title, a description and three images give the four-image prompt, and nothing
        // is sent.
        if ("".equals(et_wp_title.getText().toString().trim())) {
            ToastUtil.showToast("请输入标题");
        } else if ("".equals(et_wpdes.getText().toString().trim())) {
            ToastUtil.showToast("请输入内容");
        } else if (selImageList.size() < 4) {
            ToastUtil.showToast("请至少上传四张参赛作品图片");
        } else {
            // The dialog must exist before gainToken, because later callbacks dismiss mDialog and
            // update writes progress into tvProgress.
            showUploadDialog();
            gainToken();
        }
    }


    public void gainToken() {
        // A stored non-empty token skips the token request and goes straight to update.
        String accesstoken = BaseApplication.get("token", "");
        if ("".equals(accesstoken)) {
            // Integer division keeps whole seconds, e.g. 1234567 ms gives 1234. The same value is
            // sent as the timestamp and built into the signature.
            Long ts = System.currentTimeMillis() / 1000;
            StringBuffer magic = new StringBuffer();
            magic.append("YOUR_SIGN_SECRET");
            // 签名为 MD5("YK" + 秒级时间戳 + 密钥)
            String sign = "YK" + ts + magic.toString();
            // The MD5 digest of that string is sent as the authkey next to the timestamp.
            String authkey = StringUtil.makeMd5(sign);
            HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken(ts + "", authkey);

            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // The token is stored before update runs because update reads it back from
                        // BaseApplication, not from this response.
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        // On a rejected token request the server message is shown and the dialog
                        // closes, leaving the form as it was.
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errorMsg) {
                    // A network error closes the dialog without showing a message.
                    mDialog.dismiss();
                }
            });
        } else {
            update();
        }
    }

    public void update() {
        String serverUrl = "https://api.upload-host.example/home/Public/upload";
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(serverUrl)
                .tag(this)
                .isMultipart(true);
        // Each file becomes its own part, named by its index: five images are sent as file0
        // through file4.
        for (int i = 0; i < files.size(); i++) {
            request.params("file" + i, files.get(i));
        }
        // num and type are fixed values sent with every upload, together with the stored token.
        request.params("num", "2")
                .params("type", "5")
                .params("accesstoken", BaseApplication.get("token", ""))
                .execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
                    @Override
                    public void onSuccess(Response<HttpResponsePacket> response) {
                        Gson gson = new Gson();
                        // The response data must be a JSON array of strings; those strings become
                        // the picture list of the submission.
                        List<String> file_url = gson.fromJson(response.body().data.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        // Only paperdetail and paperpic are passed on; the comment object itself
                        // goes no further.
                        HttpStruct.UploadComment comment = new HttpStruct.UploadComment();
                        HttpStruct.Paperdetail paperdetail = new HttpStruct.Paperdetail();
                        paperdetail.publisher_type = "2";
                        // Publisher fields come from AccountHelper's current user. Title and
                        // description are sent untrimmed, though validation trimmed them when
                        // checking.
                        paperdetail.publisher_id = AccountHelper.getUserId() + "";
                        paperdetail.publisher_name = AccountHelper.getUser().getUname();
                        paperdetail.wp_title = et_wp_title.getText().toString();
                        paperdetail.wpdes = et_wpdes.getText().toString();
                        comment.paperdetail = paperdetail;
                        String[] stockArr = new String[file_url.size()];
                        comment.paperpic = file_url.toArray(stockArr);
                        Uploadworkpaper(paperdetail, comment.paperpic);
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // OkGo's fraction runs from 0 to 1 as bytes go out and is shown as a
                        // percentage in the upload dialog.
                        tvProgress.setText(numberFormat.format(progress.fraction));
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<HttpResponsePacket> response) {
                        // A failed upload only closes the dialog; the images and text stay in
                        // place for another attempt.
                        mDialog.dismiss();
                    }
                });
    }

    public void Uploadworkpaper(HttpStruct.Paperdetail paperdetail, String[] paperpic) {
        // Second step of publishing: sends the text fields and the URLs returned by the upload.
        final HttpRequest.UploadMatchPaper cmd = new HttpRequest.UploadMatchPaper(paperdetail, paperpic);
        HttpNetwork.getInstance().request(
                cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        //成功响应
                        if (response.code == 0) {
                            ToastUtil.showToast("发布成功");
                            mDialog.dismiss();
                            // The broadcast carries the extra value 1. finish runs only after the
                            // server has confirmed the submission, so a failure keeps the screen
                            // open.
                            mIntentMatchUploadSucceed.putExtra("MatchUploadSucceed", 1);
                            sendBroadcast(mIntentMatchUploadSucceed);
                            finish();
                        } else {
                            ToastUtil.showToast(response.message);
                            mDialog.dismiss();
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                        mDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Holds the last batch returned by the picker; it is only read inside onActivityResult.
     */
    ArrayList<ImageItem> images = null;//当前选择的所有图片

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // Showing is skipped while the activity is finishing, so no window opens for a screen that
        // is going away; the dialog is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens a camera/album chooser, and any other position opens the preview of
        // existing images.
        switch (position) {
            case IMAGE_ITEM_ADD:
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
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            // Same picker settings as the camera case, except that the grid hides
                            // the camera entry and opens directly on the album.
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                ImagePicker.getInstance().setShowCamera(false);
                                ImagePicker.getInstance().setCrop(false);
                                ImagePicker.getInstance().setSaveRectangle(true);
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                                ImagePicker.getInstance().setFocusWidth(800);
                                ImagePicker.getInstance().setFocusHeight(800);
                                ImagePicker.getInstance().setOutPutX(1000);
                                ImagePicker.getInstance().setOutPutY(1000);
                                Intent intents = new Intent(UploadMatchActivity.this, ImageGridActivity.class);
                                startActivityForResult(intents, REQUEST_CODE_SELECT);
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
                // The preview gets the adapter's current images and the tapped position; its
                // result returns under RESULT_CODE_BACK and is handled in onActivityResult.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imgaeAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    public void showUploadDialog() {
        // Each upload gets a fresh dialog, and since it is not cancelable, back cannot close it;
        // only the publish chain's callbacks dismiss it.
        mDialog = new Dialog(this, R.style.DialogTheme);
        View dialogUpdatePass = LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // tvProgress must be assigned here before update starts reporting progress.
        tvProgress = (TextView) dialogUpdatePass.findViewById(R.id.tv_progress);
        mDialog.setContentView(dialogUpdatePass);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results are told apart first by result code, then confirmed by
        // request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended to the existing list, and files is rebuilt from the
                    // whole list so both keep the same order and length.
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full remaining list, which replaces selImageList rather
                // than merging with it, and files is rebuilt to match.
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
}
