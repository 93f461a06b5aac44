/*
 * Collects a title, a category label, a description, up to nine images and an optional paid
 * comment, then publishes them as a teacher's post in two network steps. initView seeds the image
 * list from the launching intent and keeps the files list parallel to it. Each picker or preview
 * result in onActivityResult rebuilds files from that list. Pressing the upload button validates
 * the inputs, shows a non-cancelable progress dialog and gets an access token from the cache or
 * from the server. update then posts the files as multipart, and its success callback sends the
 * returned picture strings with the form fields through Uploadworkpaper. Every failure path
 * dismisses the dialog, and success broadcasts "UploadSucceed" and finishes.
 */
package com.dorleno.Fragment.comment.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.SuperTextView;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UploadTeacherSaidActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnTouchListener {
    @Bind(R.id.recyclerView)
    RecyclerView mRecycleview;
    @Bind(R.id.et_wp_title)
    EditText et_wp_title;
    @Bind(R.id.et_wpdes)
    EditText et_wpdes;
    @Bind(R.id.stv_label)
    SuperTextView mStv_label;
    @Bind(R.id.tv_addlabel)
    TextView mTv_addlabel;
    @Bind(R.id.tv_payment)
    TextView mTv_payment;
    @Bind(R.id.tob_on)
    ToggleButton mTob_on;
    @Bind(R.id.lin_pay)
    LinearLayout mLin_pay;
    @Bind(R.id.et_teachersaid)
    EditText mEt_teachersaid;


    /**
     * Request code for both the image picker and the label screen. The two results are told apart
     * by their result codes in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position the adapter reports for its add tile, as opposed to an index of a picked image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int SELECT_TEACHER = 105;
    /**
     * Compared against the result code, not the request code, when the label screen returns.
     */
    public static final int SELECT_LABEL = 106;

    private ImagePickerAdapter imgaeAdapter;
    /**
     * Source of truth for the picked images; the adapter, the select limit and the files list are
     * all derived from it.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private int maxImgCount = 9;                               //允许选择图片最大数
    private List<HttpStruct.Teacher> teachers = new ArrayList<>();
    /**
     * One File per entry of selImageList, in the same order, rebuilt whenever that list changes;
     * update posts these files.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Created by showUploadDialog and dismissed by every network callback, so the upload path must
     * not start before it exists.
     */
    private Dialog mDialog;
    /**
     * Reused for every success broadcast; the extra is overwritten each time.
     */
    private Intent mIntentUploadSucceed = new Intent("UploadSucceed");

    private NumberFormat numberFormat;
    /**
     * Progress label inside the upload dialog; it is assigned only when showUploadDialog runs.
     */
    private TextView tvProgress;
    ArrayList<ImageItem> images = null;
    /**
     * Category chosen on the label screen; its sid becomes the post's wpcateid.
     */
    private HttpStruct.SecondSort secondSort;

    /**
     * The list must be Serializable at runtime, because it is cast for putExtra and cast back in
     * initView.
     */
    public static void actionStart(Context context, List<ImageItem> imageItems) {
        Intent intent = new Intent(context, UploadTeacherSaidActivity.class);
        intent.putExtra("imageItems", (Serializable) imageItems);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teacherupload;
    }

    @Override
    protected void initView() {
        setTopTitle("上传名师说");
        // The extra may be absent. initAdapter replaces null with an empty list, so it must run
        // before the loop below reads size().
        selImageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItems");
        initAdapter();
        for (int i = 0; i < selImageList.size(); i++) {
            files.add(new File(selImageList.get(i).path));
        }
        // The paid-content section is visible only while the toggle is on; uploadImg uses the same
        // checked state to require its text.
        mTob_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLin_pay.setVisibility(View.VISIBLE);
                } else {
                    mLin_pay.setVisibility(View.GONE);
                }
            }
        });
        // Formats upload fractions as percentages with at least two decimals, e.g. 0.4567 becomes
        // 45.67% in an English locale.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    private void initAdapter() {
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }
        // The adapter receives the same list object and the cap of nine. Later reassignments of
        // selImageList reach it only through setImages.
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        // Lays out the images in a grid of four columns.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        //禁止recycleview滚动
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        mlm.setOrientation(OrientationHelper.HORIZONTAL);
    }

    @Override
    @OnClick({2131755701, 2131755271, 2131755700, 2131755704})
    public void onClick(View v) {
        // tv_payment triggers the upload, tapping the shown label clears it so a new one must be
        // picked, and tv_addlabel opens the label screen.
        switch (v.getId()) {
            case R.id.tv_payment:               //确认上传
                // Closes the keyboard before validation so toasts and the progress dialog are not
                // hidden behind it.
                TDevice.closeKeyboard(et_wpdes);
                uploadImg(files);
                break;
            case R.id.stv_label:
                mStv_label.setVisibility(View.GONE);
                // Clearing the text makes uploadImg reject the next attempt until a label is
                // picked again.
                mStv_label.setText("");
                break;
            case R.id.tv_addlabel:
                Intent intent = new Intent(this, NewAddLabelActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }

    //对dialog的监听事件
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // Showing a dialog on a finishing activity would fail, so the dialog is built but only
        // shown while the activity is alive.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any position other than IMAGE_ITEM_ADD is an index into the picked images and opens the
        // preview.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Both choices apply the same picker settings; only the camera flags
                        // differ. Row 0 turns the camera on and asks ImageGridActivity to open it
                        // directly.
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
                                Intent intent1 = new Intent(UploadTeacherSaidActivity.this, ImageGridActivity.class);
                                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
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
                                Intent intent = new Intent(UploadTeacherSaidActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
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
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    public void uploadImg(List<File> files) {
        // Checks run in a fixed order and only the first failure is toasted. Nothing is sent
        // unless all five pass, and the paid text is required only when the toggle is on.
        if (et_wp_title.getText().toString().equals("")) {
            ToastUtil.showToast("请输入标题");
        } else if (mStv_label.getText().toString().equals("")) {
            ToastUtil.showToast("请选择发布的类别");
        } else if ("".equals(et_wpdes.getText().toString())) {
            ToastUtil.showToast("请输入内容");
        } else if (selImageList.size() == 0) {
            ToastUtil.showToast("请选择需要上传的习作图片");
        } else if (mTob_on.isChecked() && mEt_teachersaid.getText().toString().equals("")) {
            ToastUtil.showToast("请输入您的付费内容");
        } else {
            // The dialog must exist before gainToken, because every callback below dismisses
            // mDialog and update's progress writes to tvProgress.
            showUploadDialog();
            gainToken();
        }

    }

    public void gainToken() {

        // A cached token skips the token request entirely; only an empty stored value triggers a
        // new one.
        String oldToken = BaseApplication.get("token", "");
        if ("".equals(oldToken)) {
            // Timestamp in whole seconds. The signature is the MD5 of the prefix, that timestamp
            // and a fixed suffix concatenated in that order, and the timestamp is sent alongside
            // it.
            Long timestamp = System.currentTimeMillis() / 1000;
            String md5_start = "YK";
            String md5_sign = md5_start + timestamp + new StringBuffer().append("SIGN_SECRET_PLACEHOLDER").toString();
            String check_sign = StringUtil.makeMd5(md5_sign);
            HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken(timestamp + "", check_sign);
            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // Caches the token before update, which reads it back from BaseApplication
                    // rather than taking it as a parameter.
                    BaseApplication.set("token", response.data);
                    update();
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                    mDialog.dismiss();
                }
            });
        } else {
            update();
        }

    }

    public void update() {
            /* 通过Api的方式上传 */
        String url = "https://api.upload-service.example/home/Public/upload";
        // The request is tagged with the activity, and multipart is forced so that the files are
        // sent as form-data parts.
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(url)//
                .tag(this)//
                .isMultipart(true);// 强制使用multipart/form-data表单上传
        for (int i = 0; i < files.size(); i++) {
            // Each file gets its own key, file0, file1 and so on, following the order of
            // selImageList.
            request.params("file" + i, files.get(i));
        }
        request.params("num", "2")
                .params("type", "5")
                .params("accesstoken", BaseApplication.get("token", ""))
                .execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
                    @Override
                    public void onSuccess(Response<HttpResponsePacket> response) {
                        Gson gson = new Gson();
                        // This local list shadows the field. It holds the strings the server
                        // returns in data, parsed as a JSON array, and those strings become
                        // paperpic.
                        List<String> selImageList = gson.fromJson(response.body().data.toString(), new TypeToken<List<String>>() {
                        }.getType());
                        String teacher = null;
                        Log.i(TAG, "onSuccess: " + response.body().data.toString() + selImageList.size());
                        // Leaves teacher as the uname of the last entry in teachers, or null when
                        // teachers is empty.
                        for (int i = 0; i < teachers.size(); i++) {
                            teacher = teachers.get(i).uname;
                        }
                        HttpStruct.UploadComment uploadcomment = new HttpStruct.UploadComment();
                        HttpStruct.Paperdetail paperdetail = new HttpStruct.Paperdetail();
                        paperdetail.publisher_type = "1";
                        paperdetail.wp_type = "0";
                        paperdetail.publisher_id = "" + AccountHelper.getUserId();
                        paperdetail.publisher_name = AccountHelper.getUser().getUname();//昵称再确定
                        paperdetail.wp_title = et_wp_title.getText().toString();
                        paperdetail.wpcateid = secondSort.sid;
                        paperdetail.wpdes = et_wpdes.getText().toString();
                        // Price and paid comment are set only when the toggle is on; otherwise
                        // comment stays at whatever UploadComment starts with.
                        if (mTob_on.isChecked()) {
                            paperdetail.wp_price = "10";
                            uploadcomment.comment = mEt_teachersaid.getText().toString();
                        }
                        paperdetail.wpteacher_name = teacher;//外教习作需要添加老师
                        uploadcomment.paperdetail = paperdetail;
                        uploadcomment.paperpic = (String[]) selImageList.toArray(new String[]{});//路径
                        Uploadworkpaper(paperdetail, uploadcomment.paperpic, uploadcomment.comment);
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // progress.fraction runs from 0 to 1 and is shown through numberFormat,
                        // e.g. 0.5 becomes 50.00%.
                        tvProgress.setText(numberFormat.format(progress.fraction));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Response<HttpResponsePacket> response) {
                        // Dismissing the dialog here is the only way out of it, since
                        // showUploadDialog makes it non-cancelable.
                        ToastUtil.showToast("上传失败");
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // In either multi-line field that can scroll, the parent is kept from stealing the gesture
        // so the text scrolls instead of the page. Interception is allowed again on ACTION_UP.
        if (view.getId() == R.id.et_wpdes) {
            if (canVerticalScroll(et_wpdes)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else if (view.getId() == R.id.et_teachersaid) {
            if (canVerticalScroll(mEt_teachersaid)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself, e.g. placing the cursor
        // and scrolling.
        return false;
    }

    public void Uploadworkpaper(final HttpStruct.Paperdetail paperdetail, String[] wppics, String teacherContent) {
        HttpRequest.UploadWorkpaper cmd = new HttpRequest.UploadWorkpaper(paperdetail, wppics, teacherContent);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A code of 0 means the post was accepted; any other code shows the server's
                // message and leaves the form open for another try.
                if (response.code == 0) {
                    ToastUtil.showToast("发布成功");
                    mDialog.dismiss();
                    mIntentUploadSucceed.putExtra("UploadSucceed", 1);
                    // Tells other screens registered for "UploadSucceed" that a post was published
                    // before this screen closes.
                    sendBroadcast(mIntentUploadSucceed);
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
        });
    }

    //上传的对话框
    public void showUploadDialog() {
        // Builds a new dialog on every upload attempt and replaces the reference to the previous
        // one.
        mDialog = new Dialog(this, R.style.DialogTheme);
        View dialogUpdatePass = LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置自定义的高宽
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvProgress = (TextView) dialogUpdatePass.findViewById(R.id.tv_progress);
        //将布局设置给Dialog
        mDialog.setContentView(dialogUpdatePass);
        // Non-cancelable, so back presses cannot hide it while requests are in flight; only the
        // callbacks close it.
        mDialog.setCancelable(false);
        //显示对话框
        mDialog.show();
    }

    //判断EditText的内容是否可以垂直滚动
    private boolean canVerticalScroll(EditText editText) {
        // scrollRange is the full text layout height and scrollExtent the visible height inside
        // the compound padding.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // True only when content and visible height differ and the view is not pinned at both
        // ends. For example, a layout of 500 and a view of 220 with paddings of 10 and 10 give 500
        // − 200 = 300, so scrollY 0 returns true. Content of 150 gives −50, so scrollY 0 returns
        // false.
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on result code first; the request code only confirms which screen the images
        // came from.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picker results are appended to the existing images, and then files is
                    // rebuilt from the whole list so both stay aligned.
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
                // The preview returns the full list after deletions, so it replaces the current
                // list rather than being merged with it.
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selImageList != null) {
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        } else if (resultCode == SELECT_LABEL) {
            if (data != null) {
                // The label screen returns the chosen category under "cateid"; its name fills the
                // label and the add button changes to offer a swap.
                secondSort = (HttpStruct.SecondSort) data.getSerializableExtra("cateid");
                mStv_label.setText(secondSort.scate_name);
                mStv_label.setVisibility(View.VISIBLE);
                mTv_addlabel.setText("换标签");
                Log.i(TAG, "onActivityResult: " + secondSort.scate_name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list object the adapter also holds.
        selImageList.clear();
    }

}
