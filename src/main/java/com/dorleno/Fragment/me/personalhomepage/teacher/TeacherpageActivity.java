/*
 * Shows one teacher's home page. The teacher passed in the launching intent supplies the id, and a
 * teacher-info request then fills the header with the name, its pinyin, the signature, the fan
 * count, the direction labels and the head image. After that it builds the tabbed pager from the
 * refreshed teacher. Clicks toggle a full-screen intro overlay, open the info editor, or share the
 * page through MobLink, whose per-teacher mobID is cached in a map, and MobLink scene data can
 * swap the id and reload. The back buttons and the back key return result 101 carrying the
 * teacher's follow state.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.Fragment.me.UpdateTeacherInfoActivity;
import com.dorleno.R;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import okhttp3.Call;

public class TeacherpageActivity extends ShareableActivity implements View.OnClickListener, ImageWatcher.OnPictureLongPressListener {

    private TeacherPagerAdapter adapter;

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_fansnum)
    TextView mTvFansnum;
    @Bind(R.id.tb_teacher)
    TabLayout mTbTeacher;//导航栏控件
    @Bind(R.id.vp_teacher)
    ViewPager mVpTeacher;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;
    @Bind(R.id.iv_teacher_homepage_pic)
    ImageView iv_teacher_homepage_pic;

    public static final int MYSELF_VIEW = 0;
    public static final int OTHER_VIEW = 1;

    /**
     * Checked together with the teacher id by isLoadSuccess before the pager is built; getData
     * sets it right after handing the request to the network layer, not inside the callback.
     */
    private boolean mIsLoadSuccess = false;
    @Bind(R.id.fragmet_homepage_init)
    RelativeLayout fragmet_homepage_init;
    @Bind(R.id.iv_homepage_launch)
    ImageView iv_homepage_launch;
    @Bind(R.id.iv_pull)
    ImageView iv_pull;
    @Bind(R.id.iv_teacherpage_edit)
    ImageView iv_teacherpage_edit;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.tv_teacher_englishname)
    TextView tv_teacher_englishname;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.tv_label)
    TextView tv_label;
    /**
     * Starts as the intent's teacher and is replaced by the server's copy on a successful
     * response; the edit, back and share actions all read whichever value it currently holds.
     */
    private HttpStruct.Teacher mTeacher;

    /**
     * Stores the teacher under the extra key "teacher", which initView reads back with
     * getSerializableExtra and casts, so the teacher must arrive as that serializable type.
     */
    public static void actionStart(Context contex, HttpStruct.Teacher item) {
        Intent intent = new Intent(contex, TeacherpageActivity.class);
        intent.putExtra("teacher", item);
        contex.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teacherpage_new;
    }

    /**
     * mobIdCache is created here, so sharing depends on initView having run. The teacher id must
     * be a decimal string, because Integer.valueOf throws otherwise. The edit icon appears only
     * when that id equals the signed-in user id turned into a string; for example, user 42 sees it
     * on teacher "42" and on no other teacher.
     */
    @Override
    protected void initView() {
        mobIdCache = new HashMap<>();
        mTeacher = (HttpStruct.Teacher) this.getIntent().getSerializableExtra("teacher");//从老师页传递过来的数据

        teachetId = Integer.valueOf(mTeacher.id);
        if (mTeacher.id.equals(AccountHelper.getUserId() + "")) {
            iv_teacherpage_edit.setVisibility(View.VISIBLE);
        } else {
            iv_teacherpage_edit.setVisibility(View.GONE);
        }
        getData(AccountHelper.getUserId(), teachetId + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * True only when getData has set the flag and the teacher has a positive numeric id, so a
     * teacher with id "0" never gets a pager.
     */
    private boolean isLoadSuccess() {
        return mIsLoadSuccess && mTeacher != null &&
                Integer.valueOf(mTeacher.id) > 0;
    }

    /**
     * 数据到ViewPager
     */
    private void injectDataToViewPager() {
        // The adapter gets the refreshed teacher, and page 1 (the second tab) is selected before
        // setupWithViewPager links the tab row, so the tab row opens on that page.
        if (isLoadSuccess()) {
            adapter = new TeacherPagerAdapter(getSupportFragmentManager(),
                    mTeacher);//把数据传到适配器中去
            mVpTeacher.setAdapter(adapter);
            mVpTeacher.setCurrentItem(1);//设置默认选中页
            mTbTeacher.setupWithViewPager(mVpTeacher);//把vp和tb关联，实现联动效果
            mVpTeacher.setOffscreenPageLimit(0);
            one = mTbTeacher.getTabAt(0);
            two = mTbTeacher.getTabAt(1);
            three = mTbTeacher.getTabAt(2);
            four = mTbTeacher.getTabAt(3);
        }
    }

    /**
     * Requests info on the given teacher id for viewer uid. On the success code, the response body
     * replaces mTeacher, the header views are filled and the pager is built. Any other code only
     * toasts the server message, and a network error toasts a fixed failure text, leaving the
     * screen unchanged.
     */
    public void getData(Long uid, String teacherid) {
        HttpRequest.GetTeacherInfo cmd = new HttpRequest.GetTeacherInfo(uid, teacherid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {

                    Type listType = new TypeToken<HttpStruct.Teacher>() {
                    }.getType();
                    mTeacher = response.getData(listType);
                    tv_teacher_name.setText(mTeacher.uname);
                    tv_teacher_englishname.setText(getPinYin(mTeacher.uname));
                    // An empty signature is replaced by a default invitation to study together; a
                    // null signature is passed through unchanged.
                    tv_des.setText("".equals(mTeacher.signature) ? "跟我一起学习吧!" : mTeacher.signature);
                    // Any exception thrown in this block is caught and ignored, leaving the fan
                    // count and labels as they were.
                    try {
                        mTvFansnum.setText(mTeacher.collectnum);
                        StringBuffer sb = new StringBuffer();
                        for (HttpStruct.Direction direction : mTeacher.direction) {
                            if (direction.tcate_name != null && !direction.tcate_name.isEmpty())
                                sb = sb.append(direction.tcate_name + "·");
                        }
                        // Each non-empty direction name is followed by a separator dot, so the
                        // last character is dropped. Directions A and B give "A·B·" and then
                        // "A·B"; no usable directions leave an empty label.
                        if (sb.length() > 0)
                            sb.deleteCharAt(sb.length() - 1);
                        tv_label.setText(sb);
                    } catch (Exception e) {

                    }

                    // The same head image goes to the intro overlay and to the header picture;
                    // only the overlay shows a placeholder while it loads.
                    Glide.with(TeacherpageActivity.this)
                            .load("http://api.teacherhub.example" + mTeacher.headimg)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.background_teacher_homepage_launch)
                            .into(iv_homepage_launch);
                    Glide.with(TeacherpageActivity.this)
                            .load("http://api.teacherhub.example" + mTeacher.headimg)
                            .asBitmap()
                            .centerCrop()
                            .into(iv_teacher_homepage_pic);
                    injectDataToViewPager();//数据到viewpager里
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                Toast.makeText(TeacherpageActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
        mIsLoadSuccess = true;
    }

    @OnClick({R.id.img_back, R.id.img_share1, R.id.iv_teacher_homepage_pic,
            R.id.img_launch_back, R.id.img_launch_share, R.id.iv_pull, R.id.iv_teacherpage_edit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_teacherpage_edit:
                Intent intent = new Intent(this, UpdateTeacherInfoActivity.class);
                intent.putExtra("teacher", mTeacher);
                // Request code 109 opens the editor with the current teacher; onActivityResult
                // acts when result code 109 comes back.
                startActivityForResult(intent, 109);
                break;
            case R.id.img_back:
                Intent i = new Intent();
                // Returns the teacher's follow flag to the caller under "is_follow" with result
                // 101, the same as the overlay back button and the back key do.
                i.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, i);
                finish();
                break;
            case R.id.img_share1:
                if (mTeacher != null) {
                    getMobIDToShare(mTeacher);
                }
                break;
            case R.id.iv_teacher_homepage_pic:
                //隐藏老师首页
                iv_teacher_homepage_pic.setClickable(false);
                iv_pull.setClickable(true);
                fragmet_homepage_init.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popshow_anim));//显示动画效果
                fragmet_homepage_init.setVisibility(View.VISIBLE);
                break;
            case R.id.img_launch_back:
                Intent in = new Intent();
                in.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, in);
                finish();
                break;
            case R.id.img_launch_share:
                if (mTeacher != null) {
                    getMobIDToShare(mTeacher);
                }
                break;
            case R.id.iv_pull:
                iv_pull.setClickable(false);
                iv_teacher_homepage_pic.setClickable(true);
                fragmet_homepage_init.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pophidden_anim));//隐藏动画效果
                fragmet_homepage_init.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the share link from the teacher id and adds the mobID only when one is set. It then
     * downloads the head image, and the share dialog opens only after the bitmap is saved to a
     * temp file; a failed download or save just shows a toast.
     */
    private void share(HttpStruct.Teacher teacherInfo) {
        String url = "http://wx.teacherhub.example/homepage.aspx?id=" + teacherInfo.id;
        if (!TextUtils.isEmpty(mobID)) {
            url = url + "&mobid=" + mobID;
        }
        final String title = teacherInfo.uname;
        final String content = teacherInfo.signature;
        final String imgpath = "http://api.teacherhub.example" + teacherInfo.headimg;
        final String finalUrl = url;
        OkHttpUtils.get()
                .url(imgpath)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("分享失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        String file = FileUtil.getTmpFile();
                        boolean suc = ImageUtil.saveBitmap(response, file);
                        if (suc)
                            Share.showShare(TeacherpageActivity.this,
                                    title,
                                    content,
                                    finalUrl,
                                    file,
                                    "0",
                                    "99");
                        else {
                            ToastUtil.showToast("分享失败，请检查网络");
                        }
                    }
                });

    }

    private String mobID;

    /**
     * Maps a teacher id to the mobID MobLink returned for it, so repeat shares of the same teacher
     * can skip the MobLink request.
     */
    private HashMap<Integer, String> mobIdCache;

    /**
     * MobLink获取MobId后分享
     */
    private void getMobIDToShare(HttpStruct.Teacher teacher) {
        Log.i(TAG, "getMobIDToShare: " + teacher.id);

        // A cached entry is used only when it is non-empty; otherwise MobLink is asked again with
        // the teacher id as the scene parameter.
        if (mobIdCache.containsKey(teachetId)) {
            // 从cache中取出
            mobID = String.valueOf(mobIdCache.get(teachetId));
            if (!TextUtils.isEmpty(mobID)) {
                share(teacher);
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("teacherId", teachetId);
        //获取moblink，参数1是传入的参数，参数2是在mob配置页面里配置的实际地址，参数3是在mob配置页面里配置的scene id
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                // 返回的params中带有mobid即为成功
                if (params != null && params.containsKey("mobID")) {

                    // Success is recognised only by a mobID key in the returned map. Either way
                    // share runs afterwards, using whatever value mobID now holds.
                    mobID = String.valueOf(params.get("mobID"));
                    // 将拿到的唯一id保存起来
                    mobIdCache.put(teachetId, mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(TeacherpageActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(teacher);
            }

            @Override
            public void onError(Throwable t) {
                if (t != null) {
                    Toast.makeText(TeacherpageActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // 获取失败时不带唯一id分享
                share(teacher);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back key press finishes with result 101. Any other key, or a
        // repeat, returns false without calling the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event
                .getRepeatCount() == 0)) {
            Intent i = new Intent();
            i.putExtra("is_follow", mTeacher.is_collect);
            setResult(101, i);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Numeric teacher id, set from the intent in initView and overwritten by scene data; it keys
     * the mobID cache and the info request.
     */
    private int teachetId;

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
        ToastUtil.showToast("保存图片");
    }

    /**
     * Handles MobLink scene restore. The returned params are logged, then a "videoID" value, or
     * failing that a "teacherID" value, is parsed as an integer into teachetId, and the page
     * reloads for it. A missing params map or an empty value leaves everything as is, while a
     * non-numeric value makes parseInt throw.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);

        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");

        if (params != null)
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }


        String result = null;
        if (params != null) {
            if (params.containsKey("videoID")) {
                result = String.valueOf(params.get("videoID"));
            } else if (params.containsKey("teacherID")) {
                result = String.valueOf(params.get("teacherID"));
            }
        }

        if (!TextUtils.isEmpty(result)) {
            teachetId = Integer.parseInt(String.valueOf(result));
            Log.i(TAG, "onReturnSceneData: " + teachetId);
            getData(AccountHelper.getUserId(), teachetId + "");
        }
    }

    /**
     * Shared buffer for getPinYin, which clears it at the start of each call; the returned String
     * is a separate copy, so later calls don't change earlier results.
     */
    public static StringBuffer sb = new StringBuffer();

    /**
     * Turns each char above 128 into its first lowercase, toneless pinyin reading and copies every
     * other char as it is. If a lookup throws, that char is skipped. For example, "王A" gives
     * "wangA". The name passed in must be non-null.
     */
    public static String getPinYin(String chines) {
        sb.setLength(0);// 清空sb
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 设置拼音的大小写格式
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 设置拼音是否包含声调（二声，三生等等）
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) { // 是汉字
                try {
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0]); // 把汉字转化为拼音
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(nameChar[i]);// 不是汉字不用转换
            }
        }
        return sb.toString();
    }

    /**
     * Acts on the result code alone, whatever the request code was. On 109, a non-empty "skill"
     * extra replaces the label, and both head images reload from the signed-in user's current head
     * image rather than from mTeacher. The returned intent must carry "skill", since it is read
     * without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 109:
                String skill = data.getStringExtra("skill");
                if (!skill.isEmpty())
                    tv_label.setText(skill);
                Glide.with(getApplicationContext())
                        .load("http://api.teacherhub.example" + AccountHelper.getUser().getHeadimg())
                        .asBitmap()
                        .centerCrop()
                        .into(iv_homepage_launch);
                Glide.with(getApplicationContext())
                        .load("http://api.teacherhub.example" + AccountHelper.getUser().getHeadimg())
                        .asBitmap()
                        .centerCrop()
                        .into(iv_teacher_homepage_pic);

                break;
        }
    }
}
