/*
 * Runs a form in which the user enters three text values through input dialogs (shown in
 * mTvOrganizationName, mTvTitle and mTvId), writes an introduction, and picks a front and a back
 * ID photo from the camera or the gallery. onViewClicked routes every bound tap. Photo choices
 * return through onActivityResult, which sets a preview and stores the chosen File in idPositive
 * or idreverse. Submitting follows a fixed chain: uploadImage checks the required text, gainToken
 * fetches and caches an access token when none is stored, update sends both photos in one
 * multipart request, and its success callback passes the returned image URLs with the form text to
 * verification. The two static bitmap helpers stand apart and compute a downsampled decode.
 */
package com.dorleno.Fragment.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

import butterknife.Bind;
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
import com.dorleno.BaseApplication;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.JsonCallback;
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

/**
 * Keeps the form state between callbacks: the bound views, the pending cameraFile, and the two
 * chosen photo files, which must both be set before update sends anything.
 */
public class VerificationActivity extends BaseBackActivity {
    private static final String TAG = "VerificationActivity";
    /**
     * Starts the screen with no extras; all of its state is collected after launch.
     */
    public static void actionStart(Context context){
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

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Bind(R.id.lin_back)
    LinearLayout mLinBack;
    @Bind(R.id.tv_organization_name)
    TextView mTvOrganizationName;
    @Bind(R.id.lin_organization)
    LinearLayout mLinOrganization;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lin_title)
    LinearLayout mLinTitle;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.lin_id)
    LinearLayout mLinId;
    @Bind(R.id.img_id_positive)
    ImageView mImgIdPositive;
    @Bind(R.id.img_id_reverse)
    ImageView mImgIdReverse;
    @Bind(R.id.et_introduce)
    EditText mEt_introduce;
    @Bind(R.id.lin_progress)
    LinearLayout mLin_progress;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Every bound tap lands here and is told apart by view id. Ids with no case here do nothing.
     */
    @OnClick({R.id.lin_back, R.id.lin_organization, R.id.lin_id, R.id.lin_title, R.id.img_id_positive, R.id.img_id_reverse, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_next:
                uploadImage();
                break;
            case R.id.lin_organization:
                // Each text row opens an input dialog whose callback copies the input into the
                // row's TextView. allowEmptyInput is false and inputRange is 2 to 16, so the
                // submit button only acts on input within that length.
                new MaterialDialog.Builder(this)
                        .title("请输入您的所属机构")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(2, 16)
                        .positiveText(R.string.submit)
                        .input(R.string.input_hint_organization, R.string.input_default, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mTvOrganizationName.setText(input);
                            }
                        }).show();
                break;
            case R.id.lin_title:
                new MaterialDialog.Builder(this)
                        .title("请输入您的职称")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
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
                // The ID row uses the same dialog, but with a length range of 16 to 18 characters.
                new MaterialDialog.Builder(this)
                        .title("请输入您的身份证号")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(16, 18)
                        .positiveText(R.string.submit)
                        .input(R.string.input_hint_idcard, R.string.input_default, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mTvId.setText(input);
                            }
                        }).show();
                break;
            // Item 0 of R.array.socialNetworks opens the camera and item 1 the gallery; any other
            // position does nothing. The request code records which side of the ID the returned
            // image belongs to.
            case R.id.img_id_positive:
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                switch (position){
                                    case 0:
                                        dialog.dismiss();
                                        try {
                                            // A new empty file is created before the camera
                                            // starts, and EXTRA_OUTPUT tells the camera to write
                                            // the full image into it. The file stays in cameraFile
                                            // until onActivityResult reads it back.
                                            cameraFile = new File(ImageUtil.getTempPath());
                                            cameraFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    ImageUtil.getCameraUri(cameraFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(intent, REQUEST_CODE_POSITIVE_ID_TAKEPHOTO);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try{
                                            Intent intent = new Intent();
                                            intent.setType("image/*");
                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                            // If no app handles the gallery intent, the exception
                                            // is caught and nothing happens.
                                            startActivityForResult(intent,REQUEST_CODE_POSITIVE_ID_PICTURELIST);
                                        }catch(ActivityNotFoundException e){

                                        }
                                }
                            }
                        }).show();
                break;
            // Works like the front-photo choice, but uses the reverse request codes, so the result
            // lands in idreverse and mImgIdReverse.
            case R.id.img_id_reverse:
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                switch (position){
                                    case 0:
                                        dialog.dismiss();
                                        try {
                                            cameraFile = new File(ImageUtil.getTempPath());
                                            cameraFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    ImageUtil.getCameraUri(cameraFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(intent, REQUEST_CODE_REVERSE_ID_TAKEPHOTO);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try{
                                            Intent intent = new Intent();
                                            intent.setType("image/*");
                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                            startActivityForResult(intent,REQUEST_CODE_REVERSE_ID_PICTURELIST);
                                        }catch(ActivityNotFoundException e){

                                        }
                                }
                            }
                        }).show();

                break;
        }
    }

    /**
     * Sends the finished Ident together with the current user id. Only response.code 0 counts as
     * success: it hides the progress row and closes the screen. Any other code shows the server's
     * message and leaves the form filled, so it can be submitted again. A network error is only
     * logged.
     */
    public void verification(HttpStruct.Ident ident){
        HttpRequest.AddTeacherIdent cmd = new HttpRequest.AddTeacherIdent(AccountHelper.getUserId(),ident);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0){
                    ToastUtil.showToast("已提交认证");
                    mLin_progress.setVisibility(View.GONE);
                    finish();
                }else {
                    ToastUtil.showToast(response.message);
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                Log.i(TAG, "onError: "+errorMsg);
            }
        });
    }
    /**
     * The title and the ID number are required before any network work starts; the organization
     * and the introduction may be empty. When both are missing, only the first one is reported.
     */
    public void uploadImage(){
        if (TextUtils.isEmpty(mTvTitle.getText().toString())){
            ToastUtil.showToast("请填写您的职称");
        }else if (TextUtils.isEmpty(mTvId.getText().toString())){
            ToastUtil.showToast("请填写你的身份证号");
        }else {
            gainToken();
        }

    }

    /**
     * The token is cached in BaseApplication under the key "token", so the extra request is made
     * only while no token is stored. Both branches end in update, which reads the token back from
     * that cache.
     */
    public void gainToken(){
        String token = BaseApplication.get("token","");
        if ("".equals(token)){
            // No cached token: request one signed with the current time
            Long time = System.currentTimeMillis()/1000;
            // Only the MD5 of the prefix, the time and this fixed string is sent; the string
            // itself never goes into the request.
            final String sign = "YK" + time + new StringBuffer().append("SIGN_SECRET_PLACEHOLDER").toString();
            String signMD5 = StringUtil.makeMd5(sign);
            HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken(""+time,signMD5);
            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0){
                        // The token must be stored before update runs, because update takes it
                        // from BaseApplication and not from an argument.
                        BaseApplication.set("token",response.data);
                        update();
                    }else {
                        ToastUtil.showToast(response.message);
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errorMsg) {
                    // On failure no token is stored, so the next submit asks for one again.
                    ToastUtil.showToast(errorMsg);
                }
            });
        }else {
            update();
        }
    }
    public void update(){
        // The tag ties the request to this activity, so OkGo can cancel it by tag.
        PostRequest<HttpResponsePacket> request = (PostRequest)OkGo.<HttpResponsePacket>post("https://api.upload-service.example/home/Public/upload").tag(this)
                .isMultipart(true);
        // Both photos are checked before sending. If either one is missing, the request built
        // above is dropped without being executed, and only the first missing side is reported.
        if (idPositive==null){
            ToastUtil.showToast("请选择上传的身份证正面照片");
            return;
        }else if (idreverse==null){
            ToastUtil.showToast("请选择上传的身份证反面照片");
            return;
        }
        // Each photo goes as a file part, while num, type and accesstoken go as plain form fields.
        request.params("positiveimg",idPositive)
                .params("reverseimg",idreverse)
                .params("num","1")
                .params("type","7")
                .params("accesstoken",BaseApplication.get("token",""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onSuccess: "+response.body().data.toString());
                Gson gson = new Gson();
                // data is parsed as a JSON array of strings. Index 0 becomes positive_pic and
                // index 1 becomes negative_pic, so the response must hold at least two URLs in
                // that order.
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {}.getType());
                HttpStruct.Ident ident = new HttpStruct.Ident();
                // The text fields are read when the upload finishes, so whatever they hold at that
                // moment is what gets submitted.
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
                mLin_progress.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setMax(1000);
                mProgressBar.setProgress((int) (progress.fraction * 1000));
                super.uploadProgress(progress);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // Upload failures are logged and then passed on to JsonCallback's own onError.
                Log.i(TAG, "onerror: "+response.code()+response.toString());
                super.onError(response);
            }
        });
    }
    /**
     * Target of the most recent camera launch, for either side; onActivityResult picks the side
     * from the request code.
     */
    private File cameraFile;
    Bitmap bitmap = null;
    Bitmap bitmap1 = null;
    Bitmap bitmap2 = null;
    /**
     * Files to upload. Each stays null until onActivityResult decodes a valid image for its side.
     */
    File idPositive;
    File idreverse;

    //正面拍照相关
    public static final int REQUEST_CODE_POSITIVE_ID_TAKEPHOTO = 0X66; //正面打开身份证拍照返回的标识码

    //正面照片相册相关
    public static final int REQUEST_CODE_POSITIVE_ID_PICTURELIST = 0X67;   //正面身份证打开照片相册列表返回的标识码

    //反面拍照相关
    public static final int REQUEST_CODE_REVERSE_ID_TAKEPHOTO = 0X68; //反面打开身份证拍照返回的标识码

    //反面照片相册相关
    public static final int REQUEST_CODE_REVERSE_ID_PICTURELIST = 0X69;   //反面身份证打开照片相册列表返回的标识码

    /**
     * Filled from the upload response in update and read right away to build the Ident.
     */
    List<String> uploadImageUrls;
    /**
     * Results are told apart by requestCode alone. A cancelled capture still leaves the earlier
     * choice and its preview in place, because the capture file was created empty and decodeFile
     * returns null for a file with no image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes camera images at half width and half height, a quarter of the
        // pixels. This applies only to the preview bitmap; the file itself is uploaded unchanged.
        options.inSampleSize = 2;
        switch (requestCode) {
            case REQUEST_CODE_POSITIVE_ID_TAKEPHOTO:
                bitmap1 = BitmapFactory.decodeFile(cameraFile.getPath(), options);    //缩略图加载
                if (bitmap1 != null) {
                    idPositive = cameraFile;
                    mImgIdPositive.setImageBitmap(bitmap1);
                }
                break;
            case REQUEST_CODE_POSITIVE_ID_PICTURELIST:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            // Gallery images are decoded at full size for the preview.
                            bitmap1 = MediaStore.Images.Media.getBitmap(App.getInstance().getContentResolver(), uri);
                            if (bitmap1 != null) {
                                // The upload needs a file path, so the content Uri is resolved to
                                // one. The preview is set from the Uri's bitmap only after that.
                                idPositive = new File(ImageUtil.getRealPathFromUri(getApplicationContext(), uri));
                                mImgIdPositive.setImageBitmap(bitmap1);
                            }
                        } catch (Exception e) {
                            // If decoding or the path lookup throws, idPositive and the preview
                            // keep their earlier values.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case REQUEST_CODE_REVERSE_ID_TAKEPHOTO:
                // Same as the front camera case, but the decoded image goes to bitmap2, idreverse
                // and mImgIdReverse.
                bitmap2 = BitmapFactory.decodeFile(cameraFile.getPath(), options);    //缩略图加载
                if (bitmap2 != null) {
                    idreverse = cameraFile;
                    mImgIdReverse.setImageBitmap(bitmap2);
                }
                break;
            case REQUEST_CODE_REVERSE_ID_PICTURELIST:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            bitmap2 = MediaStore.Images.Media.getBitmap(App.getInstance().getContentResolver(), uri);
                            if (bitmap2 != null) {
                                // As on the front side, the Uri is resolved to a file path because
                                // the upload sends a File.
                                idreverse = new File(ImageUtil.getRealPathFromUri(getApplicationContext(), uri));
                                mImgIdReverse.setImageBitmap(bitmap2);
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
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and outHeight
     * in options1; the sample size is computed from those; the second pass decodes the pixels at
     * that size.
     */
    public static Bitmap getFitSampleBitmap(String file_path, int widthPixels, int heightPixels) {

        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file_path, options1);
        options1.inSampleSize = getFitInSampleSize(widthPixels, heightPixels,
                options1);
        options1.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file_path, options1);
    }

    /**
     * Returns 1 when the image already fits; otherwise it returns the larger of the two rounded
     * image-to-request ratios. For example, 4000x3000 against 1000x1000 gives ratios 4 and 3, so
     * the result is 4. A 1400x900 image gives round(1.4) = 1 and round(0.9) = 1, so the result is
     * 1 even though the image is wider than requested. BitmapFactory rounds a value that is not a
     * power of two down to one, so 3 decodes like 2.
     */
    public static int getFitInSampleSize(int reqWidth, int reqHeight,
                                         BitmapFactory.Options options) {
        int inSampleSize = 1;
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
            int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }
}
