/*
 * Collects a live lesson's title, introduction, category, start time, duration, price and one
 * cropped cover image, then publishes it in two server steps. When the screen opens, initView
 * requests an access token signed with the current time and stores it application-wide. submit
 * validates the form, shows a non-cancelable progress dialog and uploads the image as a multipart
 * post carrying that token. On success, the first returned image path and the form values go to an
 * AddOnlineLesson request. The category and image choices come back through onActivityResult into
 * secondSort and headFile, the date dialog fills ddate, and submit will not proceed until all
 * three are set.
 */
package com.dorleno.Fragment.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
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
import com.dorleno.BaseApplication;
import com.dorleno.Fragment.comment.upload.NewAddLabelActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReleaseLiveActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Used for both the category picker and the image picker, so onActivityResult tells them apart
     * by result code and by which extra is present.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_UPLOAD_BANNER_TAKEPHOTO = 102;//拍照上传banner
    public static final int REQUEST_CODE_UPLOAD_BANNER_PICTURELIST = 103;//相册上传banner

    @Bind(R.id.ll_class_time)
    LinearLayout ll_class_time;
    @Bind(R.id.tv_class_time)
    TextView tv_class_time;//上课时间
    @Bind(R.id.tv_select_sort)
    TextView tv_select_sort;
    @Bind(R.id.iv_upload_banner)
    ImageView iv_upload_banner;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_course_introduce)
    EditText et_course_introduce;
    @Bind(R.id.et_duration)
    EditText et_duration;
    @Bind(R.id.et_price)
    EditText et_price;

    /**
     * Start time confirmed in the date dialog; it stays null until the user confirms one, and
     * submit treats null as missing.
     */
    private Date ddate;
    private File cameraFile;

    /**
     * Last picker selection; it is passed back into the picker on the next launch and replaced
     * when a new result arrives.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Cover image file taken from the first picked item; it is the only file that updateBanner
     * sends.
     */
    File headFile;
    private List<File> files = new ArrayList<File>();

    /**
     * Progress dialog created anew on each submit; it is dismissed on upload error or after a
     * successful publish.
     */
    private Dialog mDialog;

    /**
     * Percent formatter set up in initView with at least two fraction digits, so an upload
     * fraction of 0.4567 shows as 45.67%.
     */
    private NumberFormat numberFormat;
    private TextView tvProgress;

    /**
     * Category returned by the category picker; its sid is sent with the lesson and its scate_name
     * is shown in tv_select_sort.
     */
    private HttpStruct.SecondSort secondSort;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ReleaseLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_release_live;
    }

    @Override
    public void initView() {
        setTopTitle("发布直播");
        // The token is requested as soon as the screen opens, and updateBanner later reads
        // whatever value this request stored.
        gainToken();
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    @OnClick({R.id.tv_submit, R.id.ll_class_time, R.id.iv_upload_banner, R.id.tv_select_sort})
    public void onClick(View v) {
        // Dispatches on view ID: submit validates and uploads, the category label and banner image
        // open pickers for a result, and the time row opens a date dialog.
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_select_sort:
                Intent intent1 = new Intent(ReleaseLiveActivity.this, NewAddLabelActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            case R.id.ll_class_time:
                DatePickDialog dialog = new DatePickDialog(this);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_ALL);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置点击确定按钮回调
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        ddate = date;
                        // The label uses the same pattern as the dialog message, while the Date
                        // itself is kept in ddate for the request.
                        SimpleDateFormat simpleDateFormatyMdHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String ttime = simpleDateFormatyMdHm.format(date);
                        tv_class_time.setText(ttime);
                    }
                });
                dialog.show();
                break;
            case R.id.iv_upload_banner:
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);//允许裁剪（单选才有效）
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
                imagePicker.setSaveRectangle(true);//是否按矩形区域保存
                imagePicker.setImageLoader(new GlideUploadImageLoader());
                // The screen width in pixels is used for both crop frame sides below, which makes
                // the frame a square as wide as the display before the saved image is scaled to
                // 200 by 200.
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                imagePicker.setFocusWidth(metric.widthPixels);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(metric.widthPixels);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(200);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(200);//保存文件的高度。单位像素
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                // Shares request code 100 with the category picker; onActivityResult reads the
                // picked items from EXTRA_RESULT_ITEMS.
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order (title, introduction, category, start time, duration, price,
     * then cover image) and stops at the first gap with a toast; only when all pass does it start
     * the two-step publish.
     */
    private void submit() {
        if ("".equals(et_title.getText().toString().trim())) {
            ToastUtil.showToast("标题不得为空!");
            return;
        }

        if ("".equals(et_course_introduce.getText().toString().trim())) {
            ToastUtil.showToast("课程介绍不得为空!");
            return;
        }

        if (secondSort == null) {
            ToastUtil.showToast("分类不得为空!");
            return;
        }

        if (ddate == null) {
            ToastUtil.showToast("开课时间不得为空!");
            return;
        }

        if ("".equals(et_duration.getText().toString().trim())) {
            ToastUtil.showToast("预计时长不得为空!");
            return;
        }

        if ("".equals(et_price.getText().toString().trim())) {
            ToastUtil.showToast("购买价格不得为空!");
            return;
        }

        if (headFile == null) {
            ToastUtil.showToast("课程图片不得为空!");
            return;
        }

        // The dialog must exist first, because updateBanner's progress callback writes into
        // tvProgress and its error callback dismisses mDialog.
        showUploadDialog();
        updateBanner();

    }

    /**
     * Signs the request with the current Unix time in seconds: that number is placed between the
     * YK prefix and a fixed suffix, the whole string is MD5-hashed, and the same seconds value is
     * sent alongside the hash.
     */
    public void gainToken() {
        Long time = System.currentTimeMillis() / 1000;
        String sign = "YK" + time + new StringBuffer().append("SIGN_SALT_PLACEHOLDER").toString();
        String signMD5 = StringUtil.makeMd5(sign);

        HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken("" + time, signMD5);

        HttpNetwork.getInstance().request(tokencmd,
                new HttpNetwork.NetResponseCallback() {

                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        // Stored under the key token, the same key that updateBanner reads for its
                        // accesstoken parameter.
                        BaseApplication.set("token", response.data);
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {

                    }
                });

    }

    /**
     * Builds a full-width, content-height dialog centred on screen, and keeps tvProgress from its
     * layout for upload progress.
     */
    public void showUploadDialog() {
        mDialog = new Dialog(ReleaseLiveActivity.this, R.style.DialogTheme);
        LayoutInflater inflaterPass = LayoutInflater.from(ReleaseLiveActivity.this);
        View dialogUpdatePass = inflaterPass.inflate(R.layout.upload_dialog, null);
        //获得dialog的window窗口
        Window window = mDialog.getWindow();

        //设置dialog在屏幕中间显示
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.dialogStyleAlpha); //设置窗口弹出动画

        //获得窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();

        //设置窗口宽度为充满全屏，高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //将属性设置给窗体
        window.setAttributes(lp);

        tvProgress = (TextView) dialogUpdatePass.findViewById(R.id.tv_progress);
        mDialog.setContentView(dialogUpdatePass);
        // 设置是否能够被取消
        mDialog.setCancelable(false);
        // With cancel disabled, the dialog stays up until the upload error path or a successful
        // publish dismisses it.
        mDialog.show();
    }

    /**
     * Sends headFile as the multipart part positiveimg together with num, type and the stored
     * access token; tagging the request with this activity ties it to the screen in OkGo.
     */
    private void updateBanner() {
        String url = "https://api.lessons.example/home/Public/upload";
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(url)
                .tag(this)
                .isMultipart(true);
        request.params("positiveimg", headFile)
                .params("num", "2")
                .params("type", "4")
                .params("accesstoken", BaseApplication.get("token", ""));

        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {

            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Gson gson = new Gson();
                // The response data is turned into text and parsed as a JSON array of strings;
                // this local list shadows the images field and holds the paths returned by the
                // server.
                List<String> images = gson.fromJson(response.body().data.toString(), new TypeToken<List<String>>() {
                }.getType());
                UploadInfo(images);
            }

            @Override
            public void uploadProgress(Progress progress) {
                // The progress fraction runs from 0 to 1, and the formatter shows it as a percent
                // with two decimals.
                tvProgress.setText(numberFormat.format(progress.fraction));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                // Closing the dialog on failure returns the user to the form, so they can submit
                // again.
                mDialog.dismiss();
            }
        });
    }

    /**
     * Builds the lesson from the user ID, the trimmed title and introduction, the category sid,
     * the first uploaded image path, the price text and the start time converted by
     * DateUtils.dateToStamp.
     */
    private void UploadInfo(List<String> images) {
        // The duration text is multiplied by 60 before sending, so 45 becomes 2700.
        HttpRequest.AddOnlineLesson tokencmd = new HttpRequest.AddOnlineLesson("" + AccountHelper.getUserId(),
                et_title.getText().toString().trim(),
                secondSort.sid,
                et_course_introduce.getText().toString().trim(),
                images.get(0),
                et_price.getText().toString().trim(),
                DateUtils.dateToStamp(ddate),
                "" + Long.parseLong(et_duration.getText().toString()) * 60l);

        HttpNetwork.getInstance().request(tokencmd,
                new HttpNetwork.NetResponseCallback() {

                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        // Only code 0 counts as published: the dialog closes and the screen
                        // finishes, while any other code shows the server message.
                        if (response.code == 0) {
                            mDialog.dismiss();
                            ToastUtil.showToast("发布成功");
                            finish();
                        } else {
                            ToastUtil.showToast(response.message);
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });

    }


    /**
     * Handles the results of both pickers, which share request code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 106: result code returned by the category picker
        if (resultCode == 106 && data != null) {
            // The category arrives as a Serializable under cateid; its name replaces the label
            // text and the label is made visible.
            secondSort = (HttpStruct.SecondSort) data.getSerializableExtra("cateid");
            tv_select_sort.setText(secondSort.scate_name);
            tv_select_sort.setVisibility(View.VISIBLE);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // For request 100 the picked-items extra is read; when that extra is absent, images is
        // null and the cover is left as it was.
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        // Only the first picked item is used, since multi-select is off; it is
                        // shown in the banner view and also kept as headFile for upload.
                        iv_upload_banner.setImageURI(Uri.fromFile(new File(images.get(0).path)));
                        headFile = new File(images.get(0).path);
                    }
                }
                break;
            default:
                break;
        }

    }
}
