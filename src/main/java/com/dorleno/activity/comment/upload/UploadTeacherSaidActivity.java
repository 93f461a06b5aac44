/*
 * Collects a title, category, description, images and optional paid text, then publishes them in
 * two network steps. The image list arrives from the launching intent and changes through picker
 * and preview results in onActivityResult. Each time it changes, the list is mirrored into files.
 * A tap on the payment view validates the form and shows a non-cancellable progress dialog. It
 * then fetches an access token if none is stored, uploads the files as multipart and sends the
 * returned picture paths with the form fields as a work paper. Every failure branch and the final
 * success dismiss that same dialog, and success also broadcasts "UploadSucceed" and finishes the
 * activity.
 */
package com.dorleno.activity.comment.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
import com.dorleno.activity.comment.imageadapter.SelectDialog;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.activity.me.SelectLearnDirectionActivity;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.application.BaseApplication;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.SuperTextView;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click target for the bound views, the item listener for the image grid and a touch
 * listener that lets the two multi-line editors scroll inside a scrolling parent.
 */
public class UploadTeacherSaidActivity extends BaseBackActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener , View.OnTouchListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleview;
    @BindView(R.id.et_wp_title)
    EditText et_wp_title;
    @BindView(R.id.et_wpdes)
    EditText et_wpdes;
    /**
     * This reference is replaced by the intent extra in initView and by the preview result, so
     * files has to be rebuilt whenever it changes, because update() uploads files, not this list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<ImageItem>(); //当前选择的所有图片
    /**
     * The picker limit is derived from this, e.g. with 4 images already chosen the picker allows 9
     * - 4 = 5 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Only read when building the work paper, where the loop keeps the last entry's uname; with an
     * empty list the teacher name stays null.
     */
    private List<HttpStruct.Teacher> teachers = new ArrayList<>();
    /**
     * One File per selected image path, in the same order as selImageList; update() turns index i
     * into the multipart part "file" + i.
     */
    private List<File> files = new ArrayList<>();
    @BindView(R.id.stv_label)
    SuperTextView mStv_label;
    @BindView(R.id.tv_addlabel)
    TextView mTv_addlabel;
    @BindView(R.id.tv_payment)
    TextView mTv_payment;
    @BindView(R.id.tob_on)
    ToggleButton mTob_on;
    @BindView(R.id.lin_pay)
    LinearLayout mLin_pay;
    /**
     * Set only in the SELECT_LABEL branch of onActivityResult, and its sid becomes the work
     * paper's category id.
     */
    private HttpStruct.SecondSort secondSort;
    public static final int SELECT_TEACHER = 105;
    /**
     * Compared against the resultCode, not the requestCode, in onActivityResult.
     */
    public static final int SELECT_LABEL = 106;
    /**
     * Sent as a broadcast with extra "UploadSucceed" = 1 once the work paper is accepted.
     */
    private Intent mIntentUploadSucceed = new Intent("UploadSucceed");
    /**
     * Created by showUploadDialog before the token and upload chain starts, and dismissed by
     * whichever callback ends that chain.
     */
    private Dialog mDialog;
    /**
     * Points into the current dialog's layout and is rewritten on every upload progress event.
     */
    private TextView tvProgress;
    /**
     * Percent format with two fraction digits, e.g. a fraction of 0.4567 is shown as "45.67%".
     */
    private NumberFormat numberFormat;
    @Override
    protected int getContentView() {
        return R.layout.activity_teacherupload;
    }

    /**
     * The list is put in as a Serializable and initView casts it back to ArrayList, so the
     * caller's list must be an ArrayList at runtime.
     */
    public static void actionStart(Context context, List<ImageItem> images) {
        Intent intent = new Intent(context, UploadTeacherSaidActivity.class);
        intent.putExtra("imageItems", (Serializable) images);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("上传名师说");
        // This can be null when the extra is absent. initAdapter swaps null for an empty list, so
        // it must run before the loop below reads size().
        selImageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imageItems");
        initAdapter();
        for (int i = 0; i < selImageList.size(); i++) {
            files.add(new File(selImageList.get(i).path));
        }
        // Shows the paid-content section only while the toggle is on; uploadImg and the work paper
        // also read the toggle state.
        mTob_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked==true) {
                    mLin_pay.setVisibility(View.VISIBLE);
                }else
                    mLin_pay.setVisibility(View.GONE);
            }
        });
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }
    private ImagePickerAdapter imgaeAdapter;

    private void initAdapter() {
        if (selImageList == null) {
            selImageList = new ArrayList<>();
        }
        // The adapter receives the same list object, so appending to selImageList later changes
        // what the adapter holds, and setImages refreshes it.
        imgaeAdapter = new ImagePickerAdapter(UploadTeacherSaidActivity.this, selImageList, maxImgCount);
        imgaeAdapter.setOnItemClickListener(this);

        // Three-column grid of the chosen images plus the adapter's add slot.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setAdapter(imgaeAdapter);
        MyLayoutManager linearLayoutManager = new MyLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }


    @OnClick({R.id.tv_payment, R.id.tv_addlabel, R.id.lin_pay, R.id.stv_label})
    @Override
    public void onClick(View view) {
        // lin_pay is wired to this method too, but no case matches it, so its clicks do nothing
        // here.
        switch (view.getId()) {
            case R.id.tv_addlabel:
                Intent intent=new Intent(UploadTeacherSaidActivity.this,SelectLearnDirectionActivity.class);
                intent.putExtra("completeinfotype","选择分类");
                // Uses request code 100, the same as the image picker; the label result is told
                // apart by its resultCode SELECT_LABEL.
                startActivityForResult(intent,100);
                break;
            case R.id.tv_payment:
                TDevice.closeKeyboard(et_wpdes);
                // A user id below 1 counts as not logged in and stops before any field is
                // validated.
                if (AccountHelper.getUserId()<1){
                    ToastUtil.showToast(context,"发布失败，请重新登录");
                    return;
                }
                uploadImg(files);
                break;
            case R.id.stv_label:
                // Clearing the label text makes the next uploadImg stop with the "choose a
                // category" prompt.
                mStv_label.setVisibility(View.GONE);
                mStv_label.setText("");
                break;
        }
    }

    /**
     * Skips show() while the activity is finishing, so no window is attached to a closing
     * activity; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Holds the last batch returned by the picker before it is appended to selImageList.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the adapter's add slot and opens the camera/album chooser; any other
        // position is an existing image opened in the delete-capable preview.
        switch (position) {
            case -1:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                //开启拍照
                                ImagePicker.getInstance().setShowCamera(true);
                                //是否裁剪
                                ImagePicker.getInstance().setCrop(false);
                                ImagePicker.getInstance().setSaveRectangle(true);
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                                ImagePicker.getInstance().setFocusWidth(800);
                                ImagePicker.getInstance().setFocusHeight(800);
                                ImagePicker.getInstance().setOutPutX(1000);
                                ImagePicker.getInstance().setOutPutY(1000);
                                Intent intent = new Intent(UploadTeacherSaidActivity.this, ImageGridActivity.class);
                                // With "TAKE" set, the grid opens the camera straight away instead
                                // of showing the album first.
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, 100);
                                break;
                            case 1: // 从相册获取
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setImageLoader(new GlideUploadImageLoader());
                                //不显示拍照
                                ImagePicker.getInstance().setShowCamera(false);
                                //是否裁剪
                                ImagePicker.getInstance().setCrop(false);
                                ImagePicker.getInstance().setSaveRectangle(true);
                                ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
                                ImagePicker.getInstance().setFocusWidth(800);
                                ImagePicker.getInstance().setFocusHeight(800);
                                ImagePicker.getInstance().setOutPutX(1000);
                                ImagePicker.getInstance().setOutPutY(1000);
                                Intent intent1 = new Intent(UploadTeacherSaidActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, 100);
                                break;
                            default:
                                break;
                        }
                    }

                }, names);

                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(UploadTeacherSaidActivity.this, ImagePreviewDelActivity.class);
                // The preview returns the edited list under the same key with result code 1005 for
                // request 101.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imgaeAdapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, 101);
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first empty field shows its toast and returns, so at
     * most one message appears per tap.
     */
    public void uploadImg(List<File> files) {
        if (et_wp_title.getText().toString().equals("")) {
            ToastUtil.showToast("请输入标题");
            return;
        }
        if (mStv_label.getText().toString().equals("")) {
            ToastUtil.showToast("请选择发布的类别");
            return;
        }
        if ("".equals(et_wpdes.getText().toString())) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        if (selImageList.size() == 0) {
            ToastUtil.showToast("请选择需要上传的习作图片");
            return;
        }
        // The paid text is required only while the pay toggle is on.
        if (mTob_on.isChecked()&&mEt_teachersaid.getText().toString().equals("")) {
            ToastUtil.showToast("请输入您的付费内容");
            return;
        }
        // The dialog must exist before gainToken, because every callback down the chain calls
        // mDialog.dismiss().
        showUploadDialog();
        gainToken();
    }

    public void gainToken(){
        // An empty stored token triggers a fetch that calls update() on success; a stored token
        // goes straight to update().
        if ("".equals(BaseApplication.get("token", ""))) {
            // Whole seconds since the epoch; the same value is sent with the request alongside the
            // sign built from it.
            Long timesp = System.currentTimeMillis() / 1000;
            String s = "YK" + timesp;
            StringBuffer vp = new StringBuffer();
            String vm = "YOUR_SIGN_SECRET";
            vp.append(vm);
            String strmmm = s + vp;
            // The sign is the MD5 of "YK" + seconds + the fixed key string, so a different second
            // gives a different sign.
            String login_sign_str = StringUtil.makeMd5(strmmm);
            HttpRequest.GetAccessToken token = new HttpRequest.GetAccessToken(timesp + "", login_sign_str);
            HttpNetwork.getInstance().request(token, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // The token is stored before update() because update() reads it back from
                        // BaseApplication rather than taking it as an argument.
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        ToastUtil.showToast(response.message);
                        mDialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String error) {
                    // The dialog must be closed here, since it cannot be cancelled by the
                    // user.
                    ToastUtil.showToast(error);
                    mDialog.dismiss();
                }
            });
        } else {
            update();
        }
    }

    public void update() {
        // Tagging with this activity groups the request under it in OkGo.
        PostRequest<HttpResponsePacket> postRequest = OkGo.<HttpResponsePacket>post(App.HTTP_API_HOST + "/Public/upload")
                .tag(this)
                .isMultipart(true);
        // Parts are named by index, e.g. three images give file0, file1 and file2.
        for (int i = 0; i < files.size(); i++) {
            postRequest.params("file" + i, files.get(i));
        }
        // Fixed num and type values plus the stored token travel as ordinary form fields next to
        // the file parts.
        postRequest.params("num", "2")
                .params("type", "5")
                .params("accesstoken", BaseApplication.get("token", ""));
        postRequest.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                // The server reports a rejected image through this exact text in data, so it is
                // checked before any JSON parsing.
                if ("非法图像文件！".equals(response.body().data)) {
                    ToastUtil.showToast("上传图片失败，请更换图片");
                    mDialog.dismiss();
                    return;
                }
                Gson gson = new Gson();
                List<String> pics;
                try {
                    // data must be a JSON array of strings; a parse failure is mapped to null and
                    // handled like a missing result.
                    pics = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    pics = null;
                }
                if (pics == null) {
                    // Clearing the stored token makes the next attempt go through gainToken and
                    // fetch a fresh one.
                    BaseApplication.set("token", "");
                    ToastUtil.showToast("上传图片失败，请重试");
                    mDialog.dismiss();
                    return;
                }
                Log.i(TAG, "onSuccess: " + response.body().data + pics.size());
                int i = 0;
                String teacher=null;
                // Each pass overwrites teacher, so only the last teacher's name is kept.
                for (i = 0; i < teachers.size(); i++) {
                    teacher=teachers.get(i).uname;
                }
                HttpStruct.UploadComment comment = new HttpStruct.UploadComment();
                HttpStruct.Paperdetail paperdetail = new HttpStruct.Paperdetail();
                paperdetail.publisher_type="1";
                paperdetail.wp_type="0";
                paperdetail.publisher_id=AccountHelper.getUserId()+"";
                paperdetail.publisher_name=AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                paperdetail.wp_title=et_wp_title.getText().toString();
                // secondSort is set together with the label text, and uploadImg refuses an empty
                // label, so it has been assigned by the time this line runs.
                paperdetail.wpcateid=secondSort.sid;
                paperdetail.wpdes=et_wpdes.getText().toString();
                // A price of "10" and the paid comment are set only with the toggle on; otherwise
                // comment.comment keeps its default, which is passed on as is.
                if (mTob_on.isChecked()){
                    paperdetail.wp_price="10";
                     comment.comment = mEt_teachersaid.getText().toString();
                }
                paperdetail.wpteacher_name=teacher;
                comment.paperdetail = paperdetail;
                comment.paperpic = pics.toArray(new String[0]);
                Uploadworkpaper(paperdetail,comment.paperpic,comment.comment);

            }

            @Override
            public void uploadProgress(Progress progress) {
                // progress.fraction runs from 0 to 1 and is shown as a percentage in the dialog.
                tvProgress.setText(numberFormat.format(progress.fraction));
            }

            @Override
            public void onError(Response<HttpResponsePacket> response) {
                ToastUtil.showToast("上传图片失败，请重试");
                mDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        });
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a scrollable editor is touched, the parent is told not to steal the gesture, and
        // the parent gets it back on ACTION_UP. Returning false lets the EditText still handle the
        // event itself.
        if (v.getId() == R.id.et_wpdes && canVerticalScroll(et_wpdes)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if(event.getAction() == MotionEvent.ACTION_UP){
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }else if (v.getId() == R.id.et_teachersaid && canVerticalScroll(mEt_teachersaid)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if(event.getAction() == MotionEvent.ACTION_UP){
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Compares the text layout height with the visible height inside the paddings. For example, a
     * layout of 600 in a 300-high box with 20 padding top and bottom gives an extent of 260 and a
     * difference of 340, so at scrollY 0 this returns true because 0 < 339. A difference of 0
     * means the text fits exactly and returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // A negative difference (short text) also gives false, since scrollY is then neither above
        // 0 nor below the difference minus 1.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    @BindView(R.id.et_teachersaid)
    EditText mEt_teachersaid;
    /**
     * Second step of publishing: it sends the form fields and the server picture paths, and the
     * dialog is closed whichever way the request ends.
     */
    public void Uploadworkpaper(HttpStruct.Paperdetail paperdetail,String[] paperpic,String comment){
        HttpRequest.UploadWorkpaper uploadWorkpaper=new HttpRequest.UploadWorkpaper(paperdetail,paperpic,comment);
        HttpNetwork.getInstance().request(uploadWorkpaper, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code==0){
                    ToastUtil.showToast("发布成功");
                    mDialog.dismiss();
                    mIntentUploadSucceed.putExtra("UploadSucceed",1);
                    sendBroadcast(mIntentUploadSucceed);
                    // Finishing only after the broadcast leaves listeners told of the new post
                    // when this screen closes.
                    finish();
                }else {
                    ToastUtil.showToast(response.message);
                   mDialog.dismiss();
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(error);
                mDialog.dismiss();
            }
        });
    }
    public void showUploadDialog(){
        // A new dialog is built on every upload, and mDialog always points at the newest one.
        mDialog = new Dialog(this, R.style.DialogTheme);
         //获取自定义布局的视图
        View dialogView=LayoutInflater.from(this).inflate(R.layout.upload_dialog, null);
        Window window=mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // tvProgress is looked up in the inflated view, so it is valid before setContentView and
        // as long as this dialog lives.
        tvProgress=(TextView)dialogView.findViewById(R.id.tv_progress);
        //将布局设置给Dialog
        mDialog.setContentView(dialogView);
        // The dialog cannot be cancelled, so only the network callbacks close it.
        mDialog.setCancelable(false);
         mDialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004 is the picker's result: the new images are appended, and files is rebuilt from the
        // whole list so that both stay index-aligned.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                // 1005 is the preview's result: the returned list replaces selImageList entirely,
                // including deletions, and the adapter and files follow the new list.
                selImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (selImageList != null) {
                    imgaeAdapter.setImages(selImageList);
                    files.clear();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }

                }
            }
        } else if (resultCode == UploadTeacherSaidActivity.SELECT_LABEL) {
            if (data == null) {
                return;
            }
            // get(0) requires the returned list to hold at least one id; only the first is used as
            // the category id.
            List<String> list = data.getStringArrayListExtra("derectionInt");

            secondSort = new HttpStruct.SecondSort();
                secondSort.sid = list.get(0);
                secondSort.scate_name = data.getStringExtra("derectionString");
                mStv_label.setText(secondSort.scate_name);
                mStv_label.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onDestroy() {
        // Empties the shared image list when the screen is destroyed.
        super.onDestroy();
        //       数据置空
        selImageList.clear();
    }

}
