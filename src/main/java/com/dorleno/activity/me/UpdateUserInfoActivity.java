/*
 * Profile-editing screen for nickname, signature, avatar and direction labels. initView fills the
 * views from the "type" and "userInfo" extras and from AccountHelper's cached base info. Row
 * clicks open editors whose results return to onActivityResult under request codes 17, 18 and 100.
 * An avatar change runs a chain of steps: show a progress dialog, get an access token (cached or
 * fetched), upload the picture as multipart, then save the returned URL through updateOneArgument.
 * Every step reuses the single dialog field, so each dismiss closes whichever dialog was assigned
 * last.
 */
package com.dorleno.activity.me;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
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
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑个人资料
 */

public class UpdateUserInfoActivity extends BaseBackActivity implements View.OnClickListener{
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_skill)
    TextView tv_skill;
    @BindView(R.id.iv_portrait)
    CircleImageView iv_portrait;
    @BindView(R.id.direction_text)
    TextView direction_text;
    /**
     * First URL the upload response returns; it is then saved as the "headimg" field.
     */
    private String headimgUrl;
    private int type;
    private List<HttpStruct.Direction> directions = new ArrayList<>();
    /**
     * Direction ids as strings, sent as an array by updateDirection.
     */
    private List<String> derectionInt = new ArrayList<>();
    private String[] derection;
    /**
     * Text put into tv_skill after a successful updateDirection; initView's local sb is a separate
     * variable with the same name.
     */
    private StringBuffer sb;
    private HttpStruct.Teacher userInfo;
    /**
     * Shared progress dialog, replaced by onActivityResult, updateOneArgument and updateDirection.
     */
    private ProgressDialog dialog;
    /**
     * Parsed list from the upload response; only element 0 is used.
     */
    List<String> uploadImageUrls;

    /**
     * userInfo travels as an extra and is read back with getSerializableExtra, so
     * HttpStruct.Teacher must be serializable.
     */
    public static void actionStart(Context context,int type,HttpStruct.Teacher userInfo) {
        Intent intent = new Intent(context, UpdateUserInfoActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("userInfo",userInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_userinfo;
    }

    @Override
    public void initView() {
        setTopTitle("编辑资料");
        //获取展示类型,0代表学习方向，1代表教学方向
        type = getIntent().getIntExtra("type",0);
        // initView loops over userInfo.direction, so both the extra and that list must be
        // non-null.
        userInfo = (HttpStruct.Teacher) getIntent().getSerializableExtra("userInfo");
        if (type==0){
            direction_text.setText(R.string.study_direction);
        }else if (type==1){
            direction_text.setText(R.string.teach_direction);
        }

        //获取用户信息
        GlideUtils.loadRoundImage(iv_portrait,App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
        tv_nickname.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getUname());
        StringBuffer sb = new StringBuffer();
        // Names that are null or empty are skipped. For "A", null, "B" the buffer grows to "A B ",
        // and the trailing space is then cut to give "A B"; an empty list leaves "".
        for (HttpStruct.Direction d : userInfo.direction) {
            if (d.tcate_name!=null && !d.tcate_name.isEmpty())
                sb.append(d.tcate_name + " ");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        tv_skill.setText(sb);
        tv_signature.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getSignature());
    }

    /**
     * ButterKnife routes these six rows here. Codes 17 and 18 match the branches in
     * onActivityResult. ll_skill and ll_region both open SelectLearnDirectionActivity, and no
     * result from it is handled here.
     */
    @OnClick({R.id.ll_introduce,R.id.ll_nickname,R.id.ll_skill,R.id.ll_portrait,R.id.ll_region,R.id.ll_sex})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.ll_nickname:
                bundle.putInt("type",0);
                startActivity(EditOneInfoActivity.class, bundle,17);
                break;
            case R.id.ll_skill:
                SelectLearnDirectionActivity.actionStart(UpdateUserInfoActivity.this);
                break;
            case R.id.ll_region:
                //点击 学习、教学的分类
                SelectLearnDirectionActivity.actionStart(UpdateUserInfoActivity.this);
                break;
            case R.id.ll_introduce:
                bundle.putInt("type",1);
                startActivity(EditOneInfoActivity.class, bundle,18);
                break;
            case R.id.ll_portrait:
                // 调用相册选择图片
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);                      // 单选
                imagePicker.setCrop(true);                            // 允许裁剪
                imagePicker.setStyle(CropImageView.Style.CIRCLE);     // 裁剪框为圆形
                imagePicker.setSaveRectangle(true);                   // 按矩形区域保存
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Both focus sizes use the screen width, giving a square crop area; the saved file
                // is then 200 × 200 px.
                imagePicker.setFocusWidth(displayMetrics.widthPixels);        // 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(displayMetrics.widthPixels);       // 裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(200);                          // 保存文件的宽度。单位像素
                imagePicker.setOutPutY(200);                          // 保存文件的高度。单位像素

                Intent intent = new Intent(this, ImageGridActivity.class);
                // 传入上次选择的图片
                intent.putExtra("IMAGES", images);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Last picker result; update and updateOneArgument both read the path of item 0.
     */
    ArrayList<ImageItem> images = null;     //用于接收上次已经裁剪好的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case 100 ignores resultCode and acts only when the picker returns a non-null item list.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 100:
                //修改头像
                if (data != null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null){
                        dialog = DialogHelper.getProgressDialog(UpdateUserInfoActivity.this, "图片上传中...");
                        dialog.setCanceledOnTouchOutside(false);
                        // Touching outside cannot close it, so cancelling (e.g. with Back) leaves
                        // the screen.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                onBackPressed();
                            }
                        });
                        // Shown only while the activity is not finishing, so no window is added to
                        // a closing activity.
                        if (!isFinishing()) {
                            dialog.show();
                        }
                        // The upload itself starts only once a token is available, inside
                        // gainToken.
                        gainToken();
                    }
                }
                break;
            case 18:
                // On success the new signature is shown and RESULT_OK is set so the caller learns
                // the profile changed; case 17 does the same for the nickname.
                if (resultCode == RESULT_OK){
                    tv_signature.setText(data.getStringExtra("signature"));
                    setResult(RESULT_OK);
                }
                break;
            case 17:
                //修改昵称
                if (resultCode == RESULT_OK) {
                    tv_nickname.setText(data.getStringExtra("uname"));
                    setResult(RESULT_OK);
                }
                break;
            case 1:
                break;
        }
    }

    /**
     * An empty cached "token" means none is stored. The request is signed with the MD5 of "YK" +
     * the current Unix time in seconds + the fixed string built in sb, and that same time is sent
     * along. A successful reply is cached, so later uploads skip the fetch.
     */
    public void gainToken(){
        //判断缓存中是否有token如果有，直接更新头像，否则请求token
        String result = BaseApplication.get("token", "");
        if ("".equals(result)){
            Long timestamp = System.currentTimeMillis() / 1000;
            StringBuffer sb = new StringBuffer();
            sb.append("APP_SECRET_PLACEHOLDER");
            String password = sb.toString();
            String signature = StringUtil.makeMd5("YK" + timestamp + password);
            HttpRequest.GetAccessToken getAccessToken = new HttpRequest.GetAccessToken("" + timestamp, signature);
            HttpNetwork.getInstance().request(getAccessToken, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                    if (response.code == 0) {
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        ToastUtil.showToast(response.message);
                        // The upload dialog is closed here because update never runs on this
                        // branch.
                        dialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket packet, String message) {
                    ToastUtil.showToast(message);
                    dialog.dismiss();
                }
            });
        }else {
            update();
        }
    }

    //上传图片
    public void update(){
        // Multipart POST to /Public/upload, tagged with this activity so OkGo can find the request
        // by tag. It sends the first picked file as "headimg" plus "num" 1, "type" 3 and the
        // cached access token.
        PostRequest postRequest = OkGo.<List<String>>post(App.HTTP_API_HOST + "/Public/upload")
                .tag(this)
                .isMultipart(true);
        postRequest
                .params("headimg", new File(images.get(0).path))
                .params("num", "1")
                .params("type", "3")
                .params("accesstoken", BaseApplication.get("token",""))
                .execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
                    @Override
                    public void onSuccess(Response<HttpResponsePacket> httpResponsePacketResponse) {
                        Gson gson = new Gson();
                        // The response's data field is read as a JSON array of strings; an empty
                        // array is treated as failure.
                        uploadImageUrls = gson.fromJson(httpResponsePacketResponse.body().data, new TypeToken<List<String>>(){}.getType());
                        if (uploadImageUrls.size() != 0){
                            headimgUrl = uploadImageUrls.get(0);
                            // The upload dialog is dismissed before updateOneArgument creates and
                            // shows its own.
                            dialog.dismiss();
                            updateOneArgument(headimgUrl, "headimg");
                        } else {
                            ToastUtil.showToast("修改失败");
                            dialog.dismiss();
                        }
                    }

                    // Progress and finish add nothing beyond the JsonCallback defaults.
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
                        // On any upload error the toast is shown and the dialog closed; the token
                        // is kept.
                        super.onError(response);
                        ToastUtil.showToast("修改失败");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Saves one field, named by key, with the value arg. Only "uname", "signature" and "headimg"
     * also update a view and the cached base info, but every success rewrites the user cache and
     * sets result code 109 with the current skill text.
     */
    private void updateOneArgument(final CharSequence arg,final String key){
        dialog = DialogHelper.getProgressDialog(UpdateUserInfoActivity.this, "修改中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        if (!UpdateUserInfoActivity.this.isFinishing()) {
            dialog.show();
        }
        final HttpRequest.EditUserInfo editUserInfo = new HttpRequest.EditUserInfo("" + AccountHelper.getUserId(), arg.toString(), key);
        HttpNetwork.getInstance().request(editUserInfo, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("修改成功");
                    if ("uname".equals(key)) {
                        tv_nickname.setText(arg);
                        AccountHelper.getUserBaseInfo().getBaseinfo().setUname(arg+"");
                    }
                    else if ("signature".equals(key)){
                        tv_signature.setText(arg);
                        AccountHelper.getUserBaseInfo().getBaseinfo().setSignature(""+ arg);
                    }
                    else if ("headimg".equals(key)){
                        // The portrait shows the local cropped file, while the cache keeps the
                        // server URL from arg.
                        iv_portrait.setImageURI(Uri.fromFile(new File(images.get(0).path)));
                        AccountHelper.getUserBaseInfo().getBaseinfo().setHeadimg(""+ arg);
                    }
                    AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                    Intent intent = new Intent();
                    intent.putExtra("skill",tv_skill.getText().toString());
                    setResult(109,intent);
                } else {
                    ToastUtil.showToast(response.message);
                }
                // Dismissed on both success and server error; network errors are handled by the
                // callback below.
                dialog.dismiss();
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String message) {
                ToastUtil.showToast("修改失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends every id in derectionInt in one EditUserInfo request; on success tv_skill shows the
     * field sb.
     */
    private void updateDirection() {
        dialog = DialogHelper.getProgressDialog(UpdateUserInfoActivity.this, "修改中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        if (!UpdateUserInfoActivity.this.isFinishing()) {
            dialog.show();
        }

        // Converts the id list to the String array the request constructor takes; an empty list
        // gives an empty array.
        String[] directionIds = derectionInt.toArray(new String[]{});

        final HttpRequest.EditUserInfo request = new HttpRequest.EditUserInfo(AccountHelper.getUserId() + "", directionIds);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("修改教学方向成功");
                    tv_skill.setText(sb);
                } else
                    ToastUtil.showToast(response.message);
                dialog.dismiss();
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String message) {
                ToastUtil.showToast("修改失败");
                dialog.dismiss();
            }
        });
    }
}
