/*
 * Lets a student edit profile details. initView fills the portrait, nickname, region, directions
 * and signature from the logged-in user and from the student passed in the intent, and it starts
 * loading the direction catalogue. Row taps open an image picker, a signature input dialog, an
 * address chooser or a multi-choice direction dialog. Signature, direction and portrait edits are
 * sent to the server, and their views change only on response code 0. A region choice only updates
 * its label. A new portrait runs in order through picking, getting or reusing an access token,
 * uploading the file, and saving the returned path as headimg, with one shared progress dialog
 * field carried through those steps.
 */
package com.dorleno.Fragment.me;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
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
import com.dorleno.Global;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.JsonCallback;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.AddressModel;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.image.GlideUploadImageLoader;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateStudentInfoActivity extends BaseBackActivity implements View.OnClickListener {

    @Bind(R.id.iv_portrait)
    CircleImageView iv_portrait;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_region)
    TextView tv_region;
    @Bind(R.id.tv_skill)
    TextView tv_skill;

    @Bind(R.id.tv_signature)
    TextView tv_signature;

    /**
     * Student passed by actionStart under the "student" extra. Its direction list and signature
     * fill the skill and signature rows.
     */
    private HttpStruct.Teacher mStudent;         //学生

    /**
     * initView reads this extra back with getSerializableExtra and a cast, so the student must
     * travel as a Serializable.
     */
    public static void actionStart(Context context, HttpStruct.Teacher student) {
        Intent intent = new Intent(context, UpdateStudentInfoActivity.class);
        intent.putExtra("student", student);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_student_info;
    }


    /**
     * getCate only starts an asynchronous request here, so the direction dialog stays unavailable
     * until its response has filled derection.
     */
    @Override
    public void initView() {
        setTopTitle("编辑资料");
        getCate();
        // The student and its direction list must be non-null, because the loop below iterates
        // them without checks.
        mStudent = (HttpStruct.Teacher) getIntent().getSerializableExtra("student");

        // The head image path of the cached user is appended to a fixed host. The custom target
        // draws the loaded bitmap as a circular drawable instead of setting it directly.
        Glide.with(getApplicationContext())
                .load("http://api.sample-school.example" + AccountHelper.getUser().getHeadimg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.head_icon)
                .into(new BitmapImageViewTarget(iv_portrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv_portrait.setImageDrawable(circularBitmapDrawable);
                    }
                });

        tv_nickname.setText(AccountHelper.getUser().getUname());
        tv_region.setText(AddressModel.getAddressValue(AccountHelper.getUser().getProvinceid(), AccountHelper.getUser().getCityid()));
        // Joins non-empty direction names with single spaces. For names A and B the loop builds "A
        // B " and the trailing space is then deleted, giving "A B". With no names the row is left
        // blank.
        StringBuffer directionStr = new StringBuffer();

        for (HttpStruct.Direction direction : mStudent.direction) {
            if (direction.tcate_name != null && !direction.tcate_name.isEmpty()) {
                directionStr = directionStr.append(direction.tcate_name + " ");
            }
        }
        if (directionStr.length() > 0) {
            directionStr.deleteCharAt(directionStr.length() - 1);
        }
        tv_skill.setText(directionStr);
        tv_signature.setText(mStudent.signature);
    }


    @OnClick({R.id.ll_portrait, R.id.ll_sex, R.id.ll_region, R.id.ll_skill, R.id.ll_introduce})
    @Override
    public void onClick(View v) {
        // Dispatches by view id. An id that has no case falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_portrait:
                // Single-image mode with a circular crop. The crop frame is a square as wide as
                // the screen, and the output is 200 by 200 pixels.
                ImagePicker imagePicker = ImagePicker.getInstance();  //参数设置
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                imagePicker.setStyle(CropImageView.Style.CIRCLE);
                imagePicker.setSaveRectangle(true);
                imagePicker.setImageLoader(new GlideUploadImageLoader()); //设置标准的图片加载器
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels;     // 屏幕宽度（像素）
                imagePicker.setFocusWidth(width);   // 裁剪框的宽度。单位像素（圆形自动取最小边长）
                imagePicker.setFocusHeight(width);  // 裁剪框的高度。单位像素（圆形自动取最小边长）
                imagePicker.setOutPutX(200);
                imagePicker.setOutPutY(200);
                //跳转界面
                Intent intent = new Intent(UpdateStudentInfoActivity.this, ImageGridActivity.class);
                // images holds the previous pick, or null on first use. The picker's result
                // returns in onActivityResult under REQUEST_CODE_SELECT.
                intent.putExtra("IMAGES", images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.ll_introduce:
                // inputRange(2, 16) accepts 2 to 16 characters. The entered text is sent by
                // updateOneArgument under the key "signature".
                new MaterialDialog.Builder(this)
                        .title("请输入您的介绍")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .inputRange(2, 16)
                        .positiveText(R.string.submit)
                        .negativeText("取消")
                        .input(R.string.input_hint_signature, R.string.input_default, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                updateOneArgument(input, "signature");
                            }
                        }).show();
                break;
            case R.id.ll_region:
                // The chosen region only reaches tv_region in onActivityResult and is not sent to
                // the server.
                Intent chooseIntent = new Intent(UpdateStudentInfoActivity.this, MeChooseAddress.class);
                startActivityForResult(chooseIntent, Global.ADDRESS_CHOOSE_REQUEST);
                break;
            case R.id.ll_skill:
                // derection is null until getCate succeeds, so until then a tap on this row does
                // nothing.
                if (derection != null) {
                    // Clears the last choice so a dialog closed without a selection cannot
                    // resubmit old ids.
                    derectionInt.clear();
                    sb = new StringBuffer();
                    new MaterialDialog.Builder(this)
                            .title("选择方向")
                            .items(derection)
                            .itemsCallbackMultiChoice(new Integer[]{}, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    boolean allowSelectionChange = true;
                                    // An empty selection is rejected with a toast. The branch
                                    // below still clears sb and derectionInt, so submitting then
                                    // sends nothing.
                                    if (which.length < 1) {
                                        allowSelectionChange = false;
                                    }
                                    if (!allowSelectionChange) {
                                        ToastUtil.showToast("请至少选择一个方向，最多选择四个方向");
                                    }
                                    // Up to four picks are accepted. For picks A and C, sb becomes
                                    // "A C " and derectionInt gets the two matching ids. A fifth
                                    // pick is rejected, and the sb and ids from the last accepted
                                    // state stay.
                                    if (text.length <= 4) {
                                        derectionInt.clear();
                                        sb = new StringBuffer();
                                        for (int i = 0; i < text.length; i++) {
                                            sb.append(text[i] + " ");

                                            for (int j = 0; j < derection.length; j++) {
                                                if (text[i] == derection[j]) {
                                                    // derection was filled in the order of directions,
                                                    // so the matching index j gives the id of the same
                                                    // direction.
                                                    derectionInt.add(directions.get(j).id);
                                                }
                                            }
                                        }
                                    } else {
                                        allowSelectionChange = false;
                                        ToastUtil.showToast("请至少选择一个方向，最多选择四个方向");
                                    }
                                    return allowSelectionChange;
                                }
                            })
                            .positiveText(R.string.submit)
                            .negativeText("取消")
                            .alwaysCallMultiChoiceCallback()
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Submits only when at least one id was collected.
                                    if (derectionInt != null && derectionInt.size() != 0) {
                                        updateDirection();
                                    }
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Sends one user field, named by argument, with the given value. On code 0 the matching view
     * and the cached user field are updated, and the cache is saved. An unknown argument name
     * still saves the cache but changes nothing on screen.
     */
    private void updateOneArgument(final CharSequence input, final String argument) {
        // Replaces the shared dialog field. Cancelling the dialog with the back key leaves the
        // activity through onBackPressed.
        dialog = DialogHelper.getProgressDialog(this, "修改中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        // Skipped while the activity is finishing, since showing a dialog for a finishing activity
        // can fail on Android.
        if (!isFinishing()) {
            dialog.show();
        }
        HttpRequest.EditUserInfo cmd = new HttpRequest.EditUserInfo("" + AccountHelper.getUserId(), input.toString(), argument);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("修改成功");
                    if ("uname".equals(argument)) {
                        tv_nickname.setText(input);
                        AccountHelper.getUser().setUname("" + input);
                    } else if ("signature".equals(argument)) {
                        tv_signature.setText(input);
                        AccountHelper.getUser().setSignature("" + input);
                    } else if ("headimg".equals(argument)) {
                        // Shows the locally picked file, while the cache keeps the server path.
                        // This needs the last pick in images to be non-empty.
                        iv_portrait.setImageURI(Uri.fromFile(new File(images.get(0).path)));
                        AccountHelper.getUser().setHeadimg("" + input);
                    }
                    // Saves the changed user so that later reads of the cached user see the edit.
                    AccountHelper.updateUserCache(AccountHelper.getUser());
                } else {
                    ToastUtil.showToast(response.message);
                }
                // Dismissed after both success and server error. Network failure is dismissed by
                // the error callback below.
                dialog.dismiss();
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("修改失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the collected direction ids as a string array. On success the label shows sb, which
     * keeps its trailing space, and the cached user is left unchanged.
     */
    private void updateDirection() {
        dialog = DialogHelper.getProgressDialog(this, "修改中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
        // Copies the picked ids in selection order, for example two picks give a two-element
        // array.
        String[] direction = derectionInt.toArray(new String[]{});
        HttpRequest.EditUserInfo cmd = new HttpRequest.EditUserInfo("" + AccountHelper.getUserId(), direction);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("修改教学方向成功");
                    tv_skill.setText(sb);
                } else {
                    ToastUtil.showToast(response.message);
                }
                dialog.dismiss();
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("修改失败");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address chooser and the image picker results are handled. The other request
        // codes are ignored.
        if (requestCode == Global.ADDRESS_EDIT_REQUEST) {
            // nothing to do
        } else if (requestCode == Global.ADDRESS_CHOOSE_REQUEST) {
            // Missing extras default to 0 before the address lookup, and only state and city go
            // into the label.
            if (resultCode == Global.ADDRESS_CHOOSE_RESULT && data != null) {
                int state = data.getIntExtra("state", 0);
                int city = data.getIntExtra("city", 0);
                int area = data.getIntExtra("area", 0);
                tv_region.setText(AddressModel.getAddressValue(state, city));
            }
        } else if (requestCode == -100) {
            // nothing to do
        } else if (requestCode == UpdateStudentInfoActivity.REQUEST_CODE_SELECT) {
            if (data != null) {
                // A missing item list, as after a cancelled pick, returns before any dialog is
                // shown.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null) {
                    return;
                }
                dialog = DialogHelper.getProgressDialog(this, "图片上传中...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackPressed();
                    }
                });
                if (!isFinishing()) {
                    dialog.show();
                }
                // Starts the upload chain. This dialog is dismissed by a callback in gainToken or
                // update.
                gainToken();
            }
        }
    }

    /**
     * Reuses a non-empty token stored under "token" in BaseApplication as it is. Only when none is
     * stored does it request one, signed with the MD5 of a prefix, the current time in seconds and
     * a fixed string. It then stores that token and starts the upload.
     */
    public void gainToken() {
        String token = BaseApplication.get("token", "");
        if ("".equals(token)) {
            // Time in seconds: 1500000000123 ms gives 1500000000. This value is sent in the
            // request and is also part of the signed text.
            Long time = System.currentTimeMillis() / 1000;
            String sign = "YK" + time + (new StringBuffer().append("YOUR_SIGN_SALT").toString());
            String signMD5 = StringUtil.makeMd5(sign);
            HttpRequest.GetAccessToken tokencmd = new HttpRequest.GetAccessToken("" + time, signMD5);
            HttpNetwork.getInstance().request(tokencmd, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // The token is stored before update runs, because update reads it back
                        // from BaseApplication.
                        BaseApplication.set("token", response.data);
                        update();
                    } else {
                        ToastUtil.showToast(response.message);
                        dialog.dismiss();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String errorMsg) {
                    ToastUtil.showToast("修改失败");
                    dialog.dismiss();
                }
            });

        } else {
            update();
        }
    }


    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Set from the picker result. update and updateOneArgument read its first item, so it must be
     * non-empty once the upload starts.
     */
    ArrayList<ImageItem> images = null;     //选中的图片集合
    List<String> uploadImageUrls;     //服务器返回的图片集合
    /**
     * Shared progress dialog. Each step assigns a new one, so only the latest can still be
     * dismissed through this field.
     */
    private ProgressDialog dialog;

    private String headimgUrl;      //除去服务器地址后的头像图片地址

    /**
     * Posts the first picked image as multipart, together with num 1, type 3 and the stored token.
     * The response data is a JSON list of path strings.
     */
    public void update() {
        PostRequest<HttpResponsePacket> request = OkGo.<HttpResponsePacket>post("https://api.sample-school.example/home/Public/upload").tag(this).isMultipart(true);
        request
                .params("headimg", new File(images.get(0).path))  //单张图片上传
                .params("num", "1")
                .params("type", "3")
                .params("accesstoken", BaseApplication.get("token", ""));
        request.execute(new JsonCallback<HttpResponsePacket>(HttpResponsePacket.class) {
            @Override
            public void onSuccess(Response<HttpResponsePacket> response) {
                Gson gson = new Gson();
                // Parses the data string as a JSON array of strings. For example, a one-element
                // array gives a single path.
                uploadImageUrls = gson.fromJson(response.body().data, new TypeToken<List<String>>() {
                }.getType());
                if (uploadImageUrls.size() != 0) {
                    headimgUrl = uploadImageUrls.get(0);    //服务器返回图片链接
                    // The upload dialog is closed first, because updateOneArgument then opens its
                    // own dialog in the same field.
                    dialog.dismiss();
                    /**
                     * 图片上传成功后修改服务器用户头像
                     */
                    updateOneArgument(headimgUrl, "headimg");

                } else {
                    ToastUtil.showToast("修改失败");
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

            // On failure the toast shows and the dialog closes, and no field update follows.
            @Override
            public void onError(Response<HttpResponsePacket> response) {
                super.onError(response);
                ToastUtil.showToast("修改失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * Every way out of the activity returns code 109 with the current skill label under "skill",
     * so the caller receives the directions as shown.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("skill", tv_skill.getText().toString());
        setResult(109, intent);
        super.finish();
    }

    /**
     * Catalogue from getCate. derection holds its names at the same indexes, so an index into one
     * is valid in the other.
     */
    private List<HttpStruct.Direction> directions = new ArrayList<>();
    private String[] derection;
    /**
     * Ids of the directions picked in the open dialog, sent by updateDirection.
     */
    private List<String> derectionInt = new ArrayList<>();
    /**
     * Space-joined names of those picks, shown in tv_skill after a successful save.
     */
    private StringBuffer sb;

    /**
     * Loads the direction catalogue. Only on code 0 are directions and derection replaced. On any
     * other code a toast shows and both keep their previous values.
     */
    public void getCate() {
        HttpRequest.GetCate cmd = new HttpRequest.GetCate();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    directions = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Direction>>() {
                    }.getType());
                    derection = new String[directions.size()];

                    for (int i = 0; i < directions.size(); i++) {
                        derection[i] = directions.get(i).tcate_name;
                    }
                } else {
                    ToastUtil.showToast("网络错误");
                }
            }
        });
    }


}
