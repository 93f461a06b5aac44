/*
 * Lets a user submit an organization's name, address and phone number, with an optional license
 * photo, to the server. The "type" extra picks the mode: "1" loads the agency notice and opens
 * protocol "3", and any other value loads the enrollment notice and opens protocol "2". The
 * license photo comes from the camera (request 102) or the gallery (request 103), and
 * onActivityResult stores the chosen file in licenseFile. On confirm, commit checks the fields and
 * then takes one of two paths. With a photo, update uploads it and passes the returned URL to
 * uploadInfo. Without one, uploadInfo is called directly with an empty URL, and the progress
 * dialog is only created on the photo path.
 */
package com.dorleno.activity.homepage.exam;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class OrganizationEnrollActivity extends BaseBackActivity implements View.OnClickListener {
    @BindView(R.id.et_organization_name)
    EditText et_organization_name;
    @BindView(R.id.et_organization_telphone)
    EditText et_organization_telphone;
    @BindView(R.id.et_organization_address)
    EditText et_organization_address;
    @BindView(R.id.rb_agree)
    RadioButton rb_agree;
    @BindView(R.id.wv_notice)
    WebView wv_notice;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    /**
     * Holds the first URL returned by the upload endpoint, which is handed straight to uploadInfo.
     */
    private String imgUrl;
    private List<HttpStruct.ExamNotice> examNoticeList;
    List<String> uploadImageUrls;
    /**
     * This is the file the camera app writes into. Its path is saved and restored with instance
     * state, so it survives the activity being recreated while the camera app is in front.
     */
    private File cameraFile;
    private Bitmap licenseBitmap = null;
    /**
     * Set only when a chosen image decodes successfully. Whether it is non-null decides if commit
     * uploads a photo first, and whether uploadInfo dismisses the dialog.
     */
    private File licenseFile;
    /**
     * Created only in commit's photo branch, so every dismiss outside update is guarded by
     * licenseFile != null.
     */
    private ProgressDialog dialog;
    /**
     * Overwritten in initView. If the extra is missing it becomes null, which falls into the
     * non-"1" branches because "1".equals(null) is false.
     */
    private String type = "";

    public static void actionStart(Context context,String type) {
        Intent intent = new Intent(context, OrganizationEnrollActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        // Resizes the layout when the keyboard opens so the lower input fields stay reachable.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_organization_enroll;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)){
            setTopTitle("机构代理");
            getNoticeArgeData();
        }else {
            setTopTitle("机构报名");
            getNoticeData();
        }
    }

    @OnClick({R.id.tv_protocol, R.id.tv_ok,R.id.iv_license})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_protocol) {//协议
            if ("1".equals(type)){
                ExamProtocolActivity.actionStart(OrganizationEnrollActivity.this,"3");
            }else {
                ExamProtocolActivity.actionStart(OrganizationEnrollActivity.this,"2");
            }
        } else if (viewId == R.id.tv_ok) {//同意签订
            commit();
        } else if (viewId == R.id.iv_license) {
            // Shows the items of R.array.socialNetworks; index 0 is handled as the camera and
            // index 1 as the gallery.
            new MaterialDialog.Builder(this)
                    .items(R.array.socialNetworks)
                    .itemsColor(getResources().getColor(R.color.main_black))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            Intent intent;
                            switch (which) {
                                case 0://相机
                                    dialog.dismiss();
                                    try {
                                        // Creates an empty target file first. Its URI is passed as
                                        // EXTRA_OUTPUT, so the full-size picture is written into
                                        // this file instead of being returned in the result
                                        // intent.
                                        cameraFile = new File(ImageUtil.getTempPath());
                                        cameraFile.createNewFile();
                                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        //获取拍照后未压缩的原图片，并保存在uri路径中
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile));
                                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // Request code 102 matches the camera branch in
                                        // onActivityResult.
                                        startActivityForResult(intent, 102);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1://本地
                                    dialog.dismiss();
                                    try {
                                        intent = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // Request code 103 matches the gallery branch; if no
                                        // gallery app exists, the exception is swallowed and
                                        // nothing happens.
                                        startActivityForResult(intent, 103);
                                    } catch (ActivityNotFoundException e) {

                                    }
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    public void update() {
        // A multipart POST tagged with this activity, so OkGo requests can be cancelled by that
        // tag.
        PostRequest post = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload").tag(this);
        PostRequest multipart = (PostRequest) post.isMultipart(true);

        // Sends the photo file under "portraitimg" with count "1", type "3" and the stored token,
        // which falls back to "" when absent.
        multipart.params("portraitimg", licenseFile)
                .params("num", "1")
                .params("type","3")
                .params("accesstoken", BaseApplication.get("token", ""));
        multipart.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> packetResponse) {
                Log.i(TAG, "onSuccess: " + packetResponse.body().data);
                Gson gson = new Gson();
                // The response data is parsed as a JSON array of URL strings, and only the first
                // entry is used. If the list is empty, uploadInfo is not called and the progress
                // dialog stays open.
                uploadImageUrls = gson.fromJson(packetResponse.body().data, new TypeToken<List<String>>() {
                }.getType());
                if (uploadImageUrls.size() != 0) {
                    imgUrl = uploadImageUrls.get(0);
                    uploadInfo(imgUrl);
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onerror: " + response.code() + response.toString());
                super.onError(response);
                // On upload failure the dialog closes and nothing is submitted, so the user can
                // press confirm again.
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the agency notice and renders only the first entry's HTML content.
     */
    private void getNoticeArgeData() {
        HttpRequest.GetOrangizationAgre request = new HttpRequest.GetOrangizationAgre();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    examNoticeList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamNotice>>() {
                    }.getType());
                    // These settings are applied before the empty check, so the WebView is
                    // configured even when there is no content to show.
                    WebSettings webSettings = wv_notice.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//webview自适应屏幕使用
                    webSettings.setLoadWithOverviewMode(true); //适应内容要使用上面的语句和这个语句，
                    if (examNoticeList == null || examNoticeList.isEmpty() || examNoticeList.get(0).content == null) return;
                    String content = examNoticeList.get(0).content;
                    if (!"".equals(content)) {
                        // Adds width="100%" to every image tag so images scale to the WebView
                        // width, e.g. "<img src=a>" becomes "<img width="100%" src=a>".
                        content = content.replace("<img", "<img width=\"100%\"");
                    }
                    // Uses a null base URL, so the HTML is loaded with no origin for resolving
                    // relative links.
                    wv_notice.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
            }
        });
    }
    /**
     * Does the same as getNoticeArgeData, but with the enrollment notice request.
     */
    private void getNoticeData() {
        HttpRequest.GetOrangizationNotice request = new HttpRequest.GetOrangizationNotice();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    examNoticeList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamNotice>>() {
                    }.getType());
                    WebSettings webSettings = wv_notice.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//webview自适应屏幕使用
                    webSettings.setLoadWithOverviewMode(true); //适应内容要使用上面的语句和这个语句，
                    if (examNoticeList == null || examNoticeList.isEmpty() || examNoticeList.get(0).content == null) return;
                    String content = examNoticeList.get(0).content;
                    if (!"".equals(content)) {
                        content = content.replace("<img", "<img width=\"100%\"");
                    }
                    wv_notice.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
            }
        });
    }

    /**
     * Checks name, address, phone and the agree button in that order, and stops at the first
     * failure with a toast. TextUtils.isEmpty only rejects empty text, so input made only of
     * spaces passes.
     */
    private void commit() {
        String name = et_organization_name.getText().toString();
        String address = et_organization_address.getText().toString();
        String telphone = et_organization_telphone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请先填写机构名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请先填写机构所在位置");
            return;
        }
        if (TextUtils.isEmpty(telphone)) {
            ToastUtil.showToast("请先填写机构联系方式");
            return;
        }
        if (!rb_agree.isChecked()) {
            ToastUtil.showToast("请点击同意签订按钮");
            return;
        } else {
            if (licenseFile != null) {
                // Touching outside the dialog does nothing, but cancelling it with back calls
                // onBackPressed, which leaves the screen while the upload may still be running.
                dialog = DialogHelper.getProgressDialog(OrganizationEnrollActivity.this, "图片上传中...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackPressed();
                    }
                });

                // Skips showing the dialog if the activity is already finishing; showing a dialog
                // on a closing window can fail.
                if (!this.isFinishing()) {
                    dialog.show();
                }
                update();
            } else {
                // Without a photo, the form is submitted with an empty license URL and no progress
                // dialog.
                uploadInfo("");
            }

        }
    }

    /**
     * Reads the fields again when called, so after a photo upload the values sent are those in the
     * fields at that moment, not those checked in commit.
     */
    private void uploadInfo(String licenseUrl) {
        String name = et_organization_name.getText().toString();
        String address = et_organization_address.getText().toString();
        String telphone = et_organization_telphone.getText().toString();
        String uid = "" + AccountHelper.getUserId();
        HttpRequest.AddExamOrganization request = new HttpRequest.AddExamOrganization(uid, name, address, telphone, licenseUrl);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The dismiss is guarded because the dialog only exists when a photo was
                    // chosen.
                    if (licenseFile != null) {
                        dialog.dismiss();
                    }
                    ToastUtil.showToast("提交成功");
                    // Success closes the screen. Failure, below, leaves the form filled in so the
                    // user can try again.
                    OrganizationEnrollActivity.this.finish();
                } else {
                    if (licenseFile != null) {
                        dialog.dismiss();
                    }
                    ToastUtil.showToast("提交失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                if (licenseFile != null) {
                    dialog.dismiss();
                }
                ToastUtil.showToast("提交失败");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // inSampleSize 2 halves each side of the image, so a 4000x3000 photo decodes as 2000x1500,
        // a quarter of the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        if (requestCode == 102) {
            // resultCode is not checked. If the decode returns null, for example because the file
            // is still empty, licenseFile and the shown image keep their earlier values.
            licenseBitmap = BitmapFactory.decodeFile(cameraFile.getPath(), options);
            if (licenseBitmap != null) {
                licenseFile = cameraFile;
                iv_license.setImageBitmap(licenseBitmap);
            }
        } else if (requestCode == 103 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    // The gallery URI is turned into a file path through ImageUtil. Any exception
                    // is printed, and the earlier selection is kept.
                    licenseBitmap = BitmapFactory.decodeFile(ImageUtil.getRealPathFromUri(this, uri), options);
                    if (licenseBitmap != null) {
                        iv_license.setImageBitmap(licenseBitmap);
                        licenseFile = new File(ImageUtil.getRealPathFromUri(this, uri));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
