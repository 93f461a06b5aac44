/*
 * Lets the user edit an exam applicant's profile. It fills the form from the UploadUserInfo passed
 * in, lets the user replace the portrait and both ID card images by camera or gallery, and lets
 * them add up to maxImgCount certificate images. On submit it checks the fields, makes sure an
 * access token is stored, then uploads only the changed images one after another. The order is
 * portrait, ID front, ID back, then certificates, and each step jumps to the next flagged one. The
 * last step posts the edited profile. The isUpdate* flags set in onActivityResult choose which
 * uploads run. The URL fields hold either the saved path or the newly uploaded one. A
 * Handler-driven worker thread loads the nationality list that the nation picker needs.
 */
package com.dorleno.activity.homepage.exam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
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
import com.dorleno.application.BaseApplication;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.Nationality;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GetJsonDataUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.KeyBoardUtil;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ExamInfoUpdateActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener  {
    @BindView(R.id.male_rb)
    RadioButton male_rb;
    @BindView(R.id.famale_rb)
    RadioButton famale_rb;
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.iv_update_id_card_positive)
    ImageView iv_update_id_card_positive;
    @BindView(R.id.iv_update_id_card_reverse)
    ImageView iv_update_id_card_reverse;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.et_telphone)
    EditText et_telphone;
    @BindView(R.id.et_school)
    EditText et_school;
    @BindView(R.id.et_organization)
    EditText et_organization;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    @BindView(R.id.rb_is_agress)
    RadioButton rb_is_agress;

    //拍照来源的图片
    private File cameraFile;
    /**
     * Target files handed to the camera for each ID card side through EXTRA_OUTPUT. They are read
     * back for request codes 110 and 112 and kept across recreation by onSaveInstanceState.
     */
    private File cameraIdCardPositiveFile;
    private File cameraIdCardReverseFile;
    //选照片来源的图片
    private Bitmap portraitBitmap = null;
    /**
     * Bitmaps are decoded at half width and height, for on-screen preview only; the upload sends
     * the full file instead.
     */
    private Bitmap idCardPositivebitmap = null;
    private Bitmap idCardReversebitmap = null;


    /**
     * Files actually uploaded for the portrait and the two ID card sides. Each is set only after
     * its preview decodes to a non-null bitmap, at the same time as its isUpdate flag.
     */
    private File idPortrait;
    private File idCardPositive;
    private File idCardReverse;
    /**
     * Batch returned by the multi-select picker for request 100 before it is appended to
     * selImageList.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * Mirrors selImageList as File objects. It is rebuilt from scratch on every picker or preview
     * result and becomes the multipart parts of the certificate upload.
     */
    private List<File> files = new ArrayList<File>();

    /**
     * Adapter is given the selImageList reference and the limit. After a preview result
     * selImageList is replaced, so setImages must be called to keep the grid in step.
     */
    private ImagePickerAdapter imgaeAdapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Upper bound on certificate images. The picker is asked for maxImgCount minus the current
     * count, e.g. 9 - 4 = 5 more.
     */
    private int maxImgCount = 9;

    /**
     * Progress dialog shared by the whole upload chain. Every step that ends the chain, whether it
     * succeeds or fails, dismisses this same instance.
     */
    private ProgressDialog dialog;

    /**
     * Birthday picker, built once in initTimePicker and shown from the birthday view.
     */
    private TimePickerView pvTime;
    private Date ddate;

    /**
     * Message codes for mHandler. LOAD_DATA starts the parse thread and LOAD_SUCCESS marks the
     * list as ready. The handler has no case for LOAD_FAILED.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Kept so the parse thread is started at most once, even if LOAD_DATA is sent again.
     */
    private Thread thread;
    /**
     * Assigned on the worker thread and read on the UI thread by the nation picker. The picker is
     * gated on isLoaded, which is set only after the assignment.
     */
    private ArrayList<Nationality> options1Items = new ArrayList<>();
    /**
     * Set on the UI thread from MSG_LOAD_SUCCESS; until then taps on the nation field are ignored.
     */
    private boolean isLoaded = false;

    /**
     * Decides only whether the form is pre-filled; a null or empty id leaves the fields blank.
     */
    private String  uid = "";
    /**
     * Record being edited. UploadInfo reads userdetail.id from it unconditionally, so callers are
     * expected to pass a non-null value with its userdetail set.
     */
    private HttpStruct.UploadUserInfo uploadUserInfo;

    /**
     * The extra keys "id" and "uploadUserInfo" must match the ones read in initView. The model
     * travels as a Serializable extra.
     */
    public static void actionStart(Context context, String id , HttpStruct.UploadUserInfo Model) {
        Intent intent = new Intent(context, ExamInfoUpdateActivity.class);
        intent.putExtra("id" , id);
        intent.putExtra("uploadUserInfo", Model);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_info_edit;
    }

    @Override
    public void initView() {
        setTopTitle("个人信息");
        // Reads the two extras written by actionStart.
        uid  = getIntent().getStringExtra("id");
        uploadUserInfo = (HttpStruct.UploadUserInfo) getIntent().getSerializableExtra("uploadUserInfo");
        // getUserData dereferences uploadUserInfo, so pre-filling depends on both the id and the
        // model being present.
        if(uid!=null&&!"".equals(uid)){
            getUserData();
        }
        KeyBoardUtil.close(context,et_name);
        // Starts the nationality load early so the list is usually ready by the time the user taps
        // the nation field.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initTimePicker();

        //实例化选择的图片适配器
        if(selImageList == null){
            selImageList = new ArrayList<>();
        }
        // The adapter reports taps back through onItemClick, where position -1 opens the picker
        // and any other position opens the preview.
        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        //显示上传照片
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
    }

    /**
     * Copies the saved profile into the form. It keeps the server paths of the three images and
     * all saved certificates, so anything the user leaves untouched is sent back unchanged by
     * UploadInfo.
     */
    private void getUserData() {
        HttpStruct.Userdetail model = uploadUserInfo.userdetail;
        et_name.setText(model.name);
        et_idcard.setText(model.id_card);
        tv_nation.setText(model.nation);
        tv_birthday.setText(model.datetime);
        et_telphone.setText(model.mobile);
        et_school.setText(model.school);
        et_organization.setText(model.school_learn);
        et_address.setText(model.address);

        // Each image is loaded from IMG_HOST plus the stored path; the stored path itself, without
        // the prefix, is what gets resubmitted.
        Glide.with(this).load(App.IMG_HOST+model.headimg).placeholder(R.mipmap.course).into(iv_portrait);
        Glide.with(this).load(App.IMG_HOST+model.card_plus).placeholder(R.mipmap.course).into(iv_update_id_card_positive);
        Glide.with(this).load(App.IMG_HOST+model.card_minus).placeholder(R.mipmap.course).into(iv_update_id_card_reverse);
        // Only "1" selects male; any other value, including null, checks the female button.
        if("1".equals(model.sex)){
            male_rb.setChecked(true);
        }else{
            famale_rb.setChecked(true);
        }
        // No image counts as changed right after pre-filling, so a submit with no new pictures
        // goes straight to UploadInfo.
        isUpdatePortrait = "0";
        isUpdateIdCardPositive = "0";
        isUpdateIdCardReverse = "0";

        // These paths are overwritten only when the matching upload succeeds; otherwise the saved
        // value is posted again.
        headimgUrl = model.headimg;
        idCardPositiveimgUrl = model.card_plus;
        idCardReverseimgUrl = model.card_minus;

        // Saved certificate paths are appended to certificateUrls, which later heads the
        // certificate list sent with the profile.
        for(HttpStruct.Certificate certificate : uploadUserInfo.certificate) {
            certificateUrls.add(certificate.certificate_img);
        }
    }

    @OnClick({R.id.iv_portrait, R.id.iv_update_id_card_positive, R.id.iv_update_id_card_reverse ,R.id.tv_nation,
            R.id.tv_birthday, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // All three image views open the same two-item dialog. Position 0 takes a photo and
        // position 1 picks from the gallery, each with its own request code: 102/103 for the
        // portrait, 110/111 for the front, 112/113 for the back.
        switch (v.getId()) {
            case R.id.iv_portrait:
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position,
                                                    CharSequence text) {
                                switch (position){
                                    case 0:
                                        dialog.dismiss();
                                        try{
                                            // 拍照
                                            cameraFile = new File(ImageUtil.getTempPath());
                                            cameraFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Request 102 makes onActivityResult decode cameraFile
                                            // into the portrait preview.
                                            startActivityForResult(intent, 102);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try{
                                            //打开本地相册
                                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent, 103);
                                        } catch (ActivityNotFoundException e) {

                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.iv_update_id_card_positive:
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position,
                                                    CharSequence text) {
                                switch (position){
                                    case 0:
                                        dialog.dismiss();
                                        try{
                                            // 拍照
                                            cameraIdCardPositiveFile = new File(ImageUtil.getTempPath());
                                            cameraIdCardPositiveFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraIdCardPositiveFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(intent, 110);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try{
                                            //打开本地相册
                                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            // Gallery result for the ID card front comes back as
                                            // request 111.
                                            startActivityForResult(intent, 111);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.iv_update_id_card_reverse:
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position,
                                                    CharSequence text) {
                                switch (position){
                                    case 0:
                                        dialog.dismiss();
                                        try{
                                            // 拍照
                                            cameraIdCardReverseFile = new File(ImageUtil.getTempPath());
                                            cameraIdCardReverseFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraIdCardReverseFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(intent, 112);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try{
                                            //打开本地相册
                                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            // Gallery result for the ID card back comes back as
                                            // request 113.
                                            startActivityForResult(intent, 113);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_birthday:
                // Closes the soft keyboard first so it does not cover the picker dialog.
                KeyBoardUtil.close(context,et_name);
                pvTime.show(v);
                break;
            case R.id.tv_nation:
                // Taps are ignored until the nationality list has been parsed, so the picker is
                // never built from an empty list.
                if(isLoaded){
                    KeyBoardUtil.close(context,et_name);
                    showPickerView();
                }
                break;
            case R.id.tv_submit:
                // Checks run in the order of the form, and the first empty field shows its toast
                // and stops the submit. The organization field is not required. Only an exactly
                // empty string fails, so a value of spaces passes.
                if(et_name.getText().toString().equals("")){
                    ToastUtil.showToast("请输入真实姓名");
                    return;
                }
                if(et_idcard.getText().toString().equals("")){
                    ToastUtil.showToast("请输入身份证号");
                    return;
                }
                if(tv_nation.getText().toString().equals("")){
                    ToastUtil.showToast("请输入民族");
                    return;
                }
                if(tv_birthday.getText().toString().equals("")){
                    ToastUtil.showToast("请输入出生日期");
                    return;
                }
                if(et_telphone.getText().toString().equals("")){
                    ToastUtil.showToast("请输入联系电话");
                    return;
                }
                if(et_school.getText().toString().equals("")){
                    ToastUtil.showToast("请输入所属学校");
                    return;
                }
                if(et_address.getText().toString().equals("")){
                    ToastUtil.showToast("请输入邮寄地址");
                    return;
                }
                // One of the two sex buttons must be checked, because UploadInfo maps male to "1"
                // and everything else to "2".
                if(!male_rb.isChecked() && !famale_rb.isChecked()){
                    ToastUtil.showToast("请选择性别");
                    return;
                }
                // The agreement button must be checked before any network call is made.
                if(!rb_is_agress.isChecked()){
                    ToastUtil.showToast("请点击同意签订协议");
                    return;
                }
                // Starts the submit chain: progress dialog, then token, then uploads, then the
                // profile post.
                uploadImage();
                break;
        }
    }

    /**
     * Created as a field initializer while the activity is built on the main thread, so
     * handleMessage runs on the UI thread and may touch isLoaded directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Once started, the thread reference is kept, so a repeated LOAD_DATA does not
                    // parse the file twice.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 解析数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };
    /**
     * Runs on the worker thread. The list is assigned before SUCCESS is posted so the UI never
     * sees isLoaded true with the old empty list.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this,"nationality.json");//获取assets目录下的json文件数据

        // If parsing throws, parseData returns the entries read so far and posts LOAD_FAILED. This
        // method still posts SUCCESS afterwards, so the picker then opens with that shorter list.
        ArrayList<Nationality> jsonBean = parseData(JsonData);//用Gson 转成实体

        /*添加一级民族*/
        options1Items = jsonBean; //一级民族

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Converts each element of the JSON array into a Nationality with Gson. For example, an array
     * of two objects yields a list of two. A non-object element makes optJSONObject return null,
     * its toString throws, and the catch returns the earlier elements only.
     */
    public ArrayList<Nationality> parseData(String result) {//Gson 解析
        ArrayList<Nationality> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Nationality entity = gson.fromJson(data.optJSONObject(i).toString(), Nationality.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
    /**
     * Builds a one-level picker over options1Items. The chosen index options1 selects the entry
     * whose picker text is written into the nation field.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String nationality = options1Items.get(options1).getPickerViewText();

                tv_nation.setText(nationality);
            }
        })
                .setTitleText("民族选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.main_orange))
                .setSubmitColor(getResources().getColor(R.color.main_orange))
                .build();

        // Only the first column is supplied, so option2 and options3 in the callback carry no
        // meaning here.
        pvOptions.setPicker(options1Items);

        pvOptions.show();
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The dialog is shown even when no image changed, because the profile post that follows
        // also dismisses it.
        dialog = DialogHelper.getProgressDialog(this, "图片上传中...");
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling with the back key leaves the screen through onBackPressed. Touches outside
        // are ignored so a stray tap cannot cancel the upload.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
        // Showing a dialog on a finishing activity would fail, so it is skipped then, though the
        // token and upload chain still runs.
        if (!isFinishing()) {
            dialog.show();
        }
        gainToken();
    }

    /**
     * Image paths posted by UploadInfo. They start as the saved server paths and are replaced by
     * the first URL each upload returns.
     */
    private String headimgUrl;
    private String idCardPositiveimgUrl;
    private String idCardReverseimgUrl;
    /**
     * Scratch list reused by the three single-image steps; each step reads index 0 before the next
     * step overwrites it.
     */
    List<String> uploadImageUrls;

    /**
     * A value of "1" means a new image was chosen in onActivityResult. getUserData resets the
     * first three to "0", and the upload steps read them to decide which step comes next.
     */
    private String isUpdatePortrait = "0";
    private String isUpdateIdCardPositive = "0";
    private String isUpdateIdCardReverse = "0";
    private String isUpdateCertificate = "0";

    /**
     * Fetches an access token only when none is stored, then starts the upload chain. If the token
     * request fails, nothing continues and the progress dialog is closed with a message.
     */
    public void gainToken() {
        // An empty stored token means none has been fetched yet. Any stored value is reused as is,
        // without checking it against the server.
        if ("".equals(BaseApplication.get("token", ""))) {
            // Whole seconds since the epoch, used as the timestamp and also folded into the signed
            // string.
            Long tm = System.currentTimeMillis() / 1000;
            String timestamp = tm + "";// 时间戳
            String key = "YK" + timestamp + new StringBuffer().append("YOUR_APP_SECRET").toString();// 签名串：YK + 时间戳 + 密钥
            // The MD5 of the string is sent with the timestamp so the server can check the
            // request.
            String signature = StringUtil.makeMd5(key);
            // 获取token
            HttpRequest.GetAccessToken packet = new HttpRequest.GetAccessToken(timestamp, signature);
            HttpNetwork.getInstance().request(packet, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // A non-zero code means the token was refused; nothing further is uploaded and
                    // the dialog is closed.
                    if (response.code != 0) {
                        ToastUtil.showToast(response.message);
                        dialog.dismiss();
                        return;
                    }
                    // Stored globally so later submits and the upload steps below can read it
                    // through BaseApplication.get.
                    BaseApplication.set("token", response.data);// token
                    // Starts at the first changed image. For example, with only the ID front and
                    // the certificates changed, uploadIdCardPositive runs and then hands on to
                    // updatecertificatepic. With nothing changed the profile is posted directly.
                    if("1".equals(isUpdatePortrait)){
                        updateportrait();
                    }else if("1".equals(isUpdateIdCardPositive)){
                        uploadIdCardPositive();
                    }else if("1".equals(isUpdateIdCardReverse)){
                        uploadIdCardReverse();
                    }else if("1".equals(isUpdateCertificate)){
                        updatecertificatepic();
                    }else{
                        UploadInfo(certificateUrls);
                    }


                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errMsg) {
                    ToastUtil.showToast(errMsg);
                    dialog.dismiss();
                }
            });
        }else{
            // Same dispatch as after a fresh token, used when a token is already stored.
            if("1".equals(isUpdatePortrait)){
                updateportrait();
            }else if("1".equals(isUpdateIdCardPositive)){
                uploadIdCardPositive();
            }else if("1".equals(isUpdateIdCardReverse)){
                uploadIdCardReverse();
            }else if("1".equals(isUpdateCertificate)){
                updatecertificatepic();
            }else{
                UploadInfo(certificateUrls);
            }

        }

    }
    /**
     * Posts idPortrait as a multipart part named "portraitimg", with num "1", type "3" and the
     * stored token. The response data is parsed as a JSON list of URLs, whose first entry becomes
     * headimgUrl before the chain moves on.
     */
    public void updateportrait() {
        // Tagging the request with the activity groups it under this screen in OkGo.
        PostRequest postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST+"/Public/upload")
                .tag(this)
                .isMultipart(true);
        postRequest.params("portraitimg", idPortrait);
        // The empty boolean array fills OkGo's isReplace varargs, leaving its default behaviour.
        postRequest.params("num", "1", new boolean[0])
                .params("type", "3",new boolean[0])
                .params("accesstoken", BaseApplication.get("token", ""), new boolean[0]);
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onSuccess: " + response.body().data);
                Gson gson = new Gson();
                uploadImageUrls = gson.fromJson(response.body().data,new TypeToken<List<String>>() {}.getType());
                // An empty result list stops the chain here. The later steps and the profile
                // update do not run, and the dialog is dismissed.
                if(uploadImageUrls==null||uploadImageUrls.size()==0){
                    dialog.dismiss();
                    ToastUtil.showToast("图片上传失败");
                    return;
                }
                // Only the first URL is kept, matching the single file sent under num "1".
                headimgUrl = uploadImageUrls.get(0);
                // Hands on to the next flagged step. The portrait step never runs again in one
                // submit, because each step only calls steps that come after it.
                if("1".equals(isUpdateIdCardPositive)){
                    uploadIdCardPositive();
                }else if("1".equals(isUpdateIdCardReverse)){
                    uploadIdCardReverse();
                }else if("1".equals(isUpdateCertificate)){
                    updatecertificatepic();
                }else{
                    UploadInfo(certificateUrls);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Any transport or parse error ends the chain here, so the profile is not posted with
            // a half-updated set of images.
            @Override
            public void onError(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onerror: " + response.code() + response.toString());
                super.onError(response);
                dialog.dismiss();
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    /**
     * Same request shape as the portrait upload, but the part is named "positiveimg" and the type
     * is "7". Its first returned URL replaces idCardPositiveimgUrl.
     */
    private void uploadIdCardPositive() {
        PostRequest postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST+"/Public/upload")
                .tag(this)
                .isMultipart(true);
        postRequest.params("positiveimg", idCardPositive);
        postRequest.params("num", "1",new boolean[0])
                .params("type", "7",new boolean[0])
                .params("accesstoken", BaseApplication.get("token", ""), new boolean[0]);
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onSuccess: " + response.body().data);
                Gson gson = new Gson();
                uploadImageUrls = gson.fromJson(response.body().data,new TypeToken<List<String>>() {}.getType());
                if(uploadImageUrls==null||uploadImageUrls.size()==0){
                    dialog.dismiss();
                    ToastUtil.showToast("图片上传失败");
                    return;
                }
                // From here only the ID back, the certificates or the final post can follow.
                idCardPositiveimgUrl = uploadImageUrls.get(0);
                if("1".equals(isUpdateIdCardReverse)){
                    uploadIdCardReverse();
                }else if("1".equals(isUpdateCertificate)){
                    updatecertificatepic();
                }else{
                    UploadInfo(certificateUrls);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onerror: " + response.code() + response.toString());
                super.onError(response);
                dialog.dismiss();
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    /**
     * Uploads the ID card back under the part name "reverseimg" with type "7". Its first returned
     * URL replaces idCardReverseimgUrl.
     */
    private void uploadIdCardReverse() {
        PostRequest postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST+"/Public/upload")
                .tag(this)
                .isMultipart(true);
        postRequest.params("reverseimg", idCardReverse);
        postRequest.params("num", "1",new boolean[0])
                .params("type", "7",new boolean[0])
                .params("accesstoken", BaseApplication.get("token", ""), new boolean[0]);
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
            }

            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onSuccess: " + response.body().data);
                Gson gson = new Gson();
                uploadImageUrls = gson.fromJson(response.body().data,new TypeToken<List<String>>() {}.getType());
                if(uploadImageUrls==null||uploadImageUrls.size()==0){
                    dialog.dismiss();
                    ToastUtil.showToast("图片上传失败");
                    return;
                }
                // Only the certificate upload or the profile post can follow this step.
                idCardReverseimgUrl = uploadImageUrls.get(0);
                if("1".equals(isUpdateCertificate)){
                    updatecertificatepic();
                }else{
                    UploadInfo(certificateUrls);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onerror: " + response.code() + response.toString());
                super.onError(response);
                dialog.dismiss();
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    /**
     * Starts as the certificate URLs already on the server, filled by getUserData. It is sent
     * unchanged when no new certificates were picked, and ahead of the new ones when some were.
     */
    List<String> certificateUrls = new ArrayList<>();

    /**
     * Sends every picked certificate file in one multipart request. The returned URLs follow the
     * saved ones in the list passed to UploadInfo.
     */
    private void updatecertificatepic() {
        // Shares the same endpoint and token as the single-image uploads, but sends several parts
        // in one request.
        PostRequest postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST+"/Public/upload")
                .tag(this)
                .isMultipart(true);
        // Parts are named by position, e.g. three files become file0, file1 and file2, in
        // selImageList order.
        for(int i=0;i<files.size();i++) {
            postRequest.params("file" + i, files.get(i));
        }
        postRequest.params("num", "2",new boolean[0])
                .params("type", "7",new boolean[0])
                .params("accesstoken", BaseApplication.get("token", ""), new boolean[0]);
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponsePacket> response) {
                Gson gson = new Gson();
                // The saved certificates stay in the list sent with the profile, before the new
                // ones; certificateUrls itself is left as it is for a later retry.
                List<String> uploadImageUrls = gson.fromJson(response.body().data,new TypeToken<List<String>>() {}.getType());
                uploadImageUrls.addAll(0, certificateUrls);
                // For example, saved [a, b] plus returned [c] posts the certificate list [a, b,
                // c].
                UploadInfo(uploadImageUrls);
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<HttpResponsePacket> response) {
                // On failure the dialog closes and no profile update is sent.
                dialog.dismiss();
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void uploadProgress(Progress progress) {
            }
        });
    }

    //上传用户资料
    private void UploadInfo(List<String> uploadImageUrls) {
        // Builds the edit request from the current form. The record id comes from the model passed
        // in, while uid is the signed-in account's id turned into a string.
        HttpStruct.ReUploadUserInfo reUploadUserInfo = new HttpStruct.ReUploadUserInfo();
        reUploadUserInfo.id = uploadUserInfo.userdetail.id;

        HttpStruct.Userdetail userdetail = new HttpStruct.Userdetail();
        userdetail.id = uploadUserInfo.userdetail.id;
        userdetail.uid = ""+AccountHelper.getUserId();
        userdetail.name = et_name.getText().toString();
        userdetail.headimg = headimgUrl;
        userdetail.id_card = et_idcard.getText().toString();
        userdetail.card_plus = idCardPositiveimgUrl;
        userdetail.card_minus = idCardReverseimgUrl;
        // Male maps to "1" and any other state to "2"; validation has already required one of the
        // buttons to be checked.
        if(male_rb.isChecked()){
            userdetail.sex = "1";
        }else{
            userdetail.sex = "2";
        }
        userdetail.nation = tv_nation.getText().toString();
        userdetail.datetime = tv_birthday.getText().toString();
        userdetail.mobile = et_telphone.getText().toString();
        userdetail.school = et_school.getText().toString();
        userdetail.address = et_address.getText().toString();

        userdetail.school_learn = et_organization.getText().toString();
        reUploadUserInfo.detail = userdetail;
        // The final list is also written back into the passed model, so it holds the certificates
        // that were submitted.
        uploadUserInfo.certificatepic = uploadImageUrls.toArray(new String[]{});
        reUploadUserInfo.certificate =  uploadUserInfo.certificatepic;

        HttpRequest.EditExamUserInfo editRequest = new HttpRequest.EditExamUserInfo(reUploadUserInfo.id, reUploadUserInfo.detail, reUploadUserInfo.certificate);
        HttpNetwork.getInstance().request(editRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 counts as success: the dialog closes and the screen finishes. Any other
                // code leaves the form open with the server message so the user can resubmit.
                if (response.code == 0) {
                    dialog.dismiss();
                    ToastUtil.showToast("更新成功");
                    ExamInfoUpdateActivity.this.finish();
                } else {
                    ToastUtil.showToast(response.message);
                    dialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errMsg) {
                ToastUtil.showToast(errMsg);
                dialog.dismiss();
            }
        });
    }

    /**
     * The camera app may cause this activity to be recreated. The three capture paths are saved so
     * that onActivityResult can still find the file it wrote.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
        if (cameraIdCardPositiveFile != null) {
            outState.putString("cameraIdCardPositiveFile", cameraIdCardPositiveFile.getPath());
        }
        if (cameraIdCardReverseFile != null) {
            outState.putString("cameraIdCardReverseFile", cameraIdCardReverseFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each path is restored only if it was saved; a missing key leaves the field as it is.
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
        String positivePath = savedInstanceState.getString("cameraIdCardPositiveFile");
        if (positivePath != null) {
            cameraIdCardPositiveFile = new File(positivePath);
        }
        String reversePath = savedInstanceState.getString("cameraIdCardReverseFile");
        if (reversePath != null) {
            cameraIdCardReverseFile = new File(reversePath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {//相机
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
            // A camera image replaces the portrait only if the written file decodes. The full-size
            // file, not this half-size bitmap, is what gets uploaded.
            portraitBitmap = BitmapFactory.decodeFile(cameraFile.getPath(), newOpts);// 此时返回bm为缩小后的图片
            if(portraitBitmap!=null){
                idPortrait = cameraFile;
                iv_portrait.setImageBitmap(portraitBitmap);
                isUpdatePortrait = "1";
            }

        } else if (requestCode == 103) {//照片(选照片)
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        BitmapFactory.Options newOpts = new BitmapFactory.Options();
                        newOpts.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                        // The Uri is turned into a file path, since decodeFile and the multipart
                        // upload both need a File. A provider that is not handled leaves the path
                        // null and the image unchanged.
                        portraitBitmap = BitmapFactory.decodeFile(getRealPathFromUri(this, uri),newOpts);// 此时返回bm为缩小后的图片
                        if(portraitBitmap!=null){
                            iv_portrait.setImageBitmap(portraitBitmap);
                            // The path is resolved a second time here; it gives the same File
                            // whose preview was just decoded.
                            idPortrait = new File(getRealPathFromUri(this, uri));
                            isUpdatePortrait = "1";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == 110) {//相机
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
            // Same camera flow for the ID card front, reading the file created before the capture.
            idCardPositivebitmap = BitmapFactory.decodeFile(cameraIdCardPositiveFile.getPath(), newOpts);// 此时返回bm为缩小后的图片
            if(idCardPositivebitmap!=null){
                idCardPositive = cameraIdCardPositiveFile;
                iv_update_id_card_positive.setImageBitmap(idCardPositivebitmap);
                isUpdateIdCardPositive = "1";
            }

        } else if (requestCode == 111) {//照片(选照片)
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        BitmapFactory.Options newOpts = new BitmapFactory.Options();
                        newOpts.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                        // Gallery pick for the ID card front. The flag is set only once the
                        // preview has decoded.
                        idCardPositivebitmap = BitmapFactory.decodeFile(getRealPathFromUri(this, uri),newOpts);// 此时返回bm为缩小后的图片
                        if(idCardPositivebitmap!=null){
                            iv_update_id_card_positive.setImageBitmap(idCardPositivebitmap);
                            idCardPositive = new File(getRealPathFromUri(this, uri));

                            isUpdateIdCardPositive = "1";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == 112) {//相机
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
            // Camera result for the ID card back; an empty or unreadable file leaves the old image
            // and flag in place.
            idCardReversebitmap = BitmapFactory.decodeFile(cameraIdCardReverseFile
                    .getPath(), newOpts);// 此时返回bm为缩小后的图片
            if(idCardReversebitmap!=null) {
                idCardReverse = cameraIdCardReverseFile;
                iv_update_id_card_reverse.setImageBitmap(idCardReversebitmap);

                isUpdateIdCardReverse = "1";
            }

        } else if (requestCode == 113) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        BitmapFactory.Options newOpts = new BitmapFactory.Options();
                        newOpts.inSampleSize = 2;// 图片宽高都为原来的二分之一，即图片为原来的四分之一
                        // Gallery pick for the ID card back, handled like the front.
                        idCardReversebitmap = BitmapFactory.decodeFile(getRealPathFromUri(this, uri),newOpts);// 此时返回bm为缩小后的图片
                        if(idCardReversebitmap!=null){
                            iv_update_id_card_reverse.setImageBitmap(idCardReversebitmap);
                            idCardReverse = new File(getRealPathFromUri(this, uri));

                            isUpdateIdCardReverse = "1";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {   // 选中图片返回
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images != null){
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for(int i=0;i<selImageList.size();i++){
                        files.add(new File(selImageList.get(i).path));
                    }

                    // Marks the certificates as changed so the chain includes
                    // updatecertificatepic.
                    isUpdateCertificate = "1";
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {// 预览图片返回
            if (data != null && requestCode == 101) {
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if(selImageList != null){
                    files.clear();
                    imgaeAdapter.setImages(selImageList);
                    for(int i=0;i<selImageList.size();i++){
                        files.add(new File(selImageList.get(i).path));
                    }

                    isUpdateCertificate = "1";
                }
            }
        }

    }

    @Override
    public void onItemClick(View view, final int position) {
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // The preview receives the adapter's current list and the tapped index so it can start
            // on that image.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>)imgaeAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS,true);
            startActivityForResult(intent, 101);
        } else {
            new MaterialDialog.Builder(this)
                    .items(R.array.socialNetworks)
                    .itemsColor(getResources().getColor(R.color.main_black))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position,
                                                CharSequence text) {
                            switch (position){
                                case 0:
                                    dialog.dismiss();
                                    try{
                                        // 拍照
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                        ImagePicker.getInstance().setMultiMode(true);
                                        ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());   //设置图片加载器
                                        ImagePicker.getInstance().setShowCamera(true);  //显示拍照按钮
                                        ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                                        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setOutPutX(1000); //保存文件的宽度。单位像素
                                        ImagePicker.getInstance().setOutPutY(1000); //保存文件的高度。单位像素
                                        // Both choices return through request 100; this one also
                                        // asks the grid to open the camera straight away.
                                        Intent intent = new Intent(ExamInfoUpdateActivity.this,ImageGridActivity.class);
                                        intent.putExtra("TAKE", true);  //设置是否跳转直接拍照
                                        startActivityForResult(intent, 100);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    dialog.dismiss();
                                    try{
                                        // Same picker settings as the camera choice, but without
                                        // the camera entry, so the user picks only from existing
                                        // images.
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                        ImagePicker.getInstance().setMultiMode(true);
                                        ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());   //设置图片加载器
                                        ImagePicker.getInstance().setShowCamera(false);  //不显示拍照按钮
                                        ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                                        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setOutPutX(1000); //保存文件的宽度。单位像素
                                        ImagePicker.getInstance().setOutPutY(1000); //保存文件的高度。单位像素
                                        Intent intent = new Intent(ExamInfoUpdateActivity.this, ImageGridActivity.class);
                                        startActivityForResult(intent, 100);
                                    } catch (ActivityNotFoundException e) {
                                    }
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Builds the birthday picker with only year, month and day columns. The chosen date is written
     * as yyyy-MM-dd, the form that UploadInfo posts as datetime.
     */
    private void initTimePicker() {// 弹出时间选择器

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_birthday.setText(DateUtils.DateTimeToString(date,"yyyy-MM-dd"));
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})

                .setCancelColor(getResources().getColor(R.color.main_orange))
                .setSubmitColor(getResources().getColor(R.color.main_orange))
                .isDialog(true)
                .build();
        // In dialog mode the picker's container is stretched to full width and the window is
        // anchored to the bottom, with the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 根据不同版本，获取图片的真实路径
     *
     * @param context 上下文对象
     * @param uri     图片的uri
     * @return 真实路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // API 19 is where DocumentsContract and its document Uris appeared, so older versions only
        // need the plain content query.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 19) { // api >= 19
            return getRealPathFromUriAboveApi19(context, uri);
        } else { // api < 19
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }

    /**
     * 适配api19以下(不包括api19),根据uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的uri
     * @return 如果uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        // Below API 19 gallery Uris are plain content Uris, so a direct query of the data column
        // is enough.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 适配api19及以上,根据uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的uri
     * @return 如果uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        // Returns null when the Uri matches none of the handled shapes, e.g. a document from
        // another provider.
        String filePath = null;
        // Document Uris carry a provider-specific id that has to be mapped back to a media or
        // downloads row before the path can be read.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                filePath = getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     *
     * @return 如果 Uri 对应的文件存在，那么返回该文件的绝对路径，否则返回 null
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Reads the data column of the first matching row only. A missing row, a null cursor or
        // any query error gives null, and the cursor is closed in every case.
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * @return Uri 是否是 media document 类型
     */
    private static boolean isMediaDocument(Uri uri) {
        // Matches the media provider's document authority, whose ids are split and looked up in
        // the images table.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @return 判断 uri 是否是 downloads document 类型
     */
    private static boolean isDownloadsDocument(Uri uri) {
        // Matches the downloads provider's document authority, whose ids are looked up in the
        // public downloads table.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
