/*
 * Collects the identity details for a teacher registration and submits them. The user enters an ID
 * number, a self-introduction and an organization, and picks front and back ID-card photos from
 * the camera or gallery. On "next", uploadImage validates the input, shows a progress dialog, then
 * gainToken gets an access token if none is stored. update uploads both images, and
 * registerTeacher sends the returned image URLs with the stored registration info. mDialog is
 * shared by all these callbacks and closed on each failure branch. cameraFile links a camera
 * launch to onActivityResult and is kept across activity recreation.
 */
package com.dorleno.activity.loginandregister;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dorleno.App;
import com.dorleno.application.BaseApplication;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.Config;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.MyEditText;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 * Screen for the second registration step; it is built from the RegisterAllInfo passed in by
 * actionStart.
 */
public class RegisterVerificationActivity extends BaseActivity {


    @BindView(R.id.et_name)
    MyEditText mEt_name;
    /**
     * Optional; its text is sent unvalidated as the ident college_name.
     */
    @BindView(R.id.et_organization)
    MyEditText mEt_organization;
    /**
     * Required by uploadImage; sent as the ident self_introduction.
     */
    @BindView(R.id.et_introduce)
    MyEditText mEt_introduce;
    /**
     * uploadImage checks only that the trimmed text is non-empty and 15 or 18 characters long.
     */
    @BindView(R.id.et_idcard)
    MyEditText mEt_idcard;
    @BindView(R.id.et_shenfenzheng)
    MyEditText mEt_shenfenzheng;
    @BindView(R.id.img_id_positive)
    ImageView mImgIdPositive;
    @BindView(R.id.img_id_reverse)
    ImageView mImgIdReverse;

    /**
     * Read from the "info" extra in initView; while it is null, tapping next does nothing. Its
     * baseinfo, incode and direction are copied into the final request.
     */
    private HttpStruct.RegisterAllInfo registerAllInfo;
    /**
     * Replaced on each showUploadDialog call; the registration callbacks dismiss it, so it must be
     * shown before gainToken starts.
     */
    private Dialog mDialog;
    /**
     * The four request codes tell onActivityResult which card side the result is for and whether
     * it came from the gallery or the camera.
     */
    public static final int REQUEST_CODE_POSITIVE_ID_PICTURELIST = 103;
    public static final int REQUEST_CODE_POSITIVE_ID_TAKEPHOTO = 102;
    public static final int REQUEST_CODE_REVERSE_ID_PICTURELIST = 105;
    public static final int REQUEST_CODE_REVERSE_ID_TAKEPHOTO = 104;
    /**
     * Percent format with two fraction digits, so an upload fraction of 0.4567 is shown as 45.67%
     * (separators follow the locale).
     */
    private NumberFormat numberFormat;

    private static final String TAG = "RegisterVerificationActivity";
    /**
     * Empty file the camera writes into through EXTRA_OUTPUT. It is saved in onSaveInstanceState,
     * because the activity may be recreated while the camera app is in front.
     */
    private File cameraFile;
    /**
     * Assigned by showUploadDialog; uploadProgress writes into it, so it is only valid after the
     * dialog is built.
     */
    private TextView tvProgress;

    @BindView(R.id.lin_progress)
    LinearLayout mLin_progress;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Stores info under the key "info", which initView reads back with getSerializableExtra.
     */
    public static void actionStart(Context context, HttpStruct.RegisterAllInfo info) {
        Intent intent = new Intent(context, RegisterVerificationActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_registerverification;
    }

    @Override
    protected void initView() {


        // Null if the activity was started without the extra.
        registerAllInfo = (HttpStruct.RegisterAllInfo) getIntent().getSerializableExtra("info");
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }


    /**
     * 注册教师账号
     *
     * @param registerAllInfo
     */
    public void registerTeacher(HttpStruct.RegisterAllInfo registerAllInfo) {
        // Sends the registration. Success needs code 0 and a non-null parsed UserInfo; then the
        // mobile number is saved as "username" and MainActivity opens. Every branch, success
        // included, dismisses mDialog.
        HttpRequest.RegisterTeacher cmd = new HttpRequest.RegisterTeacher(registerAllInfo.usertype, registerAllInfo.incode, registerAllInfo.baseinfo, registerAllInfo.direction, registerAllInfo.ident);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // Only the null check uses the parsed object; none of its fields are read
                    // here.
                    HttpStruct.UserInfo userInfo = gson.fromJson(response.data, HttpStruct.UserInfo.class);
                    if (userInfo != null) {
                        Config.getInstance().set("username", registerAllInfo.baseinfo.mobile);
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
                        MainActivity.actionStart(RegisterVerificationActivity.this);
                    } else {
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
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

    @OnClick({R.id.lin_back, R.id.tv_next, R.id.img_id_positive, R.id.img_id_reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_next:
                if (registerAllInfo != null) {
                    // All field and photo checks happen in uploadImage; nothing is sent unless
                    // they pass.
                    uploadImage();
                }
                break;
            case R.id.img_id_positive:
                //选择拍照还是从相册中选取照片
                new MaterialDialog.Builder(this)
                        .items(R.array.IDCard)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        //拍照
                                        try {
                                            // Creates the empty target file first, so the camera
                                            // has a real file behind the URI from
                                            // ImageUtil.getCameraUri.
                                            cameraFile = new File(ImageUtil.getTempPath());
                                            cameraFile.createNewFile();
                                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    ImageUtil.getCameraUri(cameraFile));
                                            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(takePictureIntent, REQUEST_CODE_POSITIVE_ID_TAKEPHOTO);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        //选择照片
                                        try {
                                            Intent pickPictureIntent = new Intent();
                                            pickPictureIntent.setType("image/*");
                                            pickPictureIntent.setAction(Intent.ACTION_GET_CONTENT);
                                            // With no app for ACTION_GET_CONTENT, the
                                            // ActivityNotFoundException is caught and nothing
                                            // happens.
                                            startActivityForResult(pickPictureIntent, REQUEST_CODE_POSITIVE_ID_PICTURELIST);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.img_id_reverse:
                //选择拍照还是从相册中选取照片
                new MaterialDialog.Builder(this)
                        .items(R.array.IDCard)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        //拍照
                                        try {
                                            // Front and back captures share cameraFile, so a
                                            // result is read from whichever file the latest launch
                                            // created.
                                            cameraFile = new File(ImageUtil.getTempPath());
                                            cameraFile.createNewFile();
                                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    ImageUtil.getCameraUri(cameraFile));
                                            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(takePictureIntent, REQUEST_CODE_REVERSE_ID_TAKEPHOTO);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        //选择照片
                                        try {
                                            Intent pickPictureIntent = new Intent();
                                            pickPictureIntent.setType("image/*");
                                            pickPictureIntent.setAction(Intent.ACTION_GET_CONTENT);
                                            startActivityForResult(pickPictureIntent, REQUEST_CODE_REVERSE_ID_PICTURELIST);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Preview bitmaps for the front and back images.
     */
    Bitmap bitmap1 = null;
    Bitmap bitmap2 = null;

    /**
     * The files that update uploads; uploadImage refuses to start while either is null.
     */
    File idPositive;
    File idreverse;
    List<String> uploadImageUrls;

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. Example: "
     * 11010519491231002X  " trims to 18 characters and passes the length check; content is not
     * checked.
     */
    public void uploadImage() {
        if (TextUtils.isEmpty(mEt_idcard.getText().toString().trim())) {
            ToastUtil.showToast("请填写你的身份证号码");
        } else if (mEt_idcard.getText().toString().trim().length() != 15 && mEt_idcard.getText().toString().trim().length() != 18) {
            ToastUtil.showToast("请填写正确的身份证号码");
        } else if (TextUtils.isEmpty(mEt_introduce.getText().toString().trim())) {
            ToastUtil.showToast("请填写您的艺术成就");
        } else if (idPositive == null) {
            ToastUtil.showToast("请选择上传的身份证正面照片");
        } else if (idreverse == null) {
            ToastUtil.showToast("请选择上传的身份证反面照片");
        } else {
            // The dialog comes first because every later callback dismisses mDialog.
            showUploadDialog();
            gainToken();
        }
    }


    /**
     * 获取accesstoken
     */
    public void gainToken() {
        // A non-empty token stored under "token" in BaseApplication is reused without a request.
        String token = BaseApplication.get("token", "");
        if ("".equals(token)) {
            // Seconds since the epoch. For time 1234567890, the signed string is "YK1234567890"
            // plus the fixed suffix; it goes to StringUtil.makeMd5, and the request carries the
            // time as text and the result.
            Long time = System.currentTimeMillis() / 1000;
            String signSource = "YK" + time + new StringBuffer().append("YOUR_SIGN_SALT").toString();
            String tokenMd5 = StringUtil.makeMd5(signSource);
            HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken(time + "", tokenMd5);
            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // Stores the token for later runs, then goes on to the upload.
                        BaseApplication.set("token", response.data);
                        update();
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
        } else {
            update();
        }
    }


    public void update() {
        // Multipart POST of both image files with fixed fields num "1" and type "7" and the
        // current token. The tag lets OkGo requests be cancelled by this activity.
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")//
                .tag(this)//
                .isMultipart(true);
        request.params("positiveimg", idPositive)//
                .params("reverseimg", idreverse)//
                .params("num", "1")//
                .params("type", "7")//
                .params("accesstoken", BaseApplication.get("token", ""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // The server message is toasted whether or not the upload succeeded.
                ToastUtil.showToast(response.body().message);
                if (response.body().code != 0) {
                    mDialog.dismiss();
                    return;
                }
                Gson gson = new Gson();
                // data is parsed as a JSON array of strings; index 0 is used as the front URL and
                // index 1 as the back URL.
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                // With fewer than two URLs the flow ends silently after closing the dialog.
                if (uploadImageUrls == null || uploadImageUrls.size() < 2) {
                    mDialog.dismiss();
                    return;
                }
                // Builds a fresh request object with usertype fixed to "1". baseinfo, incode and
                // direction are copied, and ident comes from the current fields and the uploaded
                // URLs.
                HttpStruct.RegisterAllInfo info = new HttpStruct.RegisterAllInfo();
                HttpStruct.RegisterSimpleInfo simpleInfo = new HttpStruct.RegisterSimpleInfo();
                info.baseinfo = registerAllInfo.baseinfo;
                info.usertype = "1";
                info.incode = registerAllInfo.incode;
                info.direction = registerAllInfo.direction;
                HttpStruct.Ident ident = new HttpStruct.Ident();
                ident.college_name = mEt_organization.getText().toString();
                ident.idcard = mEt_idcard.getText().toString();
                ident.positive_pic = uploadImageUrls.get(0);
                ident.negative_pic = uploadImageUrls.get(1);
                ident.self_introduction = mEt_introduce.getText().toString();
                info.ident = ident;
                registerTeacher(info);
            }

            @Override
            public void uploadProgress(Progress progress) {
                // progress.fraction runs from 0 to 1 and is shown through numberFormat, e.g. 0.5
                // as 50.00%.
                tvProgress.setText(numberFormat.format(progress.fraction));
            }

            // Left empty; the dialog is closed in the success branches, in onError or by
            // registerTeacher.
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // Closes the dialog without a toast, so the user gets no message for this failure.
                mDialog.dismiss();
            }
        });
    }

    public void showUploadDialog() {
        // Full-width, centered dialog. It is not cancelable, so the back key can't close it and
        // only the network callbacks do.
        mDialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View uploadDialogView = LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The progress text view is taken from the inflated layout before it becomes the dialog
        // content; uploadProgress later writes into it.
        tvProgress = (TextView) uploadDialogView.findViewById(R.id.tv_progress);
        mDialog.setContentView(uploadDialogView);
        mDialog.setCancelable(false);
        mDialog.show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onRestoreInstanceState rebuilds the File from it.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("cameraFile");
        // Without a saved path, cameraFile keeps its current value.
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Used only for camera photos; a sample size of 2 halves each side, so a 4000x3000 photo
        // decodes as 2000x1500. Gallery images load at full size.
        options.inSampleSize = 2;
        switch (requestCode) {

            case REQUEST_CODE_POSITIVE_ID_PICTURELIST:
                // data is null when the gallery is cancelled, so the earlier choice stays.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try {
                            bitmap1 = MediaStore.Images.Media.getBitmap(App.getInstance().getContentResolver(), selectedImage);
                            mImgIdPositive.setImageBitmap(bitmap1);
                            // The content URI is turned into a file path for the multipart upload.
                            // If this throws after the preview is set, the preview changes but
                            // idPositive keeps its old file.
                            idPositive = new File(ImageUtil.getRealPathFromUri(getApplicationContext(), selectedImage));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case REQUEST_CODE_REVERSE_ID_PICTURELIST:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try {
                            bitmap2 = MediaStore.Images.Media.getBitmap(App.getInstance().getContentResolver(), selectedImage);
                            mImgIdReverse.setImageBitmap(bitmap2);
                            idreverse = new File(ImageUtil.getRealPathFromUri(getApplicationContext(), selectedImage));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case REQUEST_CODE_POSITIVE_ID_TAKEPHOTO:
                // 取消拍照时不使用空的临时文件
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The photo is read from the same file the camera wrote to, and that File becomes
                // idPositive.
                bitmap1 = BitmapFactory.decodeFile(cameraFile.getPath(), options);
                idPositive = cameraFile;
                mImgIdPositive.setImageBitmap(bitmap1);
                break;
            case REQUEST_CODE_REVERSE_ID_TAKEPHOTO:
                // As on the front side, a cancelled capture leaves the earlier back image in
                // place.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // idreverse takes the current cameraFile, which a later front capture will
                // reassign to a new File object.
                bitmap2 = BitmapFactory.decodeFile(cameraFile.getPath(), options);
                idreverse = cameraFile;
                mImgIdReverse.setImageBitmap(bitmap2);
                break;
        }
    }
}
