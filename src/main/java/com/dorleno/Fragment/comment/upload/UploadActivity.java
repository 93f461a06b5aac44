/*
 * Collects a work to publish: a title, a description, up to nine images, a category label and
 * optionally one invited teacher. It sends the work in two requests. Images and choices come back
 * from the picker, preview, label and teacher screens, and onActivityResult tells them apart by
 * result code while keeping selImageList and files in step. Submitting checks the fields, shows a
 * non-cancelable progress dialog and gets a cached or freshly signed token. It then posts the
 * image files as multipart data and passes the returned paths with the work details to
 * Uploadworkpaper. Without a teacher the activity broadcasts UploadSucceed and finishes; with one
 * it opens PaymentActivity and finishes only when the payment broadcast arrives.
 */
package com.dorleno.Fragment.comment.upload;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.dorleno.R;
import com.dorleno.Fragment.comment.imageadapter.ImagePickerAdapter;
import com.dorleno.Fragment.comment.imageadapter.SelectDialog;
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
import com.dorleno.view.PaymentActivity;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.SuperTextView;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传习作页面
 */
public class UploadActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnTouchListener {

    /**
     * Request code shared by the image picker, the label screen and the teacher screen.
     * onActivityResult tells their replies apart by result code, not by this value.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for ImagePreviewDelActivity, whose reply carries the full, possibly shortened,
     * image list with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value that onItemClick treats as the add-image tile rather than an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Result codes compared in onActivityResult to recognise a reply from the teacher screen
     * (0X69) and the label screen (0X6a).
     */
    public static final int SELECT_TEACHER = 0X69;
    public static final int SELECT_LABEL = 0X6a;

    private ImagePickerAdapter imgaeAdapter;
    private UploadAdapter adapter;
    /**
     * Images chosen so far. The launching intent sets it, the picker appends to it and the preview
     * replaces it. files must be rebuilt whenever it changes, because update uploads files, not
     * this list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Upper bound on selected images; each picker session is limited to this minus the current
     * count.
     */
    private int maxImgCount = 9;
    private TextView tvProgress;
    /**
     * Holds at most one teacher: the teacher reply clears it before adding one, and the
     * label-change and delete paths empty it. It is also the adapter's data list, so clearing it
     * changes what the teacher card list shows.
     */
    private List<HttpStruct.Teacher> teachers = new ArrayList<>();
    /**
     * File handles built from each selected image path in the same order; update sends them as
     * file0, file1 and so on.
     */
    private List<File> files = new ArrayList<>();
    private String mCommnetId;
    private HttpStruct.PayMoney payMoney;

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    @Bind(R.id.ll_select_teacher) LinearLayout ll_select_teacher;
    @Bind(R.id.recyclerView) RecyclerView mRecycleview;
    @Bind(R.id.et_wp_title) EditText et_wp_title;
    @Bind(R.id.et_wpdes) EditText et_wpdes;
    @Bind(R.id.stv_label) SuperTextView mStv_label;
    @Bind(R.id.tv_addlabel) TextView mTv_addlabel;

    @Bind(R.id.tv_payment) TextView mTv_payment;
    @Bind(R.id.ly_parent) RelativeLayout ly_parent;
    private HttpStruct.SecondSort secondSort;
    /**
     * Broadcast with extra UploadSucceed=1 once a publish completes, either directly or after
     * payment.
     */
    private Intent mIntentUploadSucceed = new Intent("UploadSucceed");
    private String money;
    private HttpStruct.Teacher teacher;
    private NumberFormat numberFormat;

    /**
     * Registered in initView and unregistered in onDestroy; it closes the activity once payment
     * for the teacher invitation succeeds.
     */
    private PaymentInvateTeacherCommentSucceedReceiver paymentInvateTeacherCommentSucceedReceiver;

    ArrayList<ImageItem> images = null;


    /**
     * Starts the screen with images already picked. The list must really be Serializable, since
     * the cast only satisfies the compiler. initView reads it back under the key imageItems.
     */
    public static void actionStart(Context context, List<ImageItem> imageItems) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("imageItems",(Serializable)imageItems);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_upload;
    }


    @Override
    protected void initView() {
        setTopTitle("上传习作");
        // This read must come before initAdapter, which replaces a missing list with an empty one
        // so the files loop below never sees null.
        selImageList= (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItems");
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        et_wpdes.setOnTouchListener(this);

        for (int i = 0; i < selImageList.size(); i++) {
            files.add(new File(selImageList.get(i).path));
        }
        // Percent format for upload progress. Raising the minimum fraction digits to two also
        // lifts the maximum to two, so a fraction of 0.4567 shows as 45.67% in a typical locale.
        numberFormat = NumberFormat.getPercentInstance();
        //保留两位小数
        numberFormat.setMinimumFractionDigits(2);

        // 动态注册广播，支付成功且确认邀请老师点评报价
        paymentInvateTeacherCommentSucceedReceiver = new PaymentInvateTeacherCommentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("InvateTeacherPaymentSucceed");
        // The receiver acts only on this action, and only when the intent's extra of the same name
        // is 1.
        registerReceiver(paymentInvateTeacherCommentSucceedReceiver,intentFilter);
    }


    /**
     * Binds the four-column image grid. The null check covers an intent that carried no
     * imageItems.
     */
    private void initAdapter() {
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }

        // The adapter is given selImageList itself, with maxImgCount, so it starts from the same
        // list the activity edits; later changes are pushed through setImages.
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);

        mRecycleview.setLayoutManager(new GridLayoutManager(this,4));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);

        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        mlm.setOrientation(LinearLayoutManager.HORIZONTAL);

    }


    /**
     * Handles the four views the binder attaches click listeners to, switching on the view id.
     */
    @OnClick({R.id.tv_payment, R.id.tv_addlabel, R.id.stv_label, R.id.ll_select_teacher})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payment:

                // With no teacher chosen, the fields are checked here and uploadNotice then asks
                // whether to invite a teacher or submit directly.
                if (teachers.size() == 0) {
                    if (et_wp_title.getText().toString().equals("")) {
                        ToastUtil.showToast("请输入标题");
                    } else if ("".equals(et_wpdes.getText().toString())) {
                        ToastUtil.showToast("请输入内容");
                    } else if (selImageList.size() == 0) {
                        ToastUtil.showToast("请选择需要上传的习作图片");
                    } else if (mStv_label.getText().toString().equals("")) {
                        ToastUtil.showToast("请选择发布的类别");
                    } else {
                        uploadNotice();
                    }
                } else {
                    // With a teacher already chosen, submission goes straight to uploadImg, which
                    // repeats the same four checks.
                    uploadImg(files);
                    // 关闭软键盘
                    TDevice.closeKeyboard(et_wpdes);
                }
                break;

            // Tapping the shown label removes it. The emptied text then blocks teacher selection
            // and submission, and any chosen teacher is dropped, since that teacher was picked for
            // this category's sid.
            case R.id.stv_label:
                mStv_label.setVisibility(View.GONE);
                mStv_label.setText("");
                teachers.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ll_select_teacher.setVisibility(View.VISIBLE);
                mTv_addlabel.setText("添加标签");

                break;

            // Opens the label screen; its reply is handled in the SELECT_LABEL branch.
            case R.id.tv_addlabel:
                Intent addLabelIntent = new Intent(this, NewAddLabelActivity.class);
                startActivityForResult(addLabelIntent, REQUEST_CODE_SELECT);
                break;

            // A label is required first because secondSort, set only by the label reply, supplies
            // the sid sent to the teacher screen.
            case R.id.ll_select_teacher:
                if (mStv_label.getText().toString().equals("")) {
                    ToastUtil.showToast("请先添加标签分类再添加名师点评");
                } else {
                    Intent intent = new Intent(this, SelectTeacherActivity.class);
                    intent.putExtra("cateId", secondSort.sid);
                    intent.putExtra("commentId", secondSort.sid);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
                break;
        }

    }

    /**
     * Builds a SelectDialog and shows it only while the activity is not finishing, but returns it
     * either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    private CustomDialog customDialog;

    /**
     * Asks whether to invite a teacher. The yes button opens the teacher screen, whose reply
     * arrives as SELECT_TEACHER, and the user then submits again. The 直接提交 button uploads at once
     * without a teacher. Both buttons dismiss the dialog.
     */
    private void uploadNotice() {
        customDialog=new CustomDialog(this);
        customDialog.setMessage("是否需要名师点评?");
        customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (mStv_label.getText().toString().equals("")) {
                    ToastUtil.showToast("请先添加标签分类再添加名师点评");
                } else {
                    Intent intent = new Intent(UploadActivity.this, SelectTeacherActivity.class);
                    intent.putExtra("cateId", secondSort.sid);
                    intent.putExtra("commentId", secondSort.sid);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
                customDialog.dismiss();
            }
        });

        customDialog.setNoOnclickListener("直接提交", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                uploadImg(files);
                TDevice.closeKeyboard(et_wpdes);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * ImagePicker
     */
    @Override
    public void onItemClick(View view, int position) {
        // The add tile offers camera or gallery; any other tile opens the preview at that
        // position.
        switch (position) {
            case IMAGE_ITEM_ADD:
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                switch (position) {
                                    case 0:
                                        dialog.dismiss();
                                        //打开选择,本次允许选择的数量
                                        try {
                                            // ImagePicker is a shared instance, so every option is
                                            // set again on each open. The limit is what remains of
                                            // maxImgCount: with 3 images already chosen, 6 more
                                            // may be picked.
                                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                            ImagePicker.getInstance().setMultiMode(true);
                                            ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                            ImagePicker.getInstance().setShowCamera(true);//显示拍照按钮
                                            ImagePicker.getInstance().setCrop(false);//允许裁剪（单选才有效）
                                            ImagePicker.getInstance().setSaveRectangle(true);//是否按矩形区域保存
                                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
                                            ImagePicker.getInstance().setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                            ImagePicker.getInstance().setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                            ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                            ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                            Intent intent = new Intent(UploadActivity.this, ImageGridActivity.class);
                                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    // Same configuration without the camera button and without the
                                    // TAKE extra, so the gallery grid opens instead of the camera.
                                    case 1:
                                        dialog.dismiss();
                                        try {
                                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                            ImagePicker.getInstance().setMultiMode(true);
                                            ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                            ImagePicker.getInstance().setShowCamera(false);//不显示拍照按钮
                                            ImagePicker.getInstance().setCrop(false);//允许裁剪（单选才有效）
                                            ImagePicker.getInstance().setSaveRectangle(true);//是否按矩形区域保存
                                            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
                                            ImagePicker.getInstance().setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                            ImagePicker.getInstance().setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                            ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                            ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                            Intent intent = new Intent(UploadActivity.this, ImageGridActivity.class);
                                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        break;
                                }
                            }
                        }).show();
                break;
            // The preview receives the adapter's current list and returns the edited list under
            // REQUEST_CODE_PREVIEW with RESULT_CODE_BACK.
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imgaeAdapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Registered only on et_wpdes in initView; the id check keeps it inert for any other view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // EditText竖直方向是否可以滚动
        if (view.getId() == R.id.et_wpdes && canVerticalScroll(et_wpdes)) {
            // 解决ScrollView中嵌套EditText导致不能上下滑动
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // 若不加上以下这一行代码，将出现只要手指放在EditText上，页面就不会上下滑动的问题。
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // 如果该onTouch方法的返回值为true,将导致无法输入
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @return true：可以滚动
     * false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Content exactly as tall as the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: layout height 600, view height 300 and padding of 20 top and bottom give an
        // extent of 260 and a difference of 340, so scrollY 0 returns true (0 < 339). Content of
        // 100 against 260 gives -160, and scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);

    }

    /**
     * Last gate before sending. It runs the same four checks in the same order as onClick, and
     * only when all pass does it open the progress dialog and start the token step.
     */
    public void uploadImg(List<File> files) {
        if (et_wp_title.getText().toString().equals("")) {
            ToastUtil.showToast("请输入标题");
        } else if ("".equals(et_wpdes.getText().toString())) {
            ToastUtil.showToast("请输入内容");
        } else if (selImageList.size() == 0) {
            ToastUtil.showToast("请选择需要上传的习作图片");
        } else if (mStv_label.getText().toString().equals("")) {
            ToastUtil.showToast("请选择发布的类别");
        } else {
            // The dialog must exist before gainToken: every callback on the upload path dismisses
            // mDialog, and uploadProgress writes to tvProgress, both created in showUploadDialog.
            showUploadDialog();
            gainToken();
        }
    }


    /**
     * Uses the cached token when one is stored; otherwise it requests and caches one first. Either
     * branch ends in update, so update always runs with a stored token.
     */
    public void gainToken() {

        String token = BaseApplication.get("token", "");
        if ("".equals(token)) {
            // The request is signed with the current time in seconds. The string YK, then the
            // time, then the key, is passed through StringUtil.makeMd5, and the result is sent
            // together with the time.
            Long time = System.currentTimeMillis() / 1000;
            StringBuffer keyBuffer = new StringBuffer();
            keyBuffer.append("YOUR_SIGN_KEY");
            String sign = "YK" + time + keyBuffer.toString();
            String signMD5 = StringUtil.makeMd5(sign);
            HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken("" + time, signMD5);
            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // The token is stored before update because update reads it back from
                    // BaseApplication rather than taking it as an argument.
                    BaseApplication.set("token", response.data);
                    update();
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errorMsg) {
                    // The progress dialog is dismissed on failure, since it cannot be cancelled by
                    // the user.
                    ToastUtil.showToast(errorMsg);
                    mDialog.dismiss();
                }
            });
        } else {
            update();
        }

    }

    /**
     * Posts every file in one multipart request tagged with this activity, and on success hands
     * the returned image paths to Uploadworkpaper.
     */
    public void update() {
        String url = "https://api.upload-service.example/home/Public/upload";
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(url)
                .tag(this)
                .isMultipart(true)
                ;// 强制使用multipart/form-data表单上传
        // Field names run file0, file1 and so on in selImageList order, so their count follows the
        // size of files.
        for (int i = 0; i < files.size(); i++) {
            request.params("file" + i, files.get(i));
        }
        request.params("num", "2")
                .params("type", "5")//习作type为5
                .params("accesstoken", BaseApplication.get("token", ""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {

                Gson gson = new Gson();
                // The response data is read, through its toString form, as a JSON array of
                // strings, one path per uploaded image.
                List<String> images = gson.fromJson(response.body().data.toString(), new TypeToken<List<String>>() {}.getType());

                String names = null;
                String ids = null;
                // teachers holds at most one entry, so this yields that teacher's name and id, or
                // leaves both null when none is chosen.
                for (int i = 0; i < teachers.size(); i++) {
                    names = teachers.get(i).uname;
                    ids = teachers.get(i).id;
                }

                HttpStruct.UploadComment comment = new HttpStruct.UploadComment();
                HttpStruct.Paperdetail paperdetail = new HttpStruct.Paperdetail();
                paperdetail.publisher_type = "2";
                paperdetail.publisher_id = AccountHelper.getUserId() + "";
                paperdetail.publisher_name = AccountHelper.getUser().getUname();
                paperdetail.wp_title = et_wp_title.getText().toString();
                paperdetail.wpcateid = secondSort.sid;
                paperdetail.wpdes = et_wpdes.getText().toString();
                comment.paperdetail = paperdetail;
                // wp_type is 2 without a teacher and 1 with one. Only the latter carries the
                // teacher's id and name and the price from the teacher reply.
                if (teachers.size() == 0) {
                    paperdetail.wp_type = "2";
                } else {
                    paperdetail.wp_type = "1";
                    paperdetail.wpteacher_id = ids;
                    paperdetail.wp_price = money;
                    paperdetail.wpteacher_name = names;
                }

                comment.paperpic = images.toArray(new String[0]);
                Uploadworkpaper(paperdetail, comment.paperpic, comment.comment);

            }

            @Override
            public void uploadProgress(Progress progress) {
                // Called as the upload advances; fraction runs from 0 to 1, so 0.5 shows as
                // 50.00%.
                tvProgress.setText(numberFormat.format(progress.fraction));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // Any upload failure ends here; the dialog is closed and the form stays filled for
                // another try.
                ToastUtil.showToast("上传失败");
                mDialog.dismiss();
            }
        });
    }
    private Dialog mDialog;
    /**
     * Sends the work details and image paths. A code of 0 counts as success; any other code shows
     * the server's message. Every outcome dismisses mDialog.
     */
    public void Uploadworkpaper(HttpStruct.Paperdetail paperdetail, String[] paperpic, String comment) {

        HttpRequest.UploadWorkpaper cmd = new HttpRequest.UploadWorkpaper(paperdetail, paperpic, comment);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // Without a teacher the work is published at once: broadcast UploadSucceed=1
                    // and close.
                    if (teachers.size() == 0) {
                        mDialog.dismiss();
                        ToastUtil.showToast("发布成功");
                        mIntentUploadSucceed.putExtra("UploadSucceed", 1);
                        sendBroadcast(mIntentUploadSucceed);
                        finish();
                    } else {
                        mDialog.dismiss();
                        // With a teacher, the returned data is the id PaymentActivity needs, and
                        // teacher, money and payMoney come from the SELECT_TEACHER reply. The
                        // activity stays open until PaymentInvateTeacherCommentSucceedReceiver
                        // sees the payment broadcast.
                        mCommnetId = response.data;
                        PaymentActivity.startActivityForInvateTeacherComment(UploadActivity.this, "邀请"+teacher.uname+"点评的报酬", String.valueOf(money), mCommnetId, payMoney.recharge_idealmoney, payMoney.active_idealmoney, 5);
                    }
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

    /**
     * Full-width, centred dialog holding the progress text; tvProgress is looked up here and is
     * what uploadProgress updates.
     */
    public void showUploadDialog() {
        mDialog = new Dialog(this, R.style.DialogTheme);
        View dialogUpdatePass = LayoutInflater.from(this).inflate(R.layout
                .upload_dialog, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvProgress = (TextView) dialogUpdatePass.findViewById(R.id.tv_progress);

        mDialog.setContentView(dialogUpdatePass);
        // Back cannot close it while a request is in flight; only the upload callbacks dismiss it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Result codes, not request codes, choose the branch, since the picker, label and teacher
     * screens all share REQUEST_CODE_SELECT.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picked images are appended to the existing ones, and files is rebuilt from
                    // the whole list so both keep the same order.
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns the complete edited list, which replaces selImageList rather
                // than being merged with it.
                selImageList = images;
                if (images != null) {
                    files.clear();
                    imgaeAdapter.setImages(selImageList);
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        } else if (resultCode == SELECT_LABEL) {
            if (data != null) {
                secondSort = (HttpStruct.SecondSort) data.getSerializableExtra("cateid");
                mStv_label.setText(secondSort.scate_name);
                mStv_label.setVisibility(View.VISIBLE);
                teachers.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mTv_addlabel.setText("换标签");
                ll_select_teacher.setVisibility(View.VISIBLE);
                Log.i(TAG, "onActivityResult: " + secondSort.scate_name + secondSort.sid);
            }
        } else if (resultCode == SELECT_TEACHER) {
            // The teacher reply brings the teacher, the price and the payment amounts. teachers is
            // reset to just this teacher, and a new adapter shows its card in place of the
            // selection row.
            Log.i(TAG, "onActivityResult: 选择老师");
            teacher = (HttpStruct.Teacher) data.getSerializableExtra("teacher");
            money = (String) data.getSerializableExtra("money");
            payMoney = (HttpStruct.PayMoney) data.getSerializableExtra("payMoney");
            teachers.clear();
            teachers.add(teacher);
            adapter = new UploadAdapter(teachers, money);
            rv_list.setAdapter(adapter);
            ll_select_teacher.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Shows the chosen teacher card. Its data list is the activity's teachers list itself, and
     * money is fixed at construction, so each teacher reply builds a new adapter.
     */
    private class UploadAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {

        String money;

        public UploadAdapter(List<HttpStruct.Teacher> mData, String money) {
            super(R.layout.item_teacher_comment, mData);

            this.money = money;
        }


        @Override
        protected void convert(final BaseViewHolder helper, HttpStruct.Teacher item) {
            StringBuffer catename = new StringBuffer();
            // Each direction name gets a leading space, so directions A and B give ' A B'.
            for (int i = 0; i < item.direction.size(); i++) {
                catename.append(" " + item.direction.get(i).tcate_name);
            }

            final ImageView iv_delete = helper.getView(R.id.iv_delete);

            final ImageView img_head = helper.getView(R.id.iv_portrait);

            // The portrait path is appended to a fixed host, center-cropped and drawn as a circle,
            // with the placeholder shown until it loads.
            Glide.with(mContext).load("http://api.upload-service.example" + item.headimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(img_head) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    img_head.setImageDrawable(circularBitmapDrawable);
                }
            });
            helper.setText(R.id.tv_teacher, item.uname)
                    .setText(R.id.tv_level, item.level_name)
                    .setText(R.id.tv_cate, catename)
                    .setText(R.id.tv_money, money);

            // Deleting the card removes it from the shared list, drops teacher, empties teachers
            // and brings back the selection row, so the next submission takes the no-teacher path.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(helper.getAdapterPosition());
                    notifyItemRemoved(helper.getAdapterPosition());
                    notifyItemRangeChanged(helper.getAdapterPosition(), getItemCount());
                    teacher = null;
                    teachers.clear();
                    ll_select_teacher.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Unregisters the receiver registered in initView; the two must stay paired, since
     * unregistering a receiver that is not registered throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        selImageList.clear();
        unregisterReceiver(paymentInvateTeacherCommentSucceedReceiver);
    }

    /**
     * Listens for InvateTeacherPaymentSucceed. An extra of the same name equal to 1 means the paid
     * invitation went through, so the activity sends UploadSucceed=1 and closes, as the no-teacher
     * path does.
     */
    public class PaymentInvateTeacherCommentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int value = intent.getIntExtra("InvateTeacherPaymentSucceed", 0);
            if (value == 1) {
                mIntentUploadSucceed.putExtra("UploadSucceed",1);
                sendBroadcast(mIntentUploadSucceed);
                finish();
            }
        }
    }
}
