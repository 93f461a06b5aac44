/*
 * Collects a teacher verification request: a title, an ID number, an organization, a self
 * introduction and photos of the front and back of an ID card. It then sends the request in two
 * network steps. Text fields are filled through input dialogs, and each photo comes either from
 * the camera, written to a temp file, or from the gallery. onActivityResult decodes each photo for
 * a preview and records the File to upload. Pressing next checks the required inputs, makes sure
 * an access token is cached, uploads both images as a multipart post, and passes the returned
 * image URLs with the text fields to verification, which submits them and closes the screen on
 * success. cameraFile links a camera launch to its result and is kept across instance-state
 * recreation.
 */
package com.dorleno.activity.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.dorleno.R;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.application.BaseApplication;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class VerificationActivity extends BaseBackActivity {

    @BindView(R.id.lin_back)
    LinearLayout mLinBack;
    @BindView(R.id.tv_usertitle)
    TextView mTvTitle;
    @BindView(R.id.lin_title)
    LinearLayout mLinTitle;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.lin_id)
    LinearLayout mLinId;
    @BindView(R.id.img_id_positive)
    ImageView mImgIdPositive;
    @BindView(R.id.img_id_reverse)
    ImageView mImgIdReverse;
    @BindView(R.id.tv_organization_name)
    TextView mTvOrganizationName;
    @BindView(R.id.lin_organization)
    LinearLayout mLinOrganization;
    @BindView(R.id.et_introduce)
    EditText mEt_introduce;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.lin_progress)
    LinearLayout mLin_progress;

    private static final String TAG = "VerificationActivity";
    /**
     * Temp file the camera writes into; it is set just before the camera starts and read back in
     * onActivityResult, so it is saved in onSaveInstanceState in case the activity is recreated
     * while the camera app is open.
     */
    private File cameraFile;
    /**
     * bitmap1 holds the front preview and bitmap2 the back preview, both decoded at reduced size.
     */
    Bitmap bitmap = null, bitmap1 = null, bitmap2 = null;
    /**
     * Files to upload for the front and back; each stays null until a chosen photo decodes
     * successfully, and uploadImage refuses to go on while either is null.
     */
    File idPositive, idreverse;
    /**
     * Image URLs parsed from the upload response; index 0 is used as the front picture and index 1
     * as the back.
     */
    List<String> uploadImageUrls;

    /**
     * The four request codes tell onActivityResult which side (front or back) and which source
     * (camera or gallery) a result belongs to.
     */
    public static final int REQUEST_CODE_POSITIVE_ID_TAKEPHOTO = 0x66;
    public static final int REQUEST_CODE_POSITIVE_ID_PICTURELIST = 0x67;
    public static final int REQUEST_CODE_REVERSE_ID_TAKEPHOTO = 0x68;
    public static final int REQUEST_CODE_REVERSE_ID_PICTURELIST = 0x69;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initView() {
        setTopTitle("名师认证");
    }

    /**
     * One handler for all clickable views, dispatched on the view id.
     */
    @OnClick({R.id.lin_back, R.id.lin_title, R.id.lin_id, R.id.lin_organization, R.id.tv_next, R.id.img_id_positive, R.id.img_id_reverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.lin_title:
                // Title dialog: the length is limited to 2 to 16 characters, and the false
                // argument disallows empty input; the entered text goes straight into mTvTitle,
                // which uploadImage later checks.
                new MaterialDialog.Builder(this)
                        .title("请输入您的职称")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(2, 16)
                        .positiveText(R.string.submit)
                        .input(R.string.input_hint_title, R.string.input_default, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mTvTitle.setText(input);
                            }
                        }).show();
                break;
            case R.id.lin_id:
                // ID number dialog: 16 to 18 characters are accepted, and since the input type is
                // plain text, the entry is not limited to digits.
                new MaterialDialog.Builder(this)
                        .title("请输入您的身份证号")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(16, 18)
                        .positiveText(R.string.submit)
                        .input(R.string.input_hint_idcard, R.string.input_default, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mTvId.setText(input);
                            }
                        }).show();

                break;
            case R.id.lin_organization:
                // Organization dialog with the same 2 to 16 limit; uploadImage does not require
                // this field, so an empty organization is sent as an empty string.
                new MaterialDialog.Builder(this)
                        .title("请输入您的所属机构")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                                | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(2, 16)
                        .positiveText(R.string.submit)
                        .input(R.string.input_hint_organization, R.string.input_default, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mTvOrganizationName.setText(input);
                            }
                        }).show();
                break;
            case R.id.tv_next:
                // Next only validates and starts the upload chain; the request itself is sent
                // later, from the upload callback.
                uploadImage();
                break;
            case R.id.img_id_positive:
                // Position 0 in the choice list starts the camera and position 1 the gallery; any
                // other position falls through the switch and does nothing.
                new MaterialDialog.Builder(this).items(R.array.socialNetworks).itemsColor(getResources().getColor(R.color.main_black)).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                dialog.dismiss();
                                try {
                                    // A new temp file is created for each camera launch and its
                                    // URI is passed as EXTRA_OUTPUT, so the camera writes the full
                                    // image to that path, which onActivityResult then decodes; any
                                    // failure here is only printed.
                                    cameraFile = new File(ImageUtil.getTempPath());
                                    cameraFile.createNewFile();
                                    Intent takeCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                    takeCamera.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile));
                                    takeCamera.putExtra("android.intent.extra.videoQuality", 1);
                                    takeCamera.setAction("android.media.action.IMAGE_CAPTURE");
                                    startActivityForResult(takeCamera, REQUEST_CODE_POSITIVE_ID_TAKEPHOTO);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                dialog.dismiss();
                                try {
                                    // ACTION_PICK on external images returns a content URI in the
                                    // result intent, which onActivityResult turns into a file
                                    // path.
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, REQUEST_CODE_POSITIVE_ID_PICTURELIST);
                                } catch (ActivityNotFoundException activityNotFoundException) {
                                    // No app available to pick an image
                                }
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.img_id_reverse:
                // Same two choices as the front image, with the reverse request codes; both sides
                // share cameraFile, so only the most recent camera launch's file is tracked.
                new MaterialDialog.Builder(this).items(R.array.socialNetworks).itemsColor(getResources().getColor(R.color.main_black)).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                dialog.dismiss();
                                try {
                                    cameraFile = new File(ImageUtil.getTempPath());
                                    cameraFile.createNewFile();
                                    Intent takeCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                    takeCamera.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile));
                                    takeCamera.putExtra("android.intent.extra.videoQuality", 1);
                                    takeCamera.setAction("android.media.action.IMAGE_CAPTURE");
                                    startActivityForResult(takeCamera, REQUEST_CODE_REVERSE_ID_TAKEPHOTO);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                dialog.dismiss();
                                try {
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, REQUEST_CODE_REVERSE_ID_PICTURELIST);
                                } catch (ActivityNotFoundException activityNotFoundException) {
                                    // No app available to pick an image
                                }
                                break;
                        }
                    }
                }).show();

                break;
        }
    }

    /**
     * Sends the collected fields for the current user id. Code 0 hides the progress row and closes
     * the screen. Any other code shows the server's message. A network error is only logged, and
     * the progress row stays as it was.
     */
    public void verification(HttpStruct.Ident ident) {
        HttpRequest.AddTeacherIdent addTeacherIdent = new HttpRequest.AddTeacherIdent(AccountHelper.getUserId(), ident);
        HttpNetwork.getInstance().request(addTeacherIdent, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("已提交认证");
                    mLin_progress.setVisibility(View.GONE);
                    finish();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                Log.i(TAG, "onError: "+message);
            }
        });
    }

    /**
     * Checks run in order: title, ID number, front photo, back photo; the first one missing shows
     * a toast and stops. Organization and introduction are not checked.
     */
    public void uploadImage() {
        if(TextUtils.isEmpty(mTvTitle.getText().toString())){
            ToastUtil.showToast("请填写您的职称");
            return;
        }
        if(TextUtils.isEmpty(mTvId.getText().toString())){
            ToastUtil.showToast("请填写你的身份证号");
            return;
        }
        if(idPositive==null){
            ToastUtil.showToast("请选择上传的身份证正面照片");
            return;
        }
        if(idreverse==null){
            ToastUtil.showToast("请选择上传的身份证反面照片");
            return;
        }
        gainToken();
    }

    /**
     * A cached token is reused. If none is stored, one is fetched first, and the upload starts
     * only after a successful response arrives. If the fetch fails, a message is shown.
     */
    public void gainToken() {
        // An empty string is the marker for no cached token, because get is given "" as its
        // default.
        String token = BaseApplication.get("token", "");
        if("".equals(token)) {
            // The signature uses whole seconds: the key is "YK", the seconds value and a fixed
            // suffix, hashed with MD5, and the same seconds value is sent as the time parameter.
            // For example, at 1000 seconds the key starts with "YK1000".
            Long time = System.currentTimeMillis() / 1000;
            String key = "YK" + time + new StringBuffer().append("YOUR_SIGN_SECRET").toString();
            String sign = StringUtil.makeMd5(key);
            HttpRequest.GetAccessToken request = new HttpRequest.GetAccessToken("" + time, sign);
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // The token is cached in BaseApplication before update runs, because
                        // update reads it back from there rather than from this response.
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        ToastUtil.showToast(response.message);
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String message) {
                    ToastUtil.showToast(message);
                }
            });
        }else{
            update();
        }

    }

    public void update( ){
        // Multipart POST carrying both image files, two fixed string parameters and the cached
        // token; the request is tagged with this activity.
        PostRequest request=OkGo.post(App.HTTP_API_HOST+"/Public/upload").tag(this).isMultipart(true);
        request.params("positiveimg",idPositive);
        request.params("reverseimg",idreverse);
        request.params("num","1",new boolean[0]);
        request.params("type","7",new boolean[0]);
        // Reads the token that gainToken has just made sure is cached.
        request.params("accesstoken",BaseApplication.get("token", ""),new boolean[0]);
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<HttpResponsePacket> response) {
                // The response data is expected to be a JSON array of strings; it is parsed with a
                // TypeToken so Gson produces a List of Strings, and at least two entries are
                // needed for the get calls below.
                Log.i(TAG,"onSuccess: "+response.body().data);
                Gson gson=new Gson();
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {}.getType());
                HttpStruct.Ident ident = new HttpStruct.Ident();
                // Fields are read from the views when the upload succeeds, not when next was
                // tapped, so edits made during the upload are included.
                ident.college_name = mTvOrganizationName.getText().toString();
                ident.idcard = mTvId.getText().toString();
                ident.usertitle = mTvTitle.getText().toString();
                ident.positive_pic = uploadImageUrls.get(0);
                ident.negative_pic = uploadImageUrls.get(1);
                ident.self_introduction = mEt_introduce.getText().toString();
                verification(ident);
            }

            @Override
            public void uploadProgress(Progress progress) {
                    // Shows the progress row on each progress callback; only a successful
                    // verification hides it again.
                    mLin_progress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setMax(1000);
                    // fraction runs from 0 to 1 and is scaled to the bar's max of 1000; for
                    // example, 0.375 becomes 375.
                    mProgressBar.setProgress((int) (progress.fraction * 1000));
                    super.uploadProgress(progress);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // Logs the HTTP status and response, then leaves the rest to JsonCallback's own
                // error handling.
                Log.i(TAG,"onerror: "+response.code()+response.toString());
                super.onError(response);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; the bitmaps and chosen files are not kept here.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The path is null when no camera launch happened before the state was saved, and
        // cameraFile is then left as it is.
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        switch (requestCode) {
            case REQUEST_CODE_POSITIVE_ID_TAKEPHOTO:
                // The camera file is accepted as the front image only if it decodes to a bitmap.
                bitmap1 = BitmapFactory.decodeFile(cameraFile.getPath(), options);
                if (bitmap1 != null) {
                    idPositive = cameraFile;
                    mImgIdPositive.setImageBitmap(bitmap1);
                }
                break;
            case REQUEST_CODE_POSITIVE_ID_PICTURELIST:
                if (null != data) {
                    Uri selectedImage = data.getData();
                    if (null != selectedImage) {
                        try {
                            // The gallery URI is resolved to a file path through ImageUtil; the
                            // File that gets uploaded is the original image, not the downsampled
                            // preview, and any exception is printed and ignored.
                            bitmap1 = BitmapFactory.decodeFile(ImageUtil.getRealPathFromUri(this, selectedImage), options);
                            if (bitmap1 != null) {
                                mImgIdPositive.setImageBitmap(bitmap1);
                                idPositive = new File(ImageUtil.getRealPathFromUri(this, selectedImage));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            case REQUEST_CODE_REVERSE_ID_TAKEPHOTO:
                // Back-side camera result, handled the same way as the front, with its own bitmap
                // and file field.
                bitmap2 = BitmapFactory.decodeFile(cameraFile.getPath(), options);
                if (bitmap2 != null) {
                    idreverse = cameraFile;
                    mImgIdReverse.setImageBitmap(bitmap2);
                }
                break;
            case REQUEST_CODE_REVERSE_ID_PICTURELIST:
                if (null != data) {
                    Uri selectedImage = data.getData();
                    if (null != selectedImage) {
                        try {
                            // Back-side gallery result, handled the same way as the front one
                            // above.
                            bitmap2 = BitmapFactory.decodeFile(ImageUtil.getRealPathFromUri(this, selectedImage), options);
                            if (bitmap2 != null) {
                                mImgIdReverse.setImageBitmap(bitmap2);
                                idreverse = new File(ImageUtil.getRealPathFromUri(this, selectedImage));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Decodes in two passes: the first pass with inJustDecodeBounds fills only outWidth and
     * outHeight, and the second pass decodes pixels using the sample size computed from those
     * bounds.
     */
    public static Bitmap getFitSampleBitmap(String filePath, int gridImageWidth,
                                            int gridImageHeigth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = getFitInSampleSize(gridImageWidth, gridImageHeigth,
                options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 when the image fits within both limits; otherwise it returns the rounded width
     * ratio. For example, 4000x3000 against 1000x1000 gives 4, and a width of 1500 gives
     * round(1.5) = 2. If only the height is too big, as with 800x2000, it gives round(0.8) = 1.
     * Values of 1 or less decode at full size. reqWidth must be positive, since 0 turns the float
     * division into infinity.
     */
    public static int getFitInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options)
    {
        int inSampleSize = 1;
        int rawWidth = options.outWidth;
        int rawHeight = options.outHeight;
        if (rawWidth > reqWidth || rawHeight > reqHeight){
            inSampleSize = Math.round((float)rawWidth / (float)reqWidth);
            Math.round((float)rawHeight / (float)reqHeight);
        }
        return inSampleSize;
    }
}
