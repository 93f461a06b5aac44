/*
 * Lets a user submit one or two works for an exam. It loads and shows the exam's content text,
 * lets each work slot take an image from the camera or the gallery, then uploads the chosen files
 * and submits the returned URLs with the typed names. The number of works comes from the launch
 * intent: with 2, the second name row and second upload button are shown and both slots are
 * required. Submission runs as a chain. onClick validates the form, uploadImage shows a progress
 * dialog, and gainToken gets an access token if none is stored. updateAnswer then posts the files,
 * and UploadInfo sends the names and URLs. Each licenseFile field is set only in onActivityResult,
 * after the chosen image decodes, so these fields decide whether submission may start.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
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
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 作品提交界面
 */
public class ExamActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Views injected by ExamActivity_ViewBinding. They are null before binding runs and again
     * after unbind.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_name2)
    EditText et_name2;
    @BindView(R.id.ll_name2)
    LinearLayout ll_name2;
    @BindView(R.id.tv_payment)
    TextView tv_payment;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_upload1)
    TextView tv_upload1;
    @BindView(R.id.tv_upload2)
    TextView tv_upload2;
    /**
     * name and name2 are read from the edit fields when the user submits. content and content2
     * receive the uploaded URLs and are set only after updateAnswer succeeds.
     */
    private String name;
    private String name2;
    private String content;
    private String content2;
    /**
     * Decoded at half resolution in onActivityResult. They are only tested for null, to decide
     * whether the picked file is a readable image.
     */
    private Bitmap bitmap1 = null;
    private Bitmap bitmap2 = null;

    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的图片
    /**
     * initView overwrites this from the "count" extra, defaulting to 2. The upload and validation
     * branches compare it with 2, while UploadInfo compares it with 1.
     */
    private int maxImgCount = 2;               //允许选择图片最大数

    /**
     * A cameraFile is the temp file the camera app writes to. A licenseFile is the file actually
     * uploaded. A gallery pick sets its licenseFile directly and leaves the cameraFile untouched.
     */
    private File cameraFile1;
    private File licenseFile1;
    private File cameraFile2;
    private File licenseFile2;


    /**
     * Starts the screen from a loaded exam detail. initView reads back only the id extra, so the
     * work count falls back to 2.
     */
    public static void actionStart(Context context, HttpStruct.ExamContentDetail detail) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examContentDetail", detail);
        intent.putExtra("examid", detail.id);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with an explicit work count. A count of 2 shows the second work's inputs,
     * and any other value hides them.
     */
    public static void actionStart(Context context, String examid, int count) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examid", examid);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("提交作品");

        // The detail overload of actionStart supplies only examid (the detail's id); count then
        // falls back to 2.
        examid = getIntent().getStringExtra("examid");
        maxImgCount = getIntent().getIntExtra("count", 2);
        // Any count other than 2 hides the second name row and upload button, so only one work is
        // collected.
        if (maxImgCount == 2) {
            ll_name2.setVisibility(View.VISIBLE);
            tv_upload2.setVisibility(View.VISIBLE);
        } else {
            ll_name2.setVisibility(View.GONE);
            tv_upload2.setVisibility(View.GONE);
        }
        getData(examid);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_meiyuan_update_exam;
    }

    private String imgUrl;
    private String examid;


    /**
     * Fetches the exam detail and shows its content text. On a non-zero code or a network error
     * the text stays as it was, since the error callback is empty.
     */
    private void getData(String examId) {

        HttpNetwork.getInstance().request(new HttpRequest.GetMeiYuanExamDetail(examId), (packet, response) -> {

            if (response.code == 0) {
                HttpStruct.ExamContentDetail exam = new Gson().fromJson(response.data, new TypeToken<HttpStruct.ExamContentDetail>() {
                }.getType());
                tv_content.setText(exam.content);
            }

        }, (packet, message) -> {

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selImageList.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile1 != null) {
            outState.putString("cameraFile1", cameraFile1.getPath());
        }
        if (cameraFile2 != null) {
            outState.putString("cameraFile2", cameraFile2.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the camera files from the saved paths. A missing key leaves that field
        // unchanged.
        String path1 = savedInstanceState.getString("cameraFile1");
        if (path1 != null) {
            cameraFile1 = new File(path1);
        }
        String path2 = savedInstanceState.getString("cameraFile2");
        if (path2 != null) {
            cameraFile2 = new File(path2);
        }
    }

    @Override
    @OnClick({R.id.tv_payment, R.id.tv_upload1, R.id.tv_upload2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payment:
                // Both names are read even for one work. name2 is checked and sent only when
                // maxImgCount is 2.
                name = et_name.getText().toString();
                name2 = et_name2.getText().toString();
                // Checks run in this order: name, first file, then, for two works, second name and
                // second file. The first failure shows a toast and returns before any network
                // call.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入作品名称");
                    return;
                } else if (licenseFile1 == null) {
                    ToastUtil.showToast("请上传作品");
                    return;
                }
                if (maxImgCount == 2) {
                    if (StringUtils.isEmpty(name2)) {
                        ToastUtil.showToast("请输入作品二名称");
                        return;
                    } else if (licenseFile2 == null) {
                        ToastUtil.showToast("请上传作品");
                        return;
                    }
                }
                uploadImage();
                break;
            case R.id.tv_upload1:

                // Shows a two-item list. Position 0 opens the camera, position 1 opens the
                // gallery, and any other position does nothing.
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(final MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                switch (position) {

                                    case 0:

                                        dialog.dismiss();
                                        try {
                                            // A fresh temp file is created before the camera
                                            // launches, so the capture has a target path that
                                            // onActivityResult later decodes. If creating it or
                                            // launching fails, the exception is only printed and
                                            // no result arrives.
                                            cameraFile1 = new File(ImageUtil.getTempPath());
                                            cameraFile1.createNewFile();
                                            //新建Intent
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            //指定拍照得到的图片存在哪个位置（SD卡中）
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile1));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            //调用的拍照界面，并设置请求码
                                            startActivityForResult(intent, REQUEST_CODE_UPLOAD_TAKEPHOTO_1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();

                                        try {
                                            // The gallery returns a content URI in the result
                                            // data, which onActivityResult resolves to a file
                                            // path. A missing picker app is silently ignored.
                                            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent2, REQUEST_CODE_UPLOAD_PICTURE_1);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        break;
                                }
                            }
                        })
                        .show();

                break;
            case R.id.tv_upload2:

                // Same flow as the first upload button, but it writes to cameraFile2 and uses the
                // second work's request codes.
                new MaterialDialog.Builder(this)
                        .items(R.array.socialNetworks)
                        .itemsColor(getResources().getColor(R.color.main_black))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(final MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                switch (position) {

                                    case 0:

                                        dialog.dismiss();
                                        try {
                                            cameraFile2 = new File(ImageUtil.getTempPath());
                                            cameraFile2.createNewFile();
                                            //新建Intent
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            //指定拍照得到的图片存在哪个位置（SD卡中）
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtil.getCameraUri(cameraFile2));
                                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            //调用的拍照界面，并设置请求码
                                            startActivityForResult(intent, REQUEST_CODE_UPLOAD_TAKEPHOTO_2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        dialog.dismiss();

                                        try {
                                            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                            startActivityForResult(intent2, REQUEST_CODE_UPLOAD_PICTURE_2);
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

    private ImagePickerAdapter imgaeAdapter;
    private ProgressDialog dialog;

    /**
     * Request codes pair each work with its source: 201 and 202 are camera and gallery for work
     * one, and 203 and 204 are for work two. onActivityResult dispatches on these codes.
     */
    public static final int REQUEST_CODE_UPLOAD_TAKEPHOTO_1 = 201;

    public static final int REQUEST_CODE_UPLOAD_PICTURE_1 = 202;
    public static final int REQUEST_CODE_UPLOAD_TAKEPHOTO_2 = 203;

    public static final int REQUEST_CODE_UPLOAD_PICTURE_2 = 204;

    private void uploadImage() {

        // The dialog stays open on an outside touch. Cancelling it with back calls onBackPressed.
        // Every later step of the chain uses this same dialog field to close it on each outcome.
        dialog = DialogHelper.getProgressDialog(this, "图片上传中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(dialog -> onBackPressed());

        // If the activity is finishing, show() is skipped, but the upload chain still starts.
        if (!isFinishing()) {
            dialog.show();
        }
        gainToken();
    }

    List<String> uploadImageUrls;

    /**
     * 获取token
     */
    public void gainToken() {


        // The token request runs only while no token is stored. Once a successful response saves
        // one, later submissions go straight to updateAnswer.
        if ("".equals(BaseApplication.get("token", ""))) {
            // The signature is the MD5 of "YK", then the Unix time in seconds as decimal digits,
            // then a fixed key. The same timestamp is sent alongside it, so the server can rebuild
            // the string. For example, at timestamp 1234 the hashed string is "YK1234" followed by
            // the key.
            Long timestamp = System.currentTimeMillis() / 1000;
            String key = "YOUR_TOKEN_SALT";
            StringBuffer sb = new StringBuffer();
            sb.append(key);
            String token = "YK" + timestamp + sb.toString();
            String result = StringUtil.makeMd5(token);
            HttpRequest.GetAccessToken body = new HttpRequest.GetAccessToken(timestamp + "", result);
            HttpNetwork.getInstance().request(body, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // Caches the token app-wide before uploading, because updateAnswer reads
                        // it back from BaseApplication rather than taking it as an argument.
                        BaseApplication.set("token", response.data);
                        updateAnswer();
                    } else {
                        ToastUtil.showToast(response.message);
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
        } else {
            updateAnswer();
        }
    }


    private void updateAnswer() {


        PostRequest<HttpResponsePacket> quest = null;
        quest = OkGo.post(App.HTTP_API_HOST + "/Public/upload");
        quest.tag(this);

        quest.isMultipart(true);
        // For two works both files go in one multipart request; for one work only licenseFile1 is
        // sent. In both cases the same num, type and cached access token follow.
        if (maxImgCount == 2) {
            quest.params("licenseFile1", licenseFile1);
            quest.params("licenseFile2", licenseFile2);
            quest.params("num", "1");
        } else {
            quest.params("licenseFile1", licenseFile1);
            quest.params("num", "1");
        }
        quest.params("type", "7");
        quest.params("accesstoken", BaseApplication.get("token", ""));


        quest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void uploadProgress(Progress progress) {
            }

            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // body.data is parsed as a JSON list of URL strings, and the branch below chooses
                // by list size.
                HttpResponsePacket body = response.body();
                Gson gson = new Gson();
                List<String> imgs = gson.fromJson(body.data, new TypeToken<List<String>>() {
                }.getType());
                // With two works, the first URL goes to content and the second to content2. If two
                // are expected but fewer URLs come back, nothing is submitted.
                if (maxImgCount == 2 && imgs != null && imgs.size() >= 2) {

                    content = imgs.get(0);
                    content2 = imgs.get(1);
                    UploadInfo();
                } else if (maxImgCount != 2 && imgs != null && imgs.size() >= 1) {
                    content = imgs.get(0);
                    UploadInfo();
                } else {
                    // A null or empty list, or one URL for two works, means not every work was
                    // uploaded. The dialog closes and the user stays on the form.
                    dialog.dismiss();
                    ToastUtil.showToast(context, R.string.upload_fail);
                }

            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // A failed upload only closes the dialog, with no toast. The chosen files stay
                // set, so tapping submit again retries.
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    private void UploadInfo() {
        HttpRequest.MyExamContent request;
        // A count of exactly 1 uses the single-work request. Any other value uses the two-work
        // form, which also sends name2 and content2.
        if (maxImgCount == 1) {
            request = new HttpRequest.MyExamContent("" + AccountHelper.getUserId(), examid, name, content);
        } else {
            request = new HttpRequest.MyExamContent("" + AccountHelper.getUserId(), examid, name, name2, content, content2);
        }

        HttpNetwork.getInstance().request(request, (packet, response) -> {
            // Success closes the dialog and finishes the activity. A non-zero code or a network
            // error shows the message and keeps the form filled in for another try.
            if (response.code == 0) {
                dialog.dismiss();
                ToastUtil.showToast("提交成功");
                finish();
            } else {
                ToastUtil.showToast(response.message);
                dialog.dismiss();
            }

        }, (packet, message) -> {
            ToastUtil.showToast(message);
            dialog.dismiss();
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inSampleSize 2 halves width and height, leaving a quarter of the pixels. For example, a
        // 4000×3000 photo decodes as 2000×1500. The bitmap serves only as a readability check.
        opts.inSampleSize = 2;
        // The result code is not read. Whether a file is accepted depends only on whether the
        // image at its path decodes.
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_TAKEPHOTO_1://相机
                //读取指定位置的图片
                bitmap1 = BitmapFactory.decodeFile(cameraFile1.getPath(), opts);
                if (bitmap1 != null) {
                    licenseFile1 = cameraFile1;
                }

                break;

            case REQUEST_CODE_UPLOAD_PICTURE_1:
                //读取手机相册的图片
                if (data == null) {
                    return;
                }


                Uri uri2 = data.getData();
                if (uri2 != null) {
                    try {
                        //读取指定位置的图片

                        bitmap1 = BitmapFactory.decodeFile(ImageUtil.getRealPathFromUri(this, uri2), opts);
                        if (bitmap1 != null) {
                            licenseFile1 = new File(ImageUtil.getRealPathFromUri(this, uri2));
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("上传失败，请重新上传！");
                        e.printStackTrace();
                    }


                }
                break;

            case REQUEST_CODE_UPLOAD_TAKEPHOTO_2:
                //读取指定位置的图片
                bitmap2 = BitmapFactory.decodeFile(cameraFile2.getPath(), opts);
                if (bitmap2 != null) {
                    licenseFile2 = cameraFile2;
                }

                break;

            case REQUEST_CODE_UPLOAD_PICTURE_2:

                //读取手机相册的图片
                if (data == null) {
                    return;
                }


                Uri uri3 = data.getData();

                if (uri3 != null) {
                    try {
                        //读取指定位置的图片
                        bitmap2 = BitmapFactory.decodeFile(ImageUtil.getRealPathFromUri(this, uri3), opts);
                        if (bitmap2 != null) {
                            licenseFile2 = new File(ImageUtil.getRealPathFromUri(this, uri3));

                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("上传失败，请重新上传！");
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


}
