/*
 * Collects an applicant's exam registration details and submits them to the server. The details
 * are name, ID number, nationality, phone, school, address, gender, a portrait photo, both sides
 * of an ID card and up to nine optional certificate images. Photos come from the camera or gallery
 * through startActivityForResult, and onActivityResult decodes each one into a preview and keeps
 * the File that will be uploaded. Submitting first validates the form, then runs a chain of
 * network callbacks: obtain an access token when none is stored, upload the portrait, upload both
 * ID sides, upload certificates if any were picked, and finally post the user details with the
 * returned image URLs. One progress dialog spans the whole chain, and every failure branch shown
 * dismisses it. The nationality list is parsed from an asset file on a worker thread, and its
 * picker stays inert until the handler marks the data as loaded.
 */
package com.dorleno.activity.homepage.exam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.dorleno.utils.IDCardUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.KeyBoardUtil;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Handles its own clicks through the ButterKnife-bound onClick and receives taps on the
 * certificate grid through onItemClick from ImagePickerAdapter.
 */
public class ExamInfoEditActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.et_school)
    EditText et_school;
    @BindView(R.id.rb_is_agress)
    RadioButton rb_is_agress;
    @BindView(R.id.iv_update_id_card_positive)
    ImageView iv_update_id_card_positive;
    @BindView(R.id.iv_update_id_card_reverse)
    ImageView iv_update_id_card_reverse;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.male_rb)
    RadioButton male_rb;
    @BindView(R.id.famale_rb)
    RadioButton famale_rb;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_telphone)
    EditText et_telphone;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.wv_notice)
    WebView wv_notice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    @BindView(R.id.et_organization)
    EditText et_organization;

    /**
     * Target file for a portrait taken with the camera (request 102); onSaveInstanceState keeps
     * its path so that onActivityResult can still find the photo after the activity is recreated
     * while the camera is open.
     */
    private File cameraFile;
    /**
     * Camera target files for the ID card front (request 110) and back (request 112), saved and
     * restored the same way as cameraFile.
     */
    private File cameraIdCardPositiveFile;
    private File cameraIdCardReverseFile;

    // 拍照图片
    private Bitmap portraitBitmap = null;
    /**
     * Decoded, rotation-corrected previews of the two ID card sides; only the matching File fields
     * below are sent to the server.
     */
    private Bitmap idCardPositivebitmap = null;
    private Bitmap idCardReversebitmap = null;
    private TimePickerView pvTime;


    /**
     * Adapter for the certificate grid; it is built over selImageList and told the nine-image cap.
     */
    private ImagePickerAdapter imgaeAdapter;
    /**
     * Items last returned by the multi-image picker; they are appended to selImageList.
     */
    private ArrayList<ImageItem> images = null;     //图片选取控件
    /**
     * Upload files that mirror the paths in selImageList. The list is cleared and rebuilt after
     * every picker or preview result, and its size decides whether uploadIdCard calls
     * updatecertificatepic.
     */
    private List<File> files = new ArrayList<>();
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Upper bound on certificate images; the picker is given the remaining room, for example 9 - 4
     * = 5 when four are already chosen.
     */
    private int maxImgCount = 9;               //允许选择图片最大数

    /**
     * Progress dialog created by uploadImage and dismissed by whichever step of the upload chain
     * ends it.
     */
    private ProgressDialog dialog;

    //图片文件
    private File idPortrait, idCardPositive, idCardReverse;
    //图片地址
    private String headimgUrl, idCardPositiveimgUrl, idCardReverseimgUrl;
    /**
     * Scratch list that both the portrait and ID card uploads overwrite with the URLs the server
     * returns.
     */
    List<String> uploadImageUrls;
    private Date ddate;

    /**
     * Handler message codes: LOAD_DATA starts the nationality parsing thread, and LOAD_SUCCESS
     * enables the nationality picker.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Worker thread for parsing nationality.json; it is created at most once per activity
     * instance.
     */
    private Thread thread;
    /**
     * Set only on the main thread by MSG_LOAD_SUCCESS; until then, taps on tv_nation are ignored.
     */
    private boolean isLoaded = false;

    /**
     * Nationality entries that back the options picker; the worker thread replaces this list with
     * the parsed result.
     */
    private ArrayList<Nationality> options1Items = new ArrayList<>();
    private List<HttpStruct.ExamNotice> examNoticeList;

    /**
     * Opens this screen from any Context; it takes no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamInfoEditActivity.class);

        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_info_edit;
    }

    /**
     * Loads the notice text, hides the keyboard, starts the nationality parsing, and builds the
     * birthday picker before the certificate grid is set up.
     */
    @Override
    public void initView() {
        setTopTitle("个人信息");

        getNoticeData();
        KeyBoardUtil.close(context, et_name);
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initTimePicker();

        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }

        imgaeAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);

        // Three columns, so the nine-image cap fills at most three rows.
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 3));//创建布局管理
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);

    }

    /**
     * Fetches the exam notice with the argument "2" and shows the content of the first returned
     * entry as HTML in wv_notice.
     */
    private void getNoticeData() {
        HttpRequest.GetExamNotice getExamNotice = new HttpRequest.GetExamNotice("2");
        HttpNetwork.getInstance().request(getExamNotice, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 0) {

                    Gson gson = new Gson();
                    examNoticeList = gson.fromJson(responsePacket.data, new TypeToken<List<HttpStruct.ExamNotice>>() {
                    }.getType());
                    wv_notice.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // A failed parse, an empty list or a null content leaves the WebView blank
                    // instead of throwing.
                    if (examNoticeList == null || examNoticeList.isEmpty() || examNoticeList.get(0).content == null) return;
                    String content = examNoticeList.get(0).content;
                    // Forces every inline image to the column width, e.g. <img src="a.png">
                    // becomes <img width="100%" src="a.png">.
                    String body = content.replace("<img", "<img width=\"100%\"");

                    // A null base URL means relative links in the notice HTML are not resolved
                    // against any host.
                    wv_notice.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
                }
            }
        });
    }

    /**
     * Dispatches the three photo slots, the birthday and nationality pickers, the protocol link
     * and the submit button.
     */
    @Override
    @OnClick({R.id.tv_submit, R.id.iv_portrait, R.id.iv_update_id_card_positive, R.id.iv_update_id_card_reverse, R.id.tv_birthday, R.id.tv_nation,R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            //上传头像
            case R.id.iv_portrait:

                // The item at index 0 starts the camera, and the item at index 1 opens the
                // gallery; other indexes do nothing.
                new MaterialDialog.Builder(this).items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        try {
                                            // Creates an empty temp file first so that the camera
                                            // app has an existing location to write into through
                                            // EXTRA_OUTPUT.
                                            cameraFile = new File(ImageUtil.getTempPath());
                                            cameraFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // 102 and 103 are the portrait camera and gallery
                                            // request codes that onActivityResult checks for.
                                            startActivityForResult(intent, 102);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_PICK,
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent, 103);
                                        } catch (ActivityNotFoundException e) {

                                        }
                                        break;
                                }
                            }
                        }).show();
                break;

            //身份证正面照
            case R.id.iv_update_id_card_positive:
                // Same camera/gallery chooser as the portrait, but it writes to
                // cameraIdCardPositiveFile and uses request codes 110 and 111.
                new MaterialDialog.Builder(this).items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        try {
                                            cameraIdCardPositiveFile = new File(ImageUtil.getTempPath());
                                            cameraIdCardPositiveFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraIdCardPositiveFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(intent, 110);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_PICK,
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent, 111);
                                        } catch (ActivityNotFoundException e) {

                                        }
                                        break;
                                }
                            }
                        }).show();
                break;
            //身份证反面照
            case R.id.iv_update_id_card_reverse:
                // Same chooser for the back of the ID card, using request codes 112 and 113.
                new MaterialDialog.Builder(this).items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
                                        dialog.dismiss();
                                        try {
                                            cameraIdCardReverseFile = new File(ImageUtil.getTempPath());
                                            cameraIdCardReverseFile.createNewFile();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraIdCardReverseFile));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            startActivityForResult(intent, 112);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        break;
                                    case 1:
                                        dialog.dismiss();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_PICK,
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent, 113);
                                        } catch (ActivityNotFoundException e) {

                                        }
                                        break;
                                }
                            }
                        }).show();
                break;

            case R.id.tv_birthday:
                KeyBoardUtil.close(context, et_name);
                pvTime.show(view);
                break;

            //民族
            case R.id.tv_nation:
                // The picker is shown only after the worker thread has reported success, so
                // options1Items is populated before it is read.
                if (isLoaded) {
                    KeyBoardUtil.close(context, et_name);
                    showPickerView();
                }
                break;
            //提交资料
            case R.id.tv_submit:
                // Checks run in this order, and only the first failing one is reported as a toast;
                // uploadImage starts only when every check passes.
                if (et_name.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入真实姓名");
                } else if (!IDCardUtil.VerifyIDCard(et_idcard.getText().toString())) {
                    ToastUtil.showToast("请输入正确的身份证号");
                } else if (tv_nation.getText().toString().equals("")) {
                    ToastUtil.showToast("请选择民族");
                } else if (et_telphone.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入联系电话");
                } else if (et_school.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入所属学校");
                } else if (et_address.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入邮寄地址");
                } else if (!male_rb.isChecked() && !famale_rb.isChecked()) {
                    ToastUtil.showToast("请选择性别");
                } else if (idPortrait == null) {
                    ToastUtil.showToast("请上传蓝底一寸照");
                } else if (idCardPositive == null) {
                    ToastUtil.showToast("请上传身份证正面");
                } else if (idCardReverse == null) {
                    ToastUtil.showToast("请上传身份证反面");
                } else if (!rb_is_agress.isChecked()) {
                    ToastUtil.showToast("请点击同意签订协议");
                } else {
                    // Certificate images are optional; none of the checks looks at the files list.
                    uploadImage();
                }
                break;

            case R.id.tv_protocol:
                ExamProtocolActivity.actionStart(this,"1");
                break;

        }
    }

    /**
     * Runs on the main thread because it is created there; the worker thread reports back through
     * it so that isLoaded is only written on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Guards against starting a second parse if MSG_LOAD_DATA is sent again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析民族数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread: it reads the asset file, parses it, and then posts
     * MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "nationality.json");//获取assets目录下的json文件数据

        options1Items = parseData(JsonData);//用Gson 转成实体

        // Posted even when parseData caught an error; in that case the picker opens with the
        // entries that were parsed before the failure, or none.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);//发送数据


    }

    /**
     * Parses a JSON array and maps each element to a Nationality with Gson. For example, a
     * three-element array yields a three-item list. Any exception stops the loop and returns the
     * items parsed so far.
     */
    public ArrayList<Nationality> parseData(String result) {//Gson 解析
        ArrayList<Nationality> nationalitys = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Nationality nationality = gson.fromJson(data.optJSONObject(i).toString(), Nationality.class);
                nationalitys.add(nationality);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Posts MSG_LOAD_FAILED, which the handler receives without taking any action.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return nationalitys;
    }


    /**
     * Builds a single-level picker over options1Items; the selected entry's picker text is written
     * into tv_nation, which the submit check then requires to be non-empty.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = options1Items.get(options1).getPickerViewText();
                tv_nation.setText(tx);
            }
        })

                .setTitleText("民族选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.main_orange))
                .setSubmitColor(getResources().getColor(R.color.main_orange))
                .build();

        pvOptions.setPicker(options1Items);//一级选择器

        pvOptions.show();
    }

    /**
     * Shows a non-dismissable-by-touch progress dialog and starts the upload chain with gainToken.
     */
    private void uploadImage() {
        dialog = DialogHelper.getProgressDialog(this, "资料上传中...");
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog with Back leaves the screen through onBackPressed; any requests
        // already sent are not cancelled here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
        // Showing a dialog on a finishing activity would fail, so the dialog is skipped in that
        // case, but the upload still proceeds.
        if (!isFinishing()) {
            dialog.show();
        }
        gainToken();
    }

    /**
     * First step of the chain. It uses the stored token if present; otherwise it requests one and
     * stores it before moving on to updateportrait.
     */
    public void gainToken() {
        if ("".equals(BaseApplication.get("token", ""))) {
            // The timestamp is in whole seconds. The same value is sent alongside the hash so that
            // the server can recompute it.
            Long ts = System.currentTimeMillis() / 1000;
            // Hashes the text "YK", then the timestamp, then a fixed suffix with MD5 to build the
            // access token request signature.
            String accesstoken = StringUtil.makeMd5("YK" + ts + new StringBuffer().append("YOUR_TOKEN_SALT").toString());
            HttpRequest.GetAccessToken httpRequest = new HttpRequest.GetAccessToken("" + ts, accesstoken);
            HttpNetwork.getInstance().request(httpRequest, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                    if (responsePacket.code == 0) {
                        // Caches the token in application storage so that later submissions skip
                        // this request.
                        BaseApplication.set("token", responsePacket.data);
                        updateportrait();
                    } else {
                        ToastUtil.showToast(responsePacket.message);
                        dialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket requestPacket, String message) {
                    ToastUtil.showToast(message);
                    dialog.dismiss();
                }
            });
        } else {
            //获取到accesstoken 进行第二步   上传头像
            updateportrait();
        }
    }

    /**
     * Uploads the portrait as a multipart POST with type 3. The first returned URL becomes
     * headimgUrl, and then uploadIdCard runs; an empty reply stops the chain.
     */
    public void updateportrait() {
        //直接使用一个文件
        PostRequest<HttpResponsePacket> postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")
                .tag(this)
                .isMultipart(true);
        postRequest.params("portraitimg", idPortrait);
        postRequest.params("num", "1");
        postRequest.params("type", "3");
        // Reads the token stored by gainToken; this step must therefore run after gainToken has
        // finished.
        postRequest.params("accesstoken", BaseApplication.get("token", ""));
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                //把得到的头像地址放到集合中
                Gson gson = new Gson();
                // The response data is expected to be a JSON array of URL strings.
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                if (uploadImageUrls != null && uploadImageUrls.size() > 0) {
                    headimgUrl = uploadImageUrls.get(0);
                    //头像上传成功后上传身份证正反面照
                    uploadIdCard();
                } else {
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
                Log.i(TAG, "onerror: " + response.code() + response.toString());
                super.onError(response);
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads both ID sides in one multipart POST with type 7, then either uploads certificates or
     * goes straight to UploadInfo.
     */
    private void uploadIdCard() {
        PostRequest<HttpResponsePacket> postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")
                .tag(this)
                .isMultipart(true);
        postRequest.params("positiveimg", idCardPositive);
        postRequest.params("reverseimg", idCardReverse);
        postRequest.params("num", "1");
        postRequest.params("type", "7");
        postRequest.params("accesstoken", BaseApplication.get("token", ""));
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Log.i(TAG, "onSuccess: " + response.body().data);
                Gson gson = new Gson();
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                // Two URLs are required because the code reads them by position; fewer than two
                // ends the chain with the dialog dismissed.
                if (uploadImageUrls == null || uploadImageUrls.size() < 2) {
                    dialog.dismiss();
                    return;
                }
                // Order matters: index 0 is taken as the front and index 1 as the back, matching
                // the order in which the parts were added above.
                idCardPositiveimgUrl = uploadImageUrls.get(0);
                idCardReverseimgUrl = uploadImageUrls.get(1);
                // With no certificate images selected, the final step receives an empty list, so
                // certificatepic becomes a zero-length array.
                if (files.size() > 0) {
                    updatecertificatepic();
                } else {
                    List<String> list = new ArrayList<>();
                    UploadInfo(list);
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
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads every selected certificate image as parts named file0, file1 and so on, for example
     * file0 to file2 for three images, then passes the returned URLs to UploadInfo.
     */
    private void updatecertificatepic() {

        PostRequest<HttpResponsePacket> postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")
                .tag(this)
                .isMultipart(true);
        for (int i = 0; i < files.size(); i++) {
            postRequest.params("file" + i, files.get(i));
        }
        postRequest.params("num", "2");
        postRequest.params("type", "7");
        postRequest.params("accesstoken", BaseApplication.get("token", ""));
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Gson gson = new Gson();
                List<String> uploadImageurls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                UploadInfo(uploadImageurls);
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // Only the dialog is dismissed on error; no toast is shown for this step.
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

    /**
     * Final step: assembles the user details from the form and the URLs gathered by the earlier
     * uploads and posts them. On success, it opens ExamGradeActivity and closes this screen.
     */
    private void UploadInfo(List uploadImageurls) {
        final HttpStruct.Userdetail userdetail = new HttpStruct.Userdetail();
        userdetail.uid = "" + AccountHelper.getUserId();
        userdetail.name = et_name.getText().toString();
        userdetail.headimg = headimgUrl;
        userdetail.id_card = et_idcard.getText().toString();
        userdetail.card_plus = idCardPositiveimgUrl;
        userdetail.card_minus = idCardReverseimgUrl;
        // Validation guarantees that one of the gender buttons is checked, so an unchecked male
        // button means female ("2").
        if (male_rb.isChecked()) {
            userdetail.sex = "1";
        } else {
            userdetail.sex = "2";
        }
        userdetail.nation = tv_nation.getText().toString();
        // The birth date sent to the server is taken from the ID number, not from tv_birthday.
        userdetail.datetime = IDCardUtil.getBirthString(et_idcard.getText().toString());

        userdetail.mobile = et_telphone.getText().toString();
        userdetail.school = et_school.getText().toString();
        userdetail.address = et_address.getText().toString();
        userdetail.school_learn = et_organization.getText().toString();

        HttpStruct.UploadUserInfo uploadUserInfo = new HttpStruct.UploadUserInfo();
        uploadUserInfo.userdetail = userdetail;
        // Converts the raw list to a String array; the elements are expected to be the URL strings
        // from the previous upload.
        uploadUserInfo.certificatepic = (String[]) uploadImageurls.toArray(new String[0]);

        HttpRequest.AddExamUser addExamUser = new HttpRequest.AddExamUser(userdetail, uploadUserInfo.certificatepic);
        HttpNetwork.getInstance().request(addExamUser, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 0) {
                    dialog.dismiss();
                    // Passes the server's response data and the ID number on to the grade screen;
                    // finish() then removes this form from the back stack.
                    ExamGradeActivity.actionStart(ExamInfoEditActivity.this, responsePacket.data, userdetail.id_card);
                    finish();
                } else {
                    ToastUtil.showToast(responsePacket.message);
                    dialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String message) {
                ToastUtil.showToast(message);
                dialog.dismiss();
            }
        });
    }

    /**
     * Saves only the camera target paths. Decoded bitmaps and chosen files are not saved and are
     * lost if the activity is recreated.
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

    /**
     * Restores the camera paths so that a camera result arriving after recreation can still be
     * decoded from the right file.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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

    /**
     * Routes results by request code: 102, 110 and 112 are camera shots, 103, 111 and 113 are
     * gallery picks, 100 comes from the multi-image picker, and 101 from its preview screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branches do not check resultCode. They decode whatever is in the temp file
        // and update the slot only when the decode yields a bitmap.
        if (requestCode == 102) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sample size 2 halves each dimension, so a 4000x3000 photo decodes as 2000x1500 with
            // a quarter of the pixels, but the full-size file is what gets uploaded.
            options.inSampleSize = 2;
            portraitBitmap = BitmapFactory.decodeFile(cameraFile.getPath(), options);

            // Applies the orientation stored in the file so that photos taken sideways appear
            // upright in the preview.
            portraitBitmap = ImageUtil.rotateBitmap(portraitBitmap, ImageUtil.readPictureDegree(cameraFile.getPath()));
            if (portraitBitmap != null) {
                idPortrait = cameraFile;
                iv_portrait.setImageBitmap(portraitBitmap);
            }
        } else if (requestCode == 103) {
            if (data != null) {
                Uri image = data.getData();
                if (image != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        String filePath = ImageUtil.getRealPathFromUri(this, image);
                        portraitBitmap = BitmapFactory.decodeFile(filePath, options);
                        portraitBitmap = ImageUtil.rotateBitmap(portraitBitmap, ImageUtil.readPictureDegree(filePath));
                        if (portraitBitmap != null) {
                            iv_portrait.setImageBitmap(portraitBitmap);
                            // The gallery file is resolved from the content URI to a filesystem
                            // path and stored only after a successful decode, so a failed pick
                            // keeps the previous photo.
                            idPortrait = new File(ImageUtil.getRealPathFromUri(this, image));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == 110) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            idCardPositivebitmap = BitmapFactory.decodeFile(cameraIdCardPositiveFile.getPath(), options);

            idCardPositivebitmap = ImageUtil.rotateBitmap(idCardPositivebitmap, ImageUtil.readPictureDegree(cameraIdCardPositiveFile.getPath()));
            if (idCardPositivebitmap != null) {
                idCardPositive = cameraIdCardPositiveFile;
                iv_update_id_card_positive.setImageBitmap(idCardPositivebitmap);
            }
        } else if (requestCode == 111) {
            if (data != null) {
                Uri image = data.getData();
                if (image != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        String filePath = ImageUtil.getRealPathFromUri(this, image);
                        idCardPositivebitmap = BitmapFactory.decodeFile(filePath, options);
                        idCardPositivebitmap = ImageUtil.rotateBitmap(idCardPositivebitmap, ImageUtil.readPictureDegree(filePath));
                        if (idCardPositivebitmap != null) {
                            iv_update_id_card_positive.setImageBitmap(idCardPositivebitmap);
                            idCardPositive = new File(ImageUtil.getRealPathFromUri(this, image));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 112) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            idCardReversebitmap = BitmapFactory.decodeFile(cameraIdCardReverseFile.getPath(), options);

            idCardReversebitmap = ImageUtil.rotateBitmap(idCardReversebitmap, ImageUtil.readPictureDegree(cameraIdCardReverseFile.getPath()));
            if (idCardReversebitmap != null) {
                idCardReverse = cameraIdCardReverseFile;
                iv_update_id_card_reverse.setImageBitmap(idCardReversebitmap);
            }

        } else if (requestCode == 113) {
            if (data != null) {
                Uri image = data.getData();
                if (image != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        String filePath = ImageUtil.getRealPathFromUri(this, image);
                        idCardReversebitmap = BitmapFactory.decodeFile(filePath, options);
                        idCardReversebitmap = ImageUtil.rotateBitmap(idCardReversebitmap, ImageUtil.readPictureDegree(filePath));
                        if (idCardReversebitmap != null) {
                            iv_update_id_card_reverse.setImageBitmap(idCardReversebitmap);
                            idCardReverse = new File(ImageUtil.getRealPathFromUri(this, image));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Only results coming from the grid picker with its items result code are used. They
            // are appended to the current selection, and files is rebuilt from the full list.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    // Rebuilding from scratch keeps files the same length and order as
                    // selImageList.
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 101) {
                //预览界面返回的数据
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selImageList != null) {
                    files.clear();
                    imgaeAdapter.setImages(selImageList);
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        }
    }


    /**
     * Any position other than -1 opens a deletable preview starting at that image, using request
     * code 101; -1 opens the add-image chooser.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {//打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imgaeAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);

            startActivityForResult(intentPreview, 101);

        } else {//添加图片
            new MaterialDialog.Builder(this).items(R.array.socialNetworks)
                    .itemsColor(getResources().getColor(R.color.main_black))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            switch (which) {
                                case 0:
                                    dialog.dismiss();
                                    try {
                                        // Caps the new selection at the remaining room, e.g. with
                                        // 7 images already chosen only 2 more can be picked.
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());    //选中数量限制
                                        ImagePicker.getInstance().setMultiMode(true);
                                        ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                        ImagePicker.getInstance().setShowCamera(true);  //显示拍照按钮
                                        ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                                        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                        ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素

                                        Intent intent = new Intent(ExamInfoEditActivity.this, ImageGridActivity.class);
                                        // Both chooser branches open the same grid picker with
                                        // request code 100; this one also shows the camera button
                                        // and adds the TAKE extra.
                                        intent.putExtra("TAKE", true);  //标识是否是拍照
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                case 1:
                                    dialog.dismiss();
                                    try {
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());    //选中数量限制
                                        ImagePicker.getInstance().setMultiMode(true);
                                        ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                        ImagePicker.getInstance().setShowCamera(false);  //不显示拍照按钮
                                        ImagePicker.getInstance().setCrop(false);        //允许裁剪（单选才有效）
                                        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
                                        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                                        ImagePicker.getInstance().setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                                        ImagePicker.getInstance().setOutPutX(1000);//保存文件的宽度。单位像素
                                        ImagePicker.getInstance().setOutPutY(1000);//保存文件的高度。单位像素
                                        Intent intent = new Intent(ExamInfoEditActivity.this, ImageGridActivity.class);

                                        startActivityForResult(intent, 100);

                                    } catch (ActivityNotFoundException e) {

                                    }
                                    break;
                            }

                        }
                    }).show();
        }
    }


    /**
     * Builds the birthday picker as a dialog pinned to the bottom of the screen; the chosen date
     * is written to tv_birthday as yyyy-MM-dd.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_birthday.setText(DateUtils.DateTimeToString(date, "yyyy-MM-dd"));
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(getResources().getColor(R.color.main_orange))
                .setSubmitColor(getResources().getColor(R.color.main_orange))
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();

        // The dialog exists only because of isDialog(true); the null check covers the case where
        // it is not created.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins together with MATCH_PARENT make the picker span the full width at
            // the bottom.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Slides the picker in from the bottom and anchors its window there.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


}
