/*
 * Collects the profile details a new user must fill in: an avatar from the image picker, a
 * nickname entered in a dialog, and a direction chosen in SelectLearnDirectionActivity. The
 * "musertype" extra picks teaching or studying wording and is passed on to the direction picker.
 * Finish checks all three fields, then opens a non-cancelable progress dialog and runs a chain of
 * calls. gainToken gets an access token if none is stored, update uploads the avatar, and
 * updateUserInfo sends the nickname, avatar URL and direction ids. On success the cached user info
 * is updated and MainActivity opens in a cleared task. Every failure branch shows a toast and
 * dismisses the progress dialog.
 */
package com.dorleno.activity.loginandregister;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dorleno.activity.main.MainActivity;
import com.dorleno.activity.me.SelectLearnDirectionActivity;
import com.dorleno.application.BaseApplication;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.Baseinfo;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.StringUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class EditUserInfoActivity extends BaseBackActivity implements View.OnClickListener {

    private static final String TAG = "EditUserInfoActivity";
    /**
     * Request code for the direction picker; the result is matched in onActivityResult by result
     * code 101, not by this value.
     */
    public static final int SELECT_TYPE = 109;
    /**
     * Label sent to the direction picker as "completeinfotype"; initView sets it from musertype.
     */
    private String mIdentity = "";
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.cimg_head)
    CircleImageView cimg_head;
    @BindView(R.id.ll_nickname)
    LinearLayout ll_nickname;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_typetext)
    TextView tv_typetext;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    public String[] derection;
    /**
     * Direction ids returned by the picker. They are copied into direction just before
     * updateUserInfo, so the list stays empty until the user picks.
     */
    public List<String> derectionInt = new ArrayList<>();
    private ArrayList<ImageItem> images = new ArrayList<>();
    private List<String> uploadImageUrls;
    private Dialog mDialog;
    private TextView tvProgress;
    private NumberFormat numberFormat;
    private String headimgUrl;
    private String musertype;
    /**
     * Holds the nickname and uploaded avatar URL sent by updateUserInfo, and later merged into the
     * cached profile.
     */
    HttpStruct.RegisterSimpleInfo baseinfo = new HttpStruct.RegisterSimpleInfo();
    /**
     * Set only when the image picker returns an image; while it is null, Finish refuses to
     * proceed.
     */
    private File headFile;
    private String[] direction;
    private Dialog nicknameDialog;

    /**
     * The musertype extra is read back in initView; "1" selects teaching mode.
     */
    public static void actionStart(Context context, String musertype) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("musertype", musertype);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("填写个人信息");
        // Used for the upload dialog's progress text, for example a fraction of 0.42 becomes
        // "42%".
        numberFormat = NumberFormat.getPercentInstance();
        musertype = getIntent().getStringExtra("musertype");
        // Comparing from the literal means a missing extra (null) simply falls into the studying
        // branch.
        if ("1".equals(musertype)){
            mIdentity = "我来授课";
            tv_typetext.setText(R.string.choose_teach_direction);
        }else {
            mIdentity = "我来学习";
            tv_typetext.setText(R.string.choose_study_direction);
        }

    }

    @OnClick({R.id.lin_back, R.id.tv_skip, R.id.ll_head, R.id.ll_nickname, R.id.ll_type, R.id.tv_finish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_skip:
                // Skip opens the main screen without saving anything; start() clears the task
                // anyway.
                start();
                finish();
                break;
            case R.id.ll_head:
                ImagePicker imagePicker = ImagePicker.getInstance();
                // Single-image mode with a circular crop overlay, while the saved output stays
                // rectangular.
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                imagePicker.setStyle(CropImageView.Style.CIRCLE);
                imagePicker.setSaveRectangle(true);
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The crop box is a square as wide as the screen, and the cropped result is scaled
                // to 200 by 200.
                imagePicker.setFocusWidth(dm.widthPixels);
                imagePicker.setFocusHeight(dm.widthPixels);
                imagePicker.setOutPutX(200);
                imagePicker.setOutPutY(200);
                Intent intent1 = new Intent(this,ImageGridActivity.class);
                // Request code 100 is the one onActivityResult checks to read the chosen image.
                startActivityForResult(intent1, 100);
                break;
            case R.id.ll_nickname:
                initName(tv_nickname.getText().toString());

                break;
            case R.id.ll_type:
                Intent intent = new Intent(this, SelectLearnDirectionActivity.class);
                intent.putExtra("completeinfotype",mIdentity);
                startActivityForResult(intent, SELECT_TYPE);
                break;
            case R.id.tv_finish:

                // Checks run in the order avatar, direction, nickname; the first one that fails
                // shows its toast and returns before any network call.
                if (headFile == null) {
                    ToastUtil.showToast("请选择你的头像");
                    return;
                }
                if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    ToastUtil.showToast("请填写你的方向");
                    return;
                }
                if (TextUtils.isEmpty(tv_nickname.getText().toString())) {
                    ToastUtil.showToast("请填写你的昵称");
                    return;
                }
                // The dialog must be open before the chain starts, because each failure callback
                // below calls mDialog.dismiss().
                showUploadDialog();
                gainToken();
                break;
        }
    }

    public void showUploadDialog() {
        mDialog = new Dialog(this, R.style.DialogTheme);
        View inflate = LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);
        Window mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度占满
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
        // Kept in a field so update's progress callback can write into this dialog's text.
        tvProgress = (TextView) inflate.findViewById(R.id.tv_progress);
        mDialog.setContentView(inflate);
        // Not cancelable, so the user cannot dismiss it while the upload and profile update are
        // running.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void gainToken() {
        // A stored token lets the chain skip straight to the upload; an empty one means a token is
        // requested first.
        String token = BaseApplication.get("token", "");
        if ("".equals(token)) {
            // The timestamp is in seconds. For example, 1000 gives the key "YK1000", and its MD5
            // together with the fixed salt is sent alongside the timestamp.
            Long timestamp = System.currentTimeMillis() / 1000;
            String key = "YK" + timestamp;
            StringBuffer pwString = new StringBuffer();
            pwString.append("YOUR_TOKEN_SALT");
            String md5Counter = StringUtil.makeMd5(key + pwString);
            HttpRequest.GetAccessToken request = new HttpRequest.GetAccessToken(timestamp + "", md5Counter);
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket respPacket) {
                    if (respPacket.code == 0) {
                        // Stored before update() runs, because update reads the token from
                        // BaseApplication for its accesstoken parameter.
                        BaseApplication.set("token", respPacket.data);
                        update();
                    } else {
                        ToastUtil.showToast(respPacket.message);
                        mDialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                    ToastUtil.showToast(errorMessage);
                    mDialog.dismiss();
                }
            });
        } else {
            update();
        }
    }

    public void update() {

        // Multipart POST of the avatar file. tag(this) ties the request to this activity so OkGo
        // can cancel it by tag.
        PostRequest<HttpResponsePacket> params = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload").tag(this).isMultipart(true)
                        .params("headimg", headFile)
                        .params("num", "1")
                        .params("type", "3")
                        .params("accesstoken", BaseApplication.get("token", ""));
        params.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
            Log.i(TAG, "onSuccess: "+response.body().data);
                Gson gson = new Gson();
                // data is expected to be a JSON array of URL strings, and only its first entry is
                // used as the avatar URL.
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                // If the array is empty or missing, headimgUrl keeps its previous value (null on
                // the first try), and the profile update still goes ahead.
                if (uploadImageUrls != null && uploadImageUrls.size() > 0) {
                    headimgUrl = uploadImageUrls.get(0);
                }
                baseinfo.uname = tv_nickname.getText().toString();
                baseinfo.headimg = headimgUrl;
                direction =  derectionInt.toArray(new String[]{});
                updateUserInfo();
            }

            @Override
            public void uploadProgress(Progress progress) {
                // progress.fraction runs from 0 to 1 and is shown as a percentage through
                // numberFormat.
                tvProgress.setText(numberFormat.format(progress.fraction));
                super.uploadProgress(progress);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                ToastUtil.showToast("头像上传失败");
                mDialog.dismiss();
            }
        });
    }

    /**
     * 填写用户信息接口
     */
    public void updateUserInfo() {
        // The user id is turned into a string and sent with the collected name, avatar URL and
        // direction array.
        HttpRequest.UpdateUserInfo request = new HttpRequest.UpdateUserInfo(AccountHelper.getUserId() + "", baseinfo, direction);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket respPacket) {
                if (respPacket.code == 0) {
                    mDialog.dismiss();
                    ToastUtil.showToast(respPacket.message);
                    // The local baseinfo here shadows the field, which is why the field is reached
                    // through EditUserInfoActivity.this.
                    UserBaseInfo userInfo = AccountHelper.getUserBaseInfo();
                    Baseinfo baseinfo = userInfo.getBaseinfo();
                    // Only non-empty values overwrite the cached profile, so a missing avatar URL
                    // leaves the old cached image in place.
                    if (EditUserInfoActivity.this.baseinfo.headimg!=null&&!"".equals(EditUserInfoActivity.this.baseinfo.headimg)){
                        baseinfo.setHeadimg(EditUserInfoActivity.this.baseinfo.headimg);
                    }
                    if (EditUserInfoActivity.this.baseinfo.uname!=null&&!"".equals(EditUserInfoActivity.this.baseinfo.uname)){
                        baseinfo.setUname(EditUserInfoActivity.this.baseinfo.uname);
                    }
                    // The merged profile is saved before leaving, so the main screen reads the new
                    // name and avatar.
                    AccountHelper.updateUserCache(userInfo);
                    start();
                } else {
                    ToastUtil.showToast(respPacket.message);
                    mDialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String errorMessage) {
                ToastUtil.showToast(errorMessage);
                mDialog.dismiss();
            }
        });
    }

    private void start() {
        Intent intent = new Intent(this, MainActivity.class);

        // NEW_TASK together with CLEAR_TASK removes this screen and everything under it, so Back
        // from the main screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Shows a nickname dialog prefilled with the current name, with the cursor placed after the
     * last character.
     */
    private void initName(String name) {
        nicknameDialog = new Dialog(this, R.style.jubaoDialog);
        nicknameDialog.setCanceledOnTouchOutside(false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_nickname, null);
        Window mWindow = nicknameDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度占满
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
        nicknameDialog.setContentView(inflate);
        TextView mTv_submit = (TextView) inflate.findViewById(R.id.tv_submit);
        EditText nicknameEdit = (EditText) inflate.findViewById(R.id.et_jubao);
        nicknameEdit.setText(name);
        nicknameEdit.setSelection(name.length());
        mTv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The characters are checked first, then the length from StringUtils.length must
                // be between 4 and 16 inclusive. For example, a length of 3 or 17 is rejected, and
                // 4 or 16 is accepted.
                if (!StringUtils.isNameAvailability(nicknameEdit.getText().toString())){
                    ToastUtil.showToast("昵称只能输入汉字,字母和数字!");
                    return;
                }
                if (StringUtils.length(nicknameEdit.getText().toString()) > 16) {
                    ToastUtil.showToast("超出昵称最大长度!");
                    return;
                }
                if (StringUtils.length(nicknameEdit.getText().toString()) < 4) {
                    ToastUtil.showToast("昵称过短!");
                    return;
                }
                // Only a name that passes every check reaches tv_nickname, which Finish later
                // reads.
                tv_nickname.setText(nicknameEdit.getText().toString());
                TDevice.closeKeyboard(nicknameEdit);
                nicknameDialog.dismiss();
            }
        });
        TextView tv_dialog_close = (TextView) inflate.findViewById(R.id.tv_dialog_close);
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the keyboard and drops the edit; tv_nickname keeps its old text.
                TDevice.closeKeyboard(nicknameEdit);
                nicknameDialog.dismiss();
            }
        });
        nicknameDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        // Any result carrying code 101 is treated as the direction picker's answer: an id list
        // plus the text to display.
        if (resultCode == 101) {
            if (data != null) {
                derectionInt = data.getStringArrayListExtra("derectionInt");

                tv_type.setText(data.getStringExtra("derectionString"));
            }
        }
        // Only the first picked image is used. It both shows in the avatar view and becomes
        // headFile for upload.
        if (requestCode == 100) {
            if (data != null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    cimg_head.setImageURI(Uri.fromFile(new File(images.get(0).path)));
                    headFile = new File(images.get(0).path);
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_user_info;
    }
}
