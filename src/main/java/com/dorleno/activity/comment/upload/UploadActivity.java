/*
 * Lets the user compose a piece of work to upload: a title, a description, a category label, up to
 * nine picked images and, optionally, one teacher invited to critique it for a price. Images
 * arrive through the launch intent or a draft saved on UserInfo. The picker, preview, category and
 * teacher screens report back through onActivityResult, which keeps selImageList, files,
 * secondSort and teachers in step. Submitting goes through uploadImg (validation and progress
 * dialog), gainToken (fetches an access token only when none is cached), update (multipart image
 * post) and Uploadworkpaper (the work record with the returned picture paths). With a teacher
 * chosen, invateTeacherComment then buys the critique, and the inner receiver turns its success
 * broadcast into an upload-succeeded broadcast and closes the screen.
 */
package com.dorleno.activity.comment.upload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.imageadapter.ImagePickerAdapter;
import com.dorleno.activity.comment.imageadapter.SelectDialog;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.activity.me.SelectLearnDirectionActivity;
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
import com.dorleno.user.UserInfo;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;
import com.dorleno.widget.SuperTextView;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传界面
 */
public class UploadActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnTouchListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    /**
     * Grid adapter for the chosen images. It starts on the list built in initAdapter and is handed
     * the new list with setImages each time selImageList changes or is replaced.
     */
    private ImagePickerAdapter imgaeAdapter;
    /**
     * Images currently chosen. It is reassigned from the launch intent, from the draft, and from
     * the preview result, and each reassignment is followed by rebuilding files so that both lists
     * describe the same images in the same order.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Upper bound on images. The picker limit is this minus what is already chosen, so with 4
     * chosen the picker allows 9 - 4 = 5 more.
     */
    private int maxImgCount = 9;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    @BindView(R.id.tv_addlabel)
    TextView mTv_addlabel;
    @BindView(R.id.stv_label)
    SuperTextView mStv_label;
    @BindView(R.id.tv_payment)
    TextView mTv_payment;
    @BindView(R.id.et_wp_title)
    EditText et_wp_title;
    @BindView(R.id.et_wpdes)
    EditText et_wpdes;
    @BindView(R.id.ll_select_teacher)
    LinearLayout ll_select_teacher;
    /**
     * Holds zero or one teacher. Its size picks the path everywhere: how tv_payment submits, which
     * wp_type update sends, and whether Uploadworkpaper finishes at once or goes on to the
     * purchase.
     */
    private List<HttpStruct.Teacher> teachers = new ArrayList<>();
    private CustomDialog customDialog;
    /**
     * Teacher row adapter, created only when a teacher result (105) arrives, so it stays null
     * until then and callers check for null before notifying.
     */
    private UploadAdapter adapter;
    /**
     * Chosen category. Its sid is sent as wpcateid in the work record and as cateId to the teacher
     * selection screen. It is null after the label is cleared.
     */
    private HttpStruct.SecondSort secondSort;
    private HttpStruct.Teacher teacher;
    /**
     * Price string returned by the teacher screen. It is shown in the teacher row, sent as
     * wp_price, and passed along to the purchase step.
     */
    private String money;
    private HttpStruct.PayMoney payMoney;
    /**
     * One File per entry of selImageList, in the same order. It is rebuilt whenever that list
     * changes, and update posts the contents of this field.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Percent formatter with at least two fraction digits, so an upload fraction of 0.4567 is
     * shown as 45.67%.
     */
    private NumberFormat numberFormat;
    /**
     * Progress label inside the upload dialog. It is assigned in showUploadDialog, so it is only
     * set after the first submit has opened that dialog.
     */
    private TextView tvProgress;
    private UserInfo userInfo;
    private PaymentInvateTeacherCommentSucceedReceiver paymentInvateTeacherCommentSucceedReceiver;
    /**
     * Broadcast sent with extra UploadSucceed = 1 on every path that closes the screen after the
     * work itself was accepted.
     */
    private Intent mIntentUploadSucceed = new Intent("UploadSucceed");
    /**
     * Sent when the critique purchase succeeds. Its action matches the filter registered in
     * initView, so this activity receives its own broadcast.
     */
    private Intent mIntentPaymentInvateTeacherCommentSucceed = new Intent("InvateTeacherPaymentSucceed");
    /**
     * Work id returned by the workpaper upload, passed as commentId to the purchase request.
     */
    private String mCommnetId;
    /**
     * Progress dialog, recreated on each submit and dismissed on the failure paths of the token,
     * image and workpaper requests.
     */
    private Dialog mDialog;

    /**
     * Callers should pass a list that is Serializable at runtime, such as an ArrayList; otherwise
     * the cast throws ClassCastException before the intent is built.
     */
    public static void actionStart(Context context, List<ImageItem> imagePathList) {
        Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("imageItems", (Serializable) imagePathList);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initView() {
        setTopTitle("上传习作");
        // This extra is absent when the screen is opened without images, which makes selImageList
        // null. initAdapter replaces null with an empty list before the loop below reads it.
        selImageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItems");
        userInfo = UserInfo.getInstance();
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // A draft left by saveText when the user chose to retain the edit; its fields are restored
        // into the form.
        HttpStruct.SavePaperdetail savePaperdetail = userInfo.getUploadComment();
        if (savePaperdetail!=null){
            //有数据
            HttpStruct.SavePaperdetail uploadComment = userInfo.getUploadComment();
            et_wp_title.setText(uploadComment.title);
            et_wpdes.setText(uploadComment.des);
            // The category is restored only when both sid and name are present, the same rule
            // saveText uses when it writes them.
            if (DataUtil2.StringNotNull(uploadComment.sid)&&DataUtil2.StringNotNull(uploadComment.scate_name)){
                secondSort = new HttpStruct.SecondSort();
                secondSort.sid = uploadComment.sid;
                secondSort.scate_name = uploadComment.scate_name;
                mStv_label.setText(secondSort.scate_name);
                mStv_label.setVisibility(View.VISIBLE);
                teachers.clear();
                rv_list.removeAllViews();
                mTv_addlabel.setText("更换分类");
                ll_select_teacher.setVisibility(View.VISIBLE);
            }
            // Draft images are used only when the intent brought none, so images passed in at
            // launch take priority over the saved ones.
            if (DataUtil2.listIsNull(selImageList)) {
                selImageList = uploadComment.imageList;
            }

        }
        // This must run before the loop below, because it is where a null selImageList becomes an
        // empty list.
        initAdapter();
        et_wpdes.setOnTouchListener(this);
        // Seeds files from the starting images so a submit without further edits still posts them.
        for (int i = 0; i < selImageList.size(); i++) {
            files.add(new File(selImageList.get(i).path));
        }
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        // Registered here and unregistered in onDestroy. It lets the purchase result close this
        // screen.
        paymentInvateTeacherCommentSucceedReceiver = new PaymentInvateTeacherCommentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("InvateTeacherPaymentSucceed");
        registerReceiver(paymentInvateTeacherCommentSucceedReceiver, intentFilter);

    }
    /**
     * Listens for the purchase-success broadcast, relays it as an upload-succeeded broadcast, then
     * finishes the activity.
     */
    public class PaymentInvateTeacherCommentSucceedReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default of 0 when the extra is missing means only an explicit 1 closes the
            // screen.
            int canPayment = intent.getIntExtra("InvateTeacherPaymentSucceed", 0);
            if (canPayment == 1)
            {
                mIntentUploadSucceed.putExtra("UploadSucceed",1);
                sendBroadcast(mIntentUploadSucceed);
                finish();
            }
        }
    }
    /**
     * Builds the image grid over selImageList, replacing null with an empty list first so later
     * size() calls work. The grid allows at most maxImgCount entries and forwards taps to
     * onItemClick.
     */
    private void initAdapter() {
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        // Three columns, so nine images fill three rows.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        MyLayoutManager myLayoutManager = new MyLayoutManager(this);
        myLayoutManager.setScrollEnabled(false);//禁止竖直方向滑动
        myLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置RecyclerView滚动方向
    }

    /**
     * Routes the four bound views: category selection, clearing the label, teacher selection and
     * submit.
     */
    @OnClick({R.id.tv_addlabel, R.id.stv_label, R.id.tv_payment,R.id.ll_select_teacher})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addlabel:
                // Request code 100. The category screen answers with result code 106, which
                // onActivityResult handles whatever the request code was.
                Intent intent = new Intent(this,SelectLearnDirectionActivity.class);
                intent.putExtra("completeinfotype","选择分类");
                startActivityForResult(intent,100);
                break;
            case R.id.ll_select_teacher:
                // With no label yet, the category is chosen first under request code 101. The 106
                // handler sees 101 and then opens teacher selection on its own.
                if (mStv_label.getText().toString().equals(""))
                {
                    Intent intent2 = new Intent(this,SelectLearnDirectionActivity.class);
                    intent2.putExtra("completeinfotype","选择分类");
                    startActivityForResult(intent2,101);
                }else {
                    // Teacher selection answers with result code 105, which fills teachers and
                    // shows the teacher row.
                    Intent intent1 = new Intent(this, SelectTeacherActivity.class);
                    intent1.putExtra("cateId", secondSort.sid);
                    intent1.putExtra("commentId", secondSort.sid);
                    startActivityForResult(intent1, 100);
                }
                break;
            // Tapping the label removes the category and also drops any chosen teacher, because
            // the teacher was picked for that category.
            case R.id.stv_label:
                secondSort = null;
                mStv_label.setVisibility(View.GONE);
                mStv_label.setText("");
                teachers.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                rv_list.setVisibility(View.GONE);
                ll_select_teacher.setVisibility(View.VISIBLE);
                mTv_addlabel.setText("添加标签");
                break;
            case R.id.tv_payment:
                // With no teacher chosen, the form is validated here and the user is asked whether
                // a critique is wanted. With a teacher chosen, uploadImg runs the same checks
                // itself.
                if (teachers.size() == 0) {
                    if (et_wp_title.getText().toString().equals("")) {
                        ToastUtil.showToast("请输入标题");
                    } else if (mStv_label.getText().toString().equals("")) {
                        ToastUtil.showToast("请添加标签");
                    } else if ("".equals(et_wpdes.getText().toString())) {
                        ToastUtil.showToast("请输入习作介绍");
                    } else if (selImageList.size() == 0) {
                        ToastUtil.showToast("请选择需要上传的习作图片");
                    } else {

                        uploadNotice();
                    }
                } else {
                    uploadImg(files);
                    TDevice.closeKeyboard(et_wpdes);
                }

                break;
        }
    }


    /**
     * Points the toolbar back arrow at onBackPressed, so it raises the same retain-draft prompt as
     * the hardware back key.
     */
    @Override
    public void back() {
        imageView = (ImageView) findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Leaving the screen always asks about the draft. Not retaining clears the stored draft,
     * retaining saves the current form, and both then finish through the superclass. Cancelling
     * the dialog keeps the user on the screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.retain_this_edit).setNegativeButton(
                R.string.not_retain, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        userInfo.setUploadComment(null);
                        UploadActivity.super.onBackPressed();

                    }
                }).setPositiveButton(R.string.retain, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveText();
                UploadActivity.super.onBackPressed();

            }
        }).create().show();

    }

    /**
     * Snapshots title, description, category and images into the draft on UserInfo. The category
     * is written only when both sid and name are non-empty, matching the check in initView.
     */
    private void saveText() {
        HttpStruct.SavePaperdetail savePaperdetail = new HttpStruct.SavePaperdetail();
        savePaperdetail.title = et_wp_title.getText().toString();
        savePaperdetail.des = et_wpdes.getText().toString();
        if (secondSort!=null&&DataUtil2.StringNotNull(secondSort.sid)&&DataUtil2.StringNotNull(secondSort.scate_name)){
            savePaperdetail.sid = secondSort.sid;
            savePaperdetail.scate_name = secondSort.scate_name;
        }

        savePaperdetail.imageList = selImageList;
        userInfo.setUploadComment(savePaperdetail);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Asks whether a teacher critique is wanted. Yes opens teacher selection when a label exists;
     * the other button submits with no teacher. Both buttons close the dialog.
     */
    private void uploadNotice() {
        customDialog = new CustomDialog(this);
        customDialog.setMessage("是否需要名师点评?");
        customDialog.setYesOnclickListener("是", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Without a label there is no sid for the teacher screen, so the user is told to
                // add one first. The dialog still closes.
                if (mStv_label.getText().toString().equals("")) {
                    ToastUtil.showToast("请先添加标签分类再添加名师点评");
                }else {
                    Intent intent1 = new Intent(UploadActivity.this, SelectTeacherActivity.class);
                    intent1.putExtra("cateId", secondSort.sid);
                    intent1.putExtra("commentId", secondSort.sid);
                    startActivityForResult(intent1, 100);
                }

                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener("直接提交", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Submits with teachers empty, so the work is sent as wp_type 2 with no teacher
                // fields.
                uploadImg(files);
                TDevice.closeKeyboard(et_wpdes);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is handled as the add request and opens a source chooser. Any other position
        // opens the preview at that index.
        if (position == -1) {
            new MaterialDialog.Builder(UploadActivity.this)
                    .items(R.array.socialNetworks)
                    .itemsColor(getResources().getColor(R.color.main_black))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Choice 0 opens the picker with the camera button and the TAKE extra;
                            // choice 1 opens it without the camera. Both share the remaining-count
                            // limit and multi-select.
                            switch (which) {
                                case 0:
                                    dialog.dismiss();
                                    try {
                                        //打开选择,本次允许选择的数量
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                        //多选
                                        ImagePicker.getInstance().setMultiMode(true);
                                        //设置其他属性
                                        ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                        ImagePicker.getInstance().setShowCamera(true);  //显示拍照按钮
                                        // Cropping is off, so the focus and output sizes below
                                        // have no effect in multi-select mode, as the inline note
                                        // says.
                                        ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                                        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                        ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                        Intent intent = new Intent(UploadActivity.this, ImageGridActivity.class);
                                        intent.putExtra("TAKE", true);
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    dialog.dismiss();
                                    try {
                                        //打开选择,本次允许选择的数量
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());

                                        //多选
                                        ImagePicker.getInstance().setMultiMode(true);
                                        ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());

                                        //设置其他属性
                                        ImagePicker.getInstance().setShowCamera(false);  //不显示拍照按钮
                                        ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                                        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                        ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                        Intent intent = new Intent(UploadActivity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, 100);
                                    } catch (ActivityNotFoundException e) {
                                    }
                                    break;
                            }
                        }
                    })
                    .show();

        } else {

            // Sends the adapter's current images under request 101. An edited list comes back with
            // RESULT_CODE_BACK.
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imgaeAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, 101);
        }

    }

    /**
     * Last batch returned by the picker, kept only between reading the result and appending it.
     */
    ArrayList<ImageItem> images = null;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * 完成选择,添加图片
         */
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS)
        {
            //添加图片返回
            if (data != null && requestCode == 100)
            {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images != null)
                {
                    // New picks are appended, and files is rebuilt from the whole list so it
                    // matches selImageList index for index.
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);

                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {

                        files.add(new File(selImageList.get(i).path));
                    }


                }

            }

            /*
             * 图片编辑
             */
        } else if(resultCode == ImagePicker.RESULT_CODE_BACK){
            //预览图片返回
            if (data != null && requestCode == 101) {
                // The preview returns the full edited list, possibly with deletions, so it
                // replaces selImageList outright rather than being merged.
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selImageList != null) {
                    files.clear();
                    imgaeAdapter.setImages(selImageList);
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        }else if (resultCode==106){
            if (data!=null){
                // The category screen must return at least one id, since only the first element is
                // read and get(0) throws on an empty list.
                List<String> derectionInt = data.getStringArrayListExtra("derectionInt");
                secondSort = new HttpStruct.SecondSort();
                secondSort.sid = derectionInt.get(0);
                secondSort.scate_name = data.getStringExtra("derectionString");
                mStv_label.setText(secondSort.scate_name);
                mStv_label.setVisibility(View.VISIBLE);
                // A new category clears any teacher chosen for the previous one.
                teachers.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mTv_addlabel.setText("更换分类");
                ll_select_teacher.setVisibility(View.VISIBLE);
                Log.i(TAG, "onActivityResult: "+secondSort.scate_name+secondSort.sid);
                // Request 101 means category selection was started from the teacher row, so
                // teacher selection continues straight away with the new sid.
                if (requestCode==101){
                    Intent intent1 = new Intent(UploadActivity.this, SelectTeacherActivity.class);
                    intent1.putExtra("cateId", secondSort.sid);
                    intent1.putExtra("commentId", secondSort.sid);
                    startActivityForResult(intent1, 100);
                }

            }

        }else if(resultCode==105){
            Log.i(TAG, "onActivityResult: 选择老师");
            // This branch reads data without a null check, so the teacher screen must return
            // extras with this result code.
            teacher = (HttpStruct.Teacher) data.getSerializableExtra("teacher");
            money = (String) data.getSerializableExtra("money");
            payMoney = (HttpStruct.PayMoney) data.getSerializableExtra("payMoney");
            // Clearing before adding keeps at most one teacher, replacing any earlier choice.
            teachers.clear();
            teachers.add(teacher);
            // A fresh adapter is bound to the same teachers list, so removing a row in the adapter
            // also changes the field.
            adapter = new UploadAdapter(teachers, money);
            rv_list.setAdapter(adapter);
            ll_select_teacher.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);

        }
    }



    /**
     * 上传list接口
     */
    public void uploadImg(List<File> files) {
        if (et_wp_title.getText().toString().equals("")) {
            ToastUtil.showToast("请输入标题");
        } else if (mStv_label.getText().toString().equals("")) {
            ToastUtil.showToast("请添加标签");
        } else if ("".equals(et_wpdes.getText().toString())) {
            ToastUtil.showToast("请输入习作介绍");
        } else if (selImageList.size() == 0) {
            ToastUtil.showToast("请选择需要上传的习作图片");
        } else {
            // The dialog must exist before gainToken, because update's progress callback writes to
            // tvProgress and the failure callbacks dismiss mDialog.
            showUploadDialog();
            gainToken();
        }

    }
    /**
     * Reuses the cached token when one is stored. Otherwise it requests one signed with the
     * current time and, on code 0, caches it and calls update; on failure it shows the message and
     * closes the dialog.
     */
    public void gainToken(){

        String token = BaseApplication.get("token", "");
        if("".equals(token)){
            // Seconds rather than milliseconds, so 123456789 ms becomes 123456. The same value
            // goes into both the request and the signature.
            Long tsLong = System.currentTimeMillis()/1000;
            String ts = tsLong + "";
            StringBuffer buffer = new StringBuffer();
            buffer.append("YOUR_TOKEN_SALT");
            // The signature is the MD5 of "YK", the seconds value and the salt text concatenated
            // in that order.
            String strMd5 = StringUtil.makeMd5("YK" + tsLong + buffer.toString());
            HttpRequest.GetAccessToken  getAccessToken = new HttpRequest.GetAccessToken(ts, strMd5);
            HttpNetwork.getInstance().request(getAccessToken, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // Cached so that later submits skip this request and go straight to
                        // update.
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String error) {
                    ToastUtil.showToast(error);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });


        }else{
            update();
        }
    }


    /**
     * Posts every file as a multipart request, then builds the work record from the returned
     * picture paths and hands it to Uploadworkpaper. The request is tagged with this activity.
     */
    public void update(){
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")//
                .tag(this)
                .isMultipart(true);
        for (int i = 0; i < files.size(); i++) {
            // Part names are numbered from zero, so three files are sent as file0, file1 and
            // file2.
            request.params("file" + i, files.get(i));
        }
        request.params("num", "2").params("type", "5")//
                .params("accesstoken",BaseApplication.get("token",""));

        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(final Response<HttpResponsePacket> response) {
                // A code of 0 whose message is the rejected-image text is still treated as a
                // failed image upload, and no work record is sent.
                if (response.body().code == 0) {
                    if ("非法图像文件！".equals(response.body().message))
                    {
                        ToastUtil.showToast("上传图片失败，请更换图片");
                        if (mDialog!=null)
                        {
                            mDialog.dismiss();
                        }
                        return;
                    }
                    // The data field is parsed as a JSON array of picture path strings.
                    List<String>  pics = new Gson().fromJson(response.body().data,new TypeToken<List<String>>(){}.getType());
                    String uname = null;
                    String id = null;
                    // The loop ends on the last teacher. Since teachers holds at most one entry,
                    // that is the chosen teacher, and both values stay null when none was chosen.
                    for (int i = 0; i < teachers.size(); i++) {
                        uname = teachers.get(i).uname;
                        id = teachers.get(i).id;
                    }
                    HttpStruct.UploadComment comment = new HttpStruct.UploadComment();
                    HttpStruct.Paperdetail detail = new HttpStruct.Paperdetail();
                    detail.publisher_type = "2";
                    detail.publisher_id = AccountHelper.getUserId() + "";
                    detail.publisher_name = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                    detail.wp_title = et_wp_title.getText().toString();
                    detail.wpcateid = secondSort.sid;
                    detail.wpdes = et_wpdes.getText().toString();
                    comment.paperdetail = detail;
                    // Type 2 is sent without teacher fields. Type 1 also carries the teacher id,
                    // name and the price from the teacher screen.
                    if (teachers.size() == 0) {
                        detail.wp_type = "2";
                    } else {
                        detail.wp_type = "1";
                        detail.wpteacher_id = id;
                        detail.wp_price = money;
                        detail.wpteacher_name = uname;
                    }
                    if (pics != null) {
                        // The paths are converted to an array for the workpaper request, in the
                        // order the server returned them.
                        comment.paperpic = pics.toArray(new String[0]);
                        Uploadworkpaper(detail, comment.paperpic, comment.comment);
                    } else {
                        // A null parse result is treated as an operation failure, and the dialog
                        // is closed.
                        handlerTitle(R.string.operate_fail);
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                }else {
                    ToastUtil.showToast("上传图片失败，请更换图片");
                    if (mDialog!=null)
                    {
                        mDialog.dismiss();
                    }

                }

            }
            @Override
            public void uploadProgress(Progress progress) {
                // The fraction runs from 0 to 1 and is shown as a percentage, so 0.5 reads 50.00%.
                tvProgress.setText(numberFormat.format(progress.fraction));
            }
            @Override
            public void onError(Response<HttpResponsePacket> response)
            {
                ToastUtil.showToast("上传图片失败，请重试");
                mDialog.dismiss();
            }

            @Override
            public void onFinish() {
            }

        });
    }
    /**
     * Sends the work record with its picture paths. On success the draft is cleared; without a
     * teacher the screen announces success and closes, and with a teacher the new work id goes to
     * the purchase step. Any failure shows the message and closes the dialog.
     */
    public void Uploadworkpaper(HttpStruct.Paperdetail paper, String[] image, String comment) {


        HttpRequest.UploadWorkpaper  uploadWorkpaper = new HttpRequest.UploadWorkpaper(paper,image,comment);
        HttpNetwork.getInstance().request(uploadWorkpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {//成功
                    // The draft is dropped only once the server has accepted the work, so a failed
                    // submit keeps it.
                    userInfo.setUploadComment(null);
                    if (teachers.size() == 0) {
                        mDialog.dismiss();
                        ToastUtil.showToast("发布成功");
                        mIntentUploadSucceed.putExtra("UploadSucceed",1);
                        sendBroadcast(mIntentUploadSucceed);
                        finish();
                    } else {
                        mDialog.dismiss();
                        // On success the response data is the new work's id, which the purchase
                        // request refers to.
                        mCommnetId = response.data;
                        invateTeacherComment(UploadActivity.this, "邀请" + teacher.uname + "点评的报酬", money + "", mCommnetId, "0", "0", 5);
                    }
                } else {//失败
                    ToastUtil.showToast(response.message);
                    mDialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                ToastUtil.showToast(message);
                mDialog.dismiss();
            }
        });
    }


    /**
     * Buys the critique for the uploaded work. On code 0 it broadcasts payment success, and the
     * inner receiver then reports the upload and finishes. Other codes and network errors show the
     * message and still report the upload as succeeded before finishing, because the work was
     * already accepted by the time this runs.
     */
    private void invateTeacherComment(final UploadActivity activity, final String des, final String payPrice, String commentId, String uid, String cateId, int commentType) {

                HttpRequest.BuyWorkpaper  buyWorkpaper = new HttpRequest.BuyWorkpaper(AccountHelper.getUserId()+"",commentId,uid,cateId);
                HttpNetwork.getInstance().request(buyWorkpaper, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            mIntentPaymentInvateTeacherCommentSucceed.putExtra("InvateTeacherPaymentSucceed",1);
                            sendBroadcast(mIntentPaymentInvateTeacherCommentSucceed);
                        } else {
                            ToastUtil.showToast(response.message);
                            mIntentUploadSucceed.putExtra("UploadSucceed",1);
                            sendBroadcast(mIntentUploadSucceed);
                            finish();
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        ToastUtil.showToast(message);
                        mIntentUploadSucceed.putExtra("UploadSucceed",1);
                        sendBroadcast(mIntentUploadSucceed);
                        finish();
                    }
                });
    }

    /**
     * While the description can scroll, the parent is told not to intercept the gesture, so the
     * text scrolls instead of the page. Interception is restored on ACTION_UP. Returning false
     * leaves normal touch handling to the EditText.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // 解决scrollview中嵌套edittext导致不能上下滑动的问题
        if (v.getId() == R.id.et_wpdes) {
            if (canVerticalScroll(et_wpdes)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Compares content height with visible height. For content 500 px in a 300 px box with 20 px
     * padding top and bottom, the visible extent is 260 and the difference 240; at scrollY 0 the
     * check 0 < 239 holds, so it can scroll. A difference of 0 returns false, and a negative
     * difference (short text) at scrollY 0 also gives false.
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

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    //显示上传进度dialog
    public void showUploadDialog() {
        mDialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tvProgress = (TextView) dialogView.findViewById(R.id.tv_progress);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Clears the image list and unregisters the receiver. Nulling the reference afterwards keeps a
     * second call from unregistering it twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        selImageList.clear();
        if (paymentInvateTeacherCommentSucceedReceiver!=null)
        {
            unregisterReceiver(paymentInvateTeacherCommentSucceedReceiver);
            paymentInvateTeacherCommentSucceedReceiver = null;
        }

    }






    /**
     * Shows the chosen teacher with portrait, name, level, categories and the price passed in. Its
     * delete button returns the screen to the no-teacher state.
     */
    private class UploadAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {
        String money;

        public UploadAdapter(List<HttpStruct.Teacher> data, String money) {
            super(R.layout.item_teacher_comment, data);
            this.money = money;
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.Teacher item) {
            StringBuffer sb = new StringBuffer();
            // Category names are joined, each prefixed by a space, so directions A and B show as "
            // A B".
            for (int i = 0; i < item.direction.size(); i++) {
                sb.append(" " + item.direction.get(i).tcate_name);
            }
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.iv_portrait), App.IMG_HOST + item.headimg);
            helper.setText(R.id.tv_teacher, item.uname)
                    .setText(R.id.tv_level, item.level_name)
                    .setText(R.id.tv_cate, sb)
                    .setText(R.id.tv_money, money);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the row also resets teacher and teachers and brings back the select
                    // row, so the next submit takes the no-teacher path.
                    mData.remove(helper.getAdapterPosition());
                    UploadAdapter.this.notifyItemRemoved(helper.getAdapterPosition());
                    UploadAdapter.this.notifyItemRangeChanged(helper.getAdapterPosition(), getItemCount());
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

}
