/*
 * Collects the profile a new user fills in after sign-up and submits it: avatar, nickname,
 * identity (learner "我来学习" or teacher "我来授课"), chosen directions and, for learners, a set of work
 * images. Mobile, password and invite code arrive as intent extras, and an optional serialized
 * third-party login supplies an avatar by download. Tapping next runs uploadImage, then gainToken,
 * then update: the form is validated, an access token is cached, and the avatar is uploaded. After
 * that, a learner's work images are uploaded and register is called, while a teacher's assembled
 * info goes to RegisterVerificationActivity. The fields info, headFile, files and derectionInt are
 * shared state that these steps fill in that order.
 */
package com.dorleno.activity.loginandregister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.dorleno.application.BaseApplication;
import com.dorleno.activity.comment.imageadapter.ImagePickerAdapter;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.utils.Config;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.StringUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CompleteInfoActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{
    @BindView(R.id.lin_back)
    LinearLayout mLinBack;
    @BindView(R.id.cimg_head)
    CircleImageView mImgHead;
    @BindView(R.id.lin_head)
    LinearLayout mLinHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.lin_nickname)
    LinearLayout mLinNickname;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.lin_shenfen)
    LinearLayout mLinShenfen;
    @BindView(R.id.tv_typetext)
    TextView mTvTypetext;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.lin_type)
    LinearLayout mLinType;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.lin_progress)
    LinearLayout mLin_progress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    @BindView(R.id.lin_uploadXizuo)
    LinearLayout mLin_uploadXizuo;
    @BindView(R.id.tv_nickname_label)
    TextView tv_nickname_label;

    /**
     * Log tag used by the upload and activity-result logging.
     */
    private static final String TAG = "CompleteInfoActivity";
    /**
     * Rebuilt on every nickname tap by initName and dismissed from its own submit and close
     * buttons.
     */
    private Dialog nicknameDialog;
    /**
     * Avatar file to upload; set either by the circle-crop picker result or by saving the
     * downloaded third-party avatar, and required non-null by uploadImage before anything is sent.
     */
    File headFile;
    File idPositive;
    File idreverse;
    private ImagePickerAdapter imgaeAdapter;
    /**
     * Holds the head picker's result; only its first item is used as the avatar.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Work images shown in the grid adapter; files is rebuilt from this list whenever it changes
     * so the upload sends exactly what the grid shows.
     */
    ArrayList<ImageItem> imagesXizuo = new ArrayList<>();

    /**
     * Caps how many work images the multi-select picker allows; the adapter also receives it.
     */
    private int maxImgCount = 9 ;
    /**
     * Work-image files sent by uploadfirstXizuo, as "file0", "file1" and so on in list order.
     */
    private  List<File> files = new ArrayList<File>();

    /**
     * Position value the adapter reports for its add cell; onItemClick opens the picker for it and
     * a preview for any other position.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SELECT_XIZUO = 102;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Direction labels shown in the selection dialog, filled by getCate at the same indexes as
     * directions, so index j in one matches index j in the other; stays null until getCate
     * succeeds.
     */
    public String[] derection;

    public String mPassword;
    public String mYaoqingma ;
    public String mMobile ;
    public List<HttpStruct.Direction> directions = new ArrayList<HttpStruct.Direction>();
    /**
     * Ids of the directions currently chosen in the dialog, rebuilt on every selection change and
     * copied into info.direction after the avatar upload.
     */
    public List<String> derectionInt= new ArrayList<String>();


    /**
     * Parsed from the avatar upload response; its first entry becomes headimgUrl.
     */
    List<String> uploadImageUrls;
    private String headimgUrl;
    /**
     * Registration payload accumulated across the upload steps: baseinfo, usertype, incode and
     * direction are set in update, and paperpic is set in uploadfirstXizuo.
     */
    HttpStruct.RegisterAllInfo info = new HttpStruct.RegisterAllInfo();
    /**
     * Upload progress dialog created by showUploadDialog; register and the work-upload callbacks
     * dismiss it, so it must exist before they run.
     */
    private Dialog mDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_completeinfo;
    }

    @Override
    protected void initView() {
        // The grid adapter must be attached before any picker result arrives, since
        // onActivityResult pushes new lists into imgaeAdapter.
        initAdapter();
        for (int i = 0; i <images.size() ; i++) {
            files.add(new File(images.get(i).path));
        }
        // Percent format with two fraction digits for the upload dialog, e.g. a progress fraction
        // of 0.5 formats as 50.00%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        // A serialized third-party login, when present, supplies the avatar, and in update also
        // the wechatid and unionid.
        mThirdLogin = (HttpRequest.Wechatlogin) getIntent().getSerializableExtra("ThirdLogin");
        if (mThirdLogin!=null){
            downloadWechatImg();

        }
        mMobile = getIntent().getStringExtra("mobile");
        mPassword = getIntent().getStringExtra("password");
        mYaoqingma = getIntent().getStringExtra("yaoqingma");
        // Starts loading directions right away so derection is usually ready before the user opens
        // the direction dialog.
        getCate();
    }

    HttpRequest.Wechatlogin mThirdLogin;

    @OnClick({R.id.lin_back, R.id.lin_head, R.id.lin_nickname, R.id.lin_shenfen, R.id.lin_type, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            // Single-image picker with a circular crop whose focus box is as wide as the screen,
            // saving a 200 by 200 output; the result comes back under REQUEST_CODE_SELECT.
            case R.id.lin_head:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                imagePicker.setStyle(CropImageView.Style.CIRCLE);
                imagePicker.setSaveRectangle(true);
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                imagePicker.setFocusWidth(metric.widthPixels);
                imagePicker.setFocusHeight(metric.widthPixels);
                imagePicker.setOutPutX(200);
                imagePicker.setOutPutY(200);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);

                break;
            case R.id.tv_next:
                uploadImage();



                break;
            case R.id.lin_shenfen:
                // Preselects the radio item that matches the current identity text; with no
                // identity set yet, item 1 is preselected.
                int position = 1;
                if (mTvIdentity.getText().toString().equals("我来学习"))
                    position = 1;
                else if (mTvIdentity.getText().toString().equals("我来授课"))
                    position = 0;
                new MaterialDialog.Builder(this)
                        .title("身份选择")
                        .items(R.array.identity)
                        .itemsCallbackSingleChoice(position, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                mTvIdentity.setText(text);
                                // Choosing teacher relabels the name field as real name, turns the
                                // button into "next", and hides the work-upload section, because
                                // teachers go to the verification screen instead.
                                if (text.equals("我来授课")) {
                                    tv_nickname_label.setText("真实姓名");
                                    mTvNext.setText("下一步");
                                    mLin_uploadXizuo.setVisibility(View.GONE);
                                    mTvTypetext.setText("选择教学方向");
                                    new MaterialDialog.Builder(CompleteInfoActivity.this)
                                            .title("提示")
                                            .content("您选择的身份为授课老师，需要完善资料并通过认证，若认证失败，身份不可修改")
                                            .positiveText("确定")
                                            .show();
                                }
                                else if(text.equals("我来学习")){
                                    mTvNext.setText("完成");
                                    mLin_uploadXizuo.setVisibility(View.VISIBLE);
                                    mTvTypetext.setText("选择学习方向");
                                }
                                return false;
                            }
                        })
                        .positiveText(R.string.submit)
                        .show();
                break;
            case R.id.lin_nickname:

                initName(mTvNickname.getText().toString());
                break;
            case R.id.lin_type:
                // If getCate has not finished, the dialog cannot list anything, so the load is
                // retried and the tap ignored.
                if (derection == null) {
                    ToastUtil.showToast("正在加载方向，请稍后再试");
                    getCate();
                    break;
                }
                new MaterialDialog.Builder(this)
                        .title("选择方向")
                        .items(derection)
                        .itemsCallbackMultiChoice(new Integer[]{}, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {


                                // Returning false when nothing is checked keeps the dialog from
                                // accepting an empty selection; because
                                // alwaysCallMultiChoiceCallback is set, this check runs on every
                                // toggle.
                                boolean allowSelectionChange = true;
                                if (which.length < 1) {
                                    allowSelectionChange = false;
                                }
                                if (!allowSelectionChange){
                                    ToastUtil.showToast("至少选择一个方向，最多选择4个方向");
                                }
                                // The id list and the summary text are rebuilt from scratch on
                                // each toggle, so they always match the current checks.
                                derectionInt.clear();
                                StringBuffer sb = new StringBuffer();
                                // Each chosen label is compared with every derection entry using
                                // ==, and on a match the id at the same index in directions is
                                // added, which relies on derection and directions being built in
                                // the same order by getCate.
                                if (text.length <= 4) {
                                    for (int i = 0; i < text.length; i++) {
                                        sb.append(text[i] + " ");
                                        for (int j = 0; j < derection.length; j++) {
                                            if (text[i] == derection[j]) {
                                                derectionInt.add(directions.get(j).id);
                                            }
                                        }
                                    }
                                }else {
                                    for (int i = 0; i < text.length; i++) {
                                        sb.append(text[i] + " ");
                                        for (int j = 0; j < derection.length; j++) {
                                            if (text[i] == derection[j]) {
                                                derectionInt.add(directions.get(j).id);
                                            }
                                        }
                                    }
                                }

                                // Shows the chosen labels separated by spaces; uploadImage only
                                // checks that this text is non-empty.
                                mTvType.setText(sb);

                                return allowSelectionChange;
                            }
                        })
                        .positiveText(R.string.submit)
                        .alwaysCallMultiChoiceCallback() // the callback will always be called, to check if selection is still allowed
                        .show();

                break;
        }
    }

    /**
     * Sets up the work-image grid with four columns over imagesXizuo, using this activity as the
     * click listener so add and preview taps reach onItemClick.
     */
    private void initAdapter() {
        if (imagesXizuo == null) {
            imagesXizuo = new ArrayList<>();
        }
        imgaeAdapter = new ImagePickerAdapter(this, imagesXizuo, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        mlm.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    private TextView tvProgress;
    private NumberFormat numberFormat;

    /**
     * Builds a centered, full-width nickname dialog prefilled with the current value, with the
     * cursor placed at its end.
     */
    private void initName(String prename) {
        nicknameDialog = new Dialog(this, R.style.jubaoDialog);
        nicknameDialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nickname, null);
        Window window = nicknameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        nicknameDialog.setContentView(dialogView);
        TextView tv_submit = (TextView) dialogView.findViewById(R.id.tv_submit);
        final EditText     nicknameEdit = (EditText) dialogView.findViewById(R.id.et_jubao);
        nicknameEdit.setText(prename);
        nicknameEdit.setSelection(prename.length());

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in this order: allowed characters first, then a maximum
                // StringUtils.length of 16, then a minimum of 4; only a value that passes all
                // three is copied to mTvNickname.
                if (!StringUtils.isNameAvailability(nicknameEdit.getText().toString())) {
                    ToastUtil.showToast("昵称只能输入汉字,字母和数字!");
                } else if (StringUtils.length(nicknameEdit.getText().toString()) > 16) {
                    ToastUtil.showToast("超出昵称最大长度!");
                } else if (StringUtils.length(nicknameEdit.getText().toString()) < 4) {
                    ToastUtil.showToast("昵称过短!");
                } else {
                    mTvNickname.setText(nicknameEdit.getText().toString());
                    TDevice.closeKeyboard(nicknameEdit);
                    CompleteInfoActivity.this.nicknameDialog.dismiss();
                }

            }
        });
        TextView tv_dialog_close = (TextView) dialogView.findViewById(R.id.tv_dialog_close);
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDevice.closeKeyboard(nicknameEdit);
                CompleteInfoActivity.this.nicknameDialog.dismiss();

            }
        });
        nicknameDialog.show();
    }

    /**
     * Fetches the third-party avatar URL as a bitmap, shows it, and saves it to a temp file so
     * headFile is set without the user picking an image; a failed download leaves headFile
     * unchanged and shows nothing.
     */
    public void downloadWechatImg() {
        String imgurl = mThirdLogin.headimg;
        OkHttpUtils
                .get()
                .url(imgurl)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        if (response != null) {
                            mImgHead.setImageBitmap(response);
                            String file = FileUtil.getTmpFile();
                            // headFile is set only after the bitmap is actually written, so a
                            // failed save still blocks submission in uploadImage.
                            if (ImageUtil.saveBitmap(response, file)) {
                                headFile = new File(file);
                            }
                            else{
                                ToastUtil.showToast("获取微信头像失败");
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        switch (requestCode) {
            // Head picker result: the first selected item becomes both the displayed avatar and
            // headFile.
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        mImgHead.setImageURI(Uri.fromFile(new File(images.get(0).path)));
                        headFile = new File(images.get(0).path);
                    }
                }
                break;

            default:
                break;
        }
        // Work-image results are identified by both resultCode and requestCode; the picker returns
        // RESULT_CODE_ITEMS with a fresh selection that replaces files entirely.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == CompleteInfoActivity.REQUEST_CODE_SELECT_XIZUO) {
                files.clear();
                imagesXizuo = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Log.i(TAG, "onActivityResult: "+imagesXizuo.size());
                if (imagesXizuo != null) {
                    imgaeAdapter.setImages(imagesXizuo);
                    for (int i = 0; i < imagesXizuo.size(); i++) {
                        files.add(new File(imagesXizuo.get(i).path));

                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == CompleteInfoActivity.REQUEST_CODE_PREVIEW) {
                imagesXizuo = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (imagesXizuo != null) {
                    files.clear();
                    imgaeAdapter.setImages(imagesXizuo);
                    for (int i = 0; i < imagesXizuo.size(); i++) {
                        files.add(new File(imagesXizuo.get(i).path));
                    }
                }
            }
        }
    }

    /**
     * Sends the final registration. Every outcome dismisses mDialog, so showUploadDialog must have
     * run first. Only code 0 with a parseable UserInfo stores the mobile as "username" and opens
     * MainActivity; any other result only shows the server message.
     */
    public void register(String usertype, HttpStruct.RegisterSimpleInfo baseinfo, String[] direction, String[] paperpic) {
        final HttpRequest.RegisterTeacher cmd = new HttpRequest.RegisterTeacher(usertype, mYaoqingma, baseinfo, direction, paperpic);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                switch (response.code) {
                    case 0:
                        Gson gson = new Gson();
                        final HttpStruct.UserInfo userInfo = gson.fromJson(response.data, HttpStruct.UserInfo.class);
                        if (userInfo != null) {
                            Config.getInstance().set("username", mMobile);
                            ToastUtil.showToast(response.message);
                            mDialog.dismiss();
                            MainActivity.actionStart(CompleteInfoActivity.this);
                        } else {
                            ToastUtil.showToast(response.message);
                            mDialog.dismiss();
                        }
                        break;
                    default:
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
                        break;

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
     * Validation order is nickname, identity, direction, avatar; the first missing item is
     * reported and nothing is sent.
     */
    public void uploadImage() {

        if (TextUtils.isEmpty(mTvNickname.getText().toString())) {
            ToastUtil.showToast("请填写你的昵称");
        } else if (TextUtils.isEmpty(mTvIdentity.getText().toString())) {
            ToastUtil.showToast("请填写你的身份");
        } else if (TextUtils.isEmpty(mTvType.getText().toString())) {
            ToastUtil.showToast("请填写你的方向");
        } else if (headFile == null) {
            ToastUtil.showToast("请选择你的头像");
        } else {
            gainToken();
        }


    }

    /**
     * An empty cached "token" means none is held, so one is requested with a signature: "YK" plus
     * the current epoch seconds plus a fixed suffix, MD5-hashed and sent with the same seconds
     * value. update runs only after a token is stored, or at once when one is already cached.
     */
    public void gainToken() {
        String token = BaseApplication.get("token", "");
        if ("".equals(token)) {//获取token
            Long time = System.currentTimeMillis() / 1000;
            String sign = "YK" + time + new StringBuffer().append("SIGN_SALT_PLACEHOLDER").toString();
            String signMD5 = StringUtil.makeMd5(sign);
            final HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken(time + "", signMD5);
            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // The token is cached before update reads it back for the upload
                        // parameters.
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        ToastUtil.showToast(response.message);
                    }

                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                }
            });
        } else {
            update();
        }

    }

    /**
     * Uploads headFile as a multipart request with type "3" and the cached access token. On a zero
     * code, it takes the first returned URL as the avatar and assembles info, then branches on
     * identity: learners continue to uploadfirstXizuo, teachers go to RegisterVerificationActivity
     * with info.
     */
    public void update() {
        String url = App.HTTP_API_HOST + "/Public/upload";
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(url).tag(this);
        request = request.isMultipart(true);
        request.params("headimg", headFile).params("num", "1", new boolean[0])
                .params("type", "3", new boolean[0]).params("accesstoken", BaseApplication.get("token", ""), new boolean[0]);

        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {

            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // A nonzero server code stops the chain here, so no registration starts and no
                // dialog is opened.
                if (response.body().code != 0) {
                    ToastUtil.showToast(response.body().message);
                    return;
                }
                Log.i(TAG, "onSuccess: " + response.body().data);
                Gson gson = new Gson();

                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                if (uploadImageUrls != null && uploadImageUrls.size() != 0) {
                    headimgUrl = uploadImageUrls.get(0);
                }
                HttpStruct.RegisterSimpleInfo baseinfo = new HttpStruct.RegisterSimpleInfo();
                baseinfo.uname = mTvNickname.getText().toString();
                baseinfo.headimg = headimgUrl;
                baseinfo.mobile = mMobile;
                baseinfo.password = mPassword;
                if (mThirdLogin != null) {
                    baseinfo.wechatid = mThirdLogin.wechatid;
                    baseinfo.unionid = mThirdLogin.unionid;
                }
                // info is filled before branching because both the learner upload chain and the
                // teacher screen read it.
                info.baseinfo = baseinfo;
                if ("我来授课".equals(mTvIdentity.getText().toString()))
                    info.usertype = "1"; //1为老师，2为学生
                else if ("我来学习".equals(mTvIdentity.getText().toString()))
                    info.usertype = "2"; //1为老师，2为学生
                info.incode = mYaoqingma;


                // Converts the chosen direction ids to the array form the request types expect.
                info.direction = derectionInt.toArray(new String[0]);
                if ("我来学习".equals(mTvIdentity.getText().toString())){
                    uploadfirstXizuo();
                }else if ("我来授课".equals(mTvIdentity.getText().toString())) {
                    RegisterVerificationActivity.actionStart(CompleteInfoActivity.this, info);
                }

            }

            @Override
            public void uploadProgress(Progress progress) {
                // Scales the 0 to 1 fraction onto a 0 to 1000 bar for finer steps, e.g. a fraction
                // of 0.375 shows as 375.
                mLin_progress.setVisibility(View.VISIBLE);
                mProgressBar.setMax(1000);
                mProgressBar.setProgress((int) (progress.fraction * 1000));
                super.uploadProgress(progress);

            }

            @Override
            public void onFinish() {
                // Hides the progress strip whether the upload succeeded or failed.
                mLin_progress.setVisibility(View.GONE);
                super.onFinish();
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onerror: " + response.code() + response.toString());
                ToastUtil.showToast("头像上传失败");
                super.onError(response);
            }
        });
    }
    /**
     * Opens the progress dialog, then uploads every work file as "file0", "file1" and so on with
     * type "8". On success, the returned URLs become info.paperpic and register runs as user type
     * "2". With no files, register runs immediately with paperpic as it stands.
     */
    public void uploadfirstXizuo(){
        // The dialog must be shown first because it assigns tvProgress, which uploadProgress
        // writes to, and mDialog, which register and the error paths dismiss.
        showUploadDialog();
        if (files != null && files.size() > 0) {
            String url = App.HTTP_API_HOST + "/Public/upload";
            PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(url).tag(this);
            request = request.isMultipart(true);
            for (int i = 0; i <files.size() ; i++) {
                request.params("file"+i, files.get(i));
            }
            request.params("num","1",new boolean[0])
                    .params("type","8",new boolean[0]).params("accesstoken", BaseApplication.get("token",""),new boolean[0]);

            request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
                @Override
                public void onSuccess(Response<HttpResponsePacket> response) {
                    if (response.body().code != 0) {
                        ToastUtil.showToast(response.body().message);
                        mDialog.dismiss();
                        return;
                    }
                    Gson gson= new Gson();
                    uploadImageXizuo = gson.fromJson(response.body().data, new TypeToken<List<String>>(){}.getType());
                    info.paperpic =  uploadImageXizuo.toArray(new String[0]);
                    register("2",info.baseinfo,info.direction,info.paperpic);
                }

                @Override
                public void uploadProgress(Progress progress) {
                    // Formats the fraction with numberFormat, e.g. 0.25 shows as 25.00%.
                    tvProgress.setText(numberFormat.format(progress.fraction));
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onError(Response<HttpResponsePacket> response) {
                    // On failure the dialog is closed and the user can tap next again, which
                    // repeats the whole chain from the avatar upload.
                    mDialog.dismiss();
                }
            });
        }else {
            register("2",info.baseinfo,info.direction,info.paperpic);
        }
    }
    /**
     * Creates a full-width, centered progress dialog that cannot be cancelled, so the user cannot
     * leave it while the upload and registration are in flight; it stays until a callback
     * dismisses it.
     */
    public void showUploadDialog(){
        mDialog = new Dialog(this,R.style.DialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.upload_dialog,null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvProgress = (TextView)dialogView.findViewById(R.id.tv_progress);
        mDialog.setContentView(dialogView);
        mDialog.setCancelable(false);
        mDialog.show();
    }
    /**
     * Loads the direction list, keeping directions for ids and copying each tcate_name into
     * derection at the same index. Any nonzero code leaves both unchanged, so the direction dialog
     * keeps asking for a retry.
     */
    public void getCate() {
        final HttpRequest.GetCate cmd = new HttpRequest.GetCate();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                switch (response.code) {
                    case 0:
                        Gson gson = new Gson();
                        directions = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Direction>>() {
                        }.getType());
                        derection = new String[directions.size()];
                        for (int i = 0; i < directions.size(); i++) {
                            derection[i] = directions.get(i).tcate_name;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Decodes in two passes: the first reads only the image bounds, the second decodes pixels at
     * the sample size computed from them.
     */
    public static Bitmap getFitSampleBitmap(String file_path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file_path, options);
        options.inSampleSize = getFitInSampleSize(width, height, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file_path, options);
    }

    /**
     * Returns 1 when the image already fits inside the requested box. Otherwise it returns the
     * rounded width ratio, e.g. a width of 4000 against a requested 1000 gives 4, which decodes at
     * a quarter of the width.
     */
    public static int getFitInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        int inSampleSize = 1;
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
            int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
            inSampleSize = widthRatio;
        }
        return inSampleSize;
    }

    /**
     * URLs returned for the uploaded work images, copied into info.paperpic.
     */
    List<String> uploadImageXizuo;

    @Override
    public void onItemClick(View view, int position) {
        // The add cell opens a multi-select picker limited to maxImgCount with camera enabled and
        // no crop, passing the current list under "IMAGES". Results return under
        // REQUEST_CODE_SELECT_XIZUO.
        switch (position) {
            case IMAGE_ITEM_ADD:
                ImagePicker.getInstance().setSelectLimit(maxImgCount);
                Intent intent = new Intent(this, ImageGridActivity.class);
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(maxImgCount);
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);
                imagePicker.setSaveRectangle(true);
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);
                imagePicker.setFocusWidth(800);
                imagePicker.setFocusHeight(800);
                imagePicker.setOutPutX(1000);
                imagePicker.setOutPutY(1000);
                intent.putExtra("IMAGES", imagesXizuo);
                startActivityForResult(intent, REQUEST_CODE_SELECT_XIZUO);
                break;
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
}
