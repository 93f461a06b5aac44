/*
 * Screen where a user fills in a live lesson (title, introduction, category, start time, duration
 * in minutes, price and banner image) and publishes it. On start it requests an access token and
 * stores it under "token" in BaseApplication, where the image upload later reads it. Category and
 * image arrive through onActivityResult, and the start time arrives through the picker callback.
 * submit checks the fields and shows a progress dialog that the back key cannot close. Publishing
 * then takes two calls in a fixed order: updateBanner uploads the image, and only its success
 * passes the returned path list to UploadInfo, which sends the lesson and closes the dialog.
 */
package com.dorleno.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.KeyBoardUtil;
import com.dorleno.utils.ToastUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReleaseLiveActivity extends BaseBackActivity implements View.OnClickListener {
    @BindView(R.id.ll_class_time)
    LinearLayout ll_class_time;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;
    @BindView(R.id.tv_select_sort)
    TextView tv_select_sort;
    @BindView(R.id.iv_upload_banner)
    ImageView iv_upload_banner;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_course_introduce)
    EditText et_course_introduce;
    @BindView(R.id.et_duration)
    EditText et_duration;
    @BindView(R.id.et_price)
    EditText et_price;

    private TimePickerView pvTime;
    /**
     * Starts non-null, so submit's check rests on sid, which stays null until a category result
     * arrives with resultCode 106.
     */
    private HttpStruct.SecondSort secondSort = new HttpStruct.SecondSort();
    /**
     * Created again on each submit and closed by the upload error, publish reply or publish error
     * callbacks; those callbacks assume it exists.
     */
    private Dialog mDialog;
    /**
     * Points into the current upload dialog; uploadProgress writes to it, so showUploadDialog must
     * run before updateBanner.
     */
    private TextView tvProgress;
    /**
     * Percent formatter with at least two decimals; set up in initView and used for upload
     * progress.
     */
    private NumberFormat numberFormat;
    /**
     * Null until a time is picked, and submit refuses to go on while it is null; UploadInfo turns
     * it into a timestamp.
     */
    private Date ddate;
    /**
     * Image file chosen in the picker; null blocks submit, and updateBanner sends it as
     * "positiveimg".
     */
    File headFile;

    /**
     * Opens the screen; no extras are needed because every field starts empty.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, ReleaseLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_release_live;
    }  @Override
    public void initView() {
        setTopTitle("发布直播");
        // The token is requested as soon as the screen opens, so it is usually stored by the time
        // submit uploads the image.
        gainToken();
        // Example: a fraction of 0.4567 formats as 45.67%.
        numberFormat = NumberFormat.getPercentInstance();
 //保留小数点后两位
        numberFormat.setMinimumFractionDigits(2);
        initTimePicker();
    }

    /**
     * Builds the picker once; later clicks on ll_class_time only show it.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label gets a minute-precision text, while ddate keeps the full Date for the
                // publish call.
                tv_class_time.setText(DateUtils.DateTimeToString(date,"yyyy-MM-dd HH:mm"));
                ddate = date;
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelColor(getResources().getColor(R.color.main_orange))
                .setSubmitColor(getResources().getColor(R.color.main_orange))
                .isDialog(true)
                .build();

        // In dialog mode the container is set to full width with no side margins and anchored at
        // the bottom, and the window slides in from the bottom.
        Dialog pickerDialog = pvTime.getDialog();
        if (pickerDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = pickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * ButterKnife routes clicks on these four views here through the binding class.
     */
    @Override
    @OnClick({R.id.ll_class_time, R.id.tv_select_sort, R.id.iv_upload_banner, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_class_time:
                // Hides the soft keyboard first so it does not cover the bottom picker.
                KeyBoardUtil.close(context, et_title);
                pvTime.show(v);
                break;
            case R.id.tv_select_sort:
                Intent intent = new Intent(this, SelectLearnDirectionActivity.class);
                intent.putExtra("completeinfotype", "选择分类");
                // Shares request code 100 with the image picker; onActivityResult tells this
                // result apart by resultCode 106.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_upload_banner://上传图片
                {
                    // ImagePicker is a shared instance, so these settings are applied again before
                    // each pick.
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    imagePicker.setMultiMode(false);
                    imagePicker.setCrop(true);
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);//矩形截图
                    imagePicker.setSaveRectangle(true);//是否按矩形区域保存图片
                    imagePicker.setImageLoader(new GlideUploadImageLoader());
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;
                    // The crop frame is a square the width of the screen, and the saved image is
                    // 200 by 200 pixels.
                    imagePicker.setFocusWidth(width);/* 裁剪框的宽度。单位像素（圆形自动取宽高最小值）width*/
                    imagePicker.setFocusHeight(width);/* 裁剪框的高度。单位像素（圆形自动取宽高最小值）width*/
                    imagePicker.setOutPutX(200);/* 保存文件的宽度。单位像素*/
                    imagePicker.setOutPutY(200);/* 保存文件的高度。单位像素*/
                    Intent intent1 = new Intent(this, ImageGridActivity.class);
                    // Passes the last picked items back, or null before the first pick.
                    intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                    startActivityForResult(intent1, 100);
                    break;
           }

            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in this order and the first failure shows a toast and stops; text made only of
     * spaces counts as empty.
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
        if (secondSort==null || secondSort.sid==null) {
            ToastUtil.showToast("分类不得为空!");
            return;
        }
        if (ddate==null) {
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
        if (headFile==null) {
            ToastUtil.showToast("课程图片不得为空!");
            return;
        }
        // The dialog goes up before the upload starts because the progress callback writes into
        // it.
        showUploadDialog();
        updateBanner();
    }

    public void gainToken(){
        // Seconds since the epoch: 5,432 ms gives 5. The signature is the MD5 of "YK", those
        // seconds and a fixed string, and both travel with the request.
        long ms = System.currentTimeMillis();
        Long time = ms/1000;
        StringBuffer sb = new StringBuffer();
        sb.append("YOUR_APP_SECRET");
        String str = "YK" + time + new String(sb);
        String md5 = StringUtil.makeMd5(str);
        HttpRequest.GetAccessToken getAccessToken = new HttpRequest.GetAccessToken(time+"",md5);
        HttpNetwork.getInstance().request(getAccessToken, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // `updateBanner` reads this "token" value. Errors are ignored, so until a good
                // reply arrives the upload sends the empty default.
                if (response.code == 0) {
                    BaseApplication.set("token",response.data);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
            }
        });
    }

    /**
     * Builds a new full-width dialog on each call; tvProgress is rebound to that dialog's text
     * view.
     */
    public void showUploadDialog(){
        mDialog = new Dialog(ReleaseLiveActivity.this, R.style.DialogTheme);
        View inflate = LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha); //设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;//横向全屏
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        tvProgress = (TextView) inflate.findViewById(R.id.tv_progress);
        mDialog.setContentView(inflate);
        // The dialog is dismissed when the upload fails or the publish reply or error arrives.
        mDialog.setCancelable(false); //按撤销键不能取消
        mDialog.show();
    }

    private void updateBanner() {
        // Multipart POST that carries the image file, fields num and type, and the stored token,
        // or an empty string if none was stored; tag(this) groups the request under this activity.
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload").tag(this);
        request.isMultipart(true);//强制使用multipart/form-data表单传递文件
        request.params("positiveimg", headFile)
                .params("num", "2")
                .params("type", "4")
                .params("accesstoken", BaseApplication.get("token",""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // The reply's data is read as a JSON array of strings, and UploadInfo uses its
                // first entry as the lesson image.
                List<String> uploadlist = new Gson().fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                UploadInfo(uploadlist);
            }
            @Override
            public void uploadProgress(Progress progress) {
                //这里回调上传进度(该回调在主线程,可以直接更新ui)
                tvProgress.setText(numberFormat.format(progress.fraction));
            }
            @Override
            public void onError(Response<HttpResponsePacket> response) {
                mDialog.dismiss();
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void onFinish() {
            }
        });
        }

    /**
     * Reads the fields from the views again at this point, so edits made during the upload are
     * what get published.
     */
    private void UploadInfo(List<String> uploadlist ) {
        HttpRequest.AddOnlineLesson addOnlineLesson = new HttpRequest.AddOnlineLesson(AccountHelper.getUserId()+"",et_title.getText().toString().trim(),
                secondSort.sid,et_course_introduce.getText().toString().trim(),
                uploadlist.get(0),et_price.getText().toString().trim(),DateUtils.dateToStamp(ddate),
                Long.parseLong(et_duration.getText().toString())*60+"");
        HttpNetwork.getInstance().request(addOnlineLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // The dialog closes on every reply; only code 0 also closes the screen, while
                // other codes show the server message.
                if (response.code==0) {
                    mDialog.dismiss();
                    ToastUtil.showToast("发布成功");
                    finish();
                }else {
                    mDialog.dismiss();
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                mDialog.dismiss();
                ToastUtil.showToast(error);
            }
        });
    }

    ArrayList<ImageItem> images = null;//拍照返回
    private List<File> files = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The category screen answers with resultCode 106; the first id in its list becomes sid
        // and the name becomes the label.
        if (resultCode==106&&data!=null) {
            ArrayList<String> list = data.getStringArrayListExtra("derectionInt");//得到新Activity 关闭后返回的数据
            secondSort.sid = list.get(0);
            secondSort.scate_name = data.getStringExtra("derectionString");
            tv_select_sort.setText(secondSort.scate_name);
            tv_select_sort.setVisibility(View.VISIBLE);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // Both launches use request code 100, so this branch only acts when the result carries the
        // picker's item list.
        if (requestCode == 100) {
            if (data != null) {

                //添加图片返回
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Single-pick mode, so the first item is the chosen image; it is both
                    // previewed and kept for upload.
                    iv_upload_banner.setImageURI(Uri.fromFile(new File(images.get(0).path)));
                    headFile = new File(images.get(0).path);
                }
            }
        }
    }
}
