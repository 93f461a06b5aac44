/*
 * Collects an organization's enrollment form and submits it, with an optional logo image uploaded
 * first. The photo helper built in initView hands back a cropped file and bitmap, which sets
 * logoFile and swaps the upload prompt for a preview; the delete button reverses that. On confirm,
 * commit checks the name, applicant and phone fields, then takes one of two paths. With a logo, it
 * shows a progress dialog and calls uploadLogo, whose success path passes the first returned URL
 * to uploadInfo; without one, it calls uploadInfo with an empty URL. uploadInfo reads the form
 * fields again, sends the request and closes the screen on a zero response code. Permission,
 * activity-result and save/restore callbacks are passed on to the photo helper.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.dorleno.utils.PhotoUtil;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.RadioGroup;

import java.io.File;
import java.util.List;

/**
 * The three clickable views are tied to onClick through the binding class. Implementing
 * View.OnClickListener lets that one method serve as their listener.
 */
public class OrganizationEnrollActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.et_org_name)
    EditText et_org_name;
    @BindView(R.id.et_org_proposer)
    EditText et_org_proposer;
    @BindView(R.id.et_org_email)
    EditText et_org_email;
    @BindView(R.id.et_org_telphone)
    EditText et_org_telphone;
    @BindView(R.id.et_org_address)
    EditText et_org_address;
    @BindView(R.id.rg_org_size)
    RadioGroup rg_org_size;
    @BindView(R.id.rb_size_1)
    RadioButton rb_size_1;
    @BindView(R.id.rb_size_2)
    RadioButton rb_size_2;
    @BindView(R.id.rb_size_3)
    RadioButton rb_size_3;
    @BindView(R.id.rb_size_4)
    RadioButton rb_size_4;
    @BindView(R.id.tv_upload_org_logo)
    TextView tv_upload_org_logo;

    @BindView(R.id.et_org_remark)
    EditText et_org_remark;
    @BindView(R.id.logo_image)
    ImageView logo_image;
    @BindView(R.id.logo_image_layout)
    RelativeLayout logo_image_layout;

    private Context context;
    /**
     * Cropped logo from the photo helper, or null when no logo is chosen. Its null state decides
     * both whether commit uploads and whether uploadInfo's callbacks dismiss the dialog.
     */
    private File logoFile;
    private Bitmap bitmap1 = null;

    private String type="";
    /**
     * First URL returned by the logo upload; it is set only when that list is non-empty.
     */
    private String imgUrl;
    private File cameraFile;
    private PhotoUtil photoUtil; // 拍照上传的工具类
    private List<HttpStruct.ExamNotice> examNoticeList;
    /**
     * URL list parsed from the upload response's data field; only its first entry is used.
     */
    List<String> uploadImageUrls;
    /**
     * Created in commit only when a logo is present, so it stays null for logo-less submissions.
     */
    private ProgressDialog dialog;

    /**
     * Launches this screen with an explicit Intent and no extras.
     */
    public static void actionStart(Context context ) {
        Intent intent=new Intent(context,OrganizationEnrollActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_meiyuan_organization_enroll;
    }

    @Override
    public void initView() {
        // Kept so anonymous callbacks, such as the upload callback, can show toasts with it.
        context=this;
        setTopTitle("机构审核");

        // 图像上传工具
        photoUtil = new PhotoUtil(context, "organization_logo", new PhotoUtil.OnBackListener() {
            @Override
            public void back(Uri path, File croppingFile, Bitmap bitmap) {
                logoFile = croppingFile;
                // 显示拍照上传之后的图片
                tv_upload_org_logo.setVisibility(View.GONE);
                logo_image_layout.setVisibility(View.VISIBLE);

                logo_image.setImageBitmap(bitmap);
            }
        });

    }

    @Override
    @OnClick({R.id.tv_ok,R.id.delete_logo_image,R.id.tv_upload_org_logo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                commit();
                break;
            case R.id.tv_upload_org_logo:
                // 弹出对话框选择拍照或从图库选取照片
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                dialog.dismiss();
                                // Position 0 of the socialNetworks list takes a photo and position
                                // 1 picks from the gallery; any other position only closes the
                                // dialog.
                                if (0 == position) {
                                    photoUtil.takePhoto();
                                }else if(1 == position) {
                                    photoUtil.choosePhoto();
                                }
                            }
                        })
                        .show();
                break;
            // Return to the "no logo" state. Clearing logoFile makes commit() skip the upload
            // and the progress dialog.
            case R.id.delete_logo_image:
                tv_upload_org_logo.setVisibility(View.VISIBLE);
                logo_image_layout.setVisibility(View.GONE);
                logo_image.setImageDrawable(null);
                logoFile = null;
                break;
        }
    }

    // 权限处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the photo helper receives the outcome of permission requests.
        photoUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Multipart upload of logoFile. On success, data holds a JSON array of URLs and the form is
     * then sent with the first one. If the list is null or empty, or the request fails, the form
     * is not sent and the dialog is closed.
     */
    public void uploadLogo() {

        // The tag ties the request to this activity, so OkGo can find or cancel it by that tag.
        PostRequest<HttpResponsePacket> postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST+"/Public/upload").tag(this);
        // Passing a File to params adds it as a multipart part named portraitimg. num and type go
        // along as plain fields, and the stored token is sent as accesstoken.
        PostRequest<HttpResponsePacket> request = postRequest.isMultipart(true);
        (request.params("portraitimg", logoFile)) // 需要上传的文件
                .params("num", "1")
                .params("type", "3")
                .params("accesstoken", BaseApplication.get("token", ""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // data is itself a JSON string. For example, a data value of ["a.png"] parses to a
                // one-element list, so imgUrl becomes "a.png" and the form is sent with it.
                String urls = response.body().data;
                uploadImageUrls = new Gson().fromJson(urls, new TypeToken<List<String>>() {}.getType());
                if ( uploadImageUrls != null && uploadImageUrls.size() > 0 ) {
                    imgUrl = uploadImageUrls.get(0);
                    uploadInfo(imgUrl);
                }else{
                    // Dismissing here is required because uploadInfo, which would otherwise close
                    // the dialog, is not reached on this path.
                    ToastUtil.showToast(context, "上传失败");
                    dialog.dismiss();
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
                Log.i(TAG, "onerror: "+response.code()+response.toString());
                super.onError(response);
                dialog.dismiss();
            }
        });
    }

    /**
     * Only name, applicant and phone are required, checked in that order, and the first empty one
     * stops the submission. TextUtils.isEmpty treats whitespace-only input as filled.
     */
    private void commit(){
        String orgName=et_org_name.getText().toString();
        String proposer=et_org_proposer.getText().toString();
        String telphone=et_org_telphone.getText().toString();
        if (TextUtils.isEmpty(orgName)){
            ToastUtil.showToast("请输入机构名称");
            return;
        }
        if (TextUtils.isEmpty(proposer)){
            ToastUtil.showToast("请输入申请人");
            return;
        }
        if (TextUtils.isEmpty(telphone)){
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        // The dialog is created only in this branch. Later dismiss calls are therefore guarded by
        // logoFile != null.
        if(logoFile != null){
            dialog = DialogHelper.getProgressDialog(this, "图片上传中...");
            dialog.setCanceledOnTouchOutside(false);
            // Outside touches are disabled, so cancelling with the back key is the way out. That
            // cancel leaves the screen through onBackPressed.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onBackPressed();
                }
            });
            // Showing is skipped for an activity that is already finishing; the upload still
            // starts either way.
            if (!isFinishing()) {
                dialog.show();
            }
            uploadLogo();
        }else {
            // Without a logo, the form goes out directly with an empty image URL and no dialog.
            uploadInfo("");
        }

    }

    /**
     * Fields are read at send time, so edits made while the logo was uploading are included.
     */
    private void uploadInfo(String imgUrl){
        String orgName=et_org_name.getText().toString();
        String proposer=et_org_proposer.getText().toString();
        String email=et_org_email.getText().toString();
        String telphone=et_org_telphone.getText().toString();
        String address=et_org_address.getText().toString();
        // Only the first checked button of the four is used; for example, rb_size_3 checked gives
        // "3". numStr stays null when none is checked, and that null is passed on as is.
        String numStr=null;
        if (rb_size_1.isChecked()){
            numStr="1";
        }else if (rb_size_2.isChecked()){
            numStr="2";
        }else if (rb_size_3.isChecked()){
            numStr="3";
        }else if (rb_size_4.isChecked()){
            numStr="4";
        }
        String remark=et_org_remark.getText().toString();
        String userId=""+AccountHelper.getUserId();
        // Arguments follow the constructor's order: user, name, address, phone, image URL, a fixed
        // "2", email, size and remark.
        HttpRequest.AddMeiYuanExamOrganization request =new HttpRequest.AddMeiYuanExamOrganization(userId,orgName,address,telphone,imgUrl,"2",email, numStr,remark);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 counts as success and closes the screen; any other code keeps the form
                // open so it can be resubmitted.
                if (response.code==0){
                    if (logoFile != null){
                        dialog.dismiss();
                    }
                    ToastUtil.showToast("提交成功");
                    finish();
                }else {
                    if (logoFile != null){
                        dialog.dismiss();
                    }
                    ToastUtil.showToast("提交失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errMsg) {
                if (logoFile != null){
                    dialog.dismiss();
                }
                ToastUtil.showToast("提交失败");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the bundle to the photo helper so it can store its own state;
        // onRestoreInstanceState gives the same bundle back to it.
        photoUtil.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUtil.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started by the photo helper arrive at the activity, so they are
        // passed on to it.
        photoUtil.onActivityResult(requestCode, resultCode, data);
    }






}
