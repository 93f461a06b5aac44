/*
 * Shows a teacher's profile page. initView reads the Teacher that actionStart put in the intent,
 * shows the edit button only when its id matches the logged-in user, and starts getData. The
 * success callback of getData fills the header views, loads the head image twice and only then
 * attaches the four-tab pager built from the fetched Teacher. Sharing goes through
 * getMobIDToShare, which takes a cached or newly requested MobLink id before share builds the
 * link. onReturnSceneData reruns getData for an id carried by a restored scene, and every back
 * path returns the follow flag with result code 101.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.me.UpdateUserInfoActivity;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.Baseinfo;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class TeacherPageActivity extends ShareableActivity implements View.OnClickListener, ImageWatcher.OnPictureLongPressListener {

    public static final int MYSELF_VIEW = 0;
    public static final int OTHER_VIEW = 1;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_fansnum)
    TextView mTvFansnum;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_teacher)
    ViewPager mVpTeacher;
    @BindView(R.id.iv_teacher_homepage_pic)
    ImageView iv_teacher_homepage_pic;

    @BindView(R.id.fragmet_homepage_init)
    RelativeLayout fragmet_homepage_init;
    @BindView(R.id.iv_homepage_launch)
    ImageView iv_homepage_launch;
    @BindView(R.id.iv_pull)
    ImageView iv_pull;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_englishname)
    TextView tv_teacher_englishname;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_label)
    TextView tv_label;

    @BindView(R.id.iv_teacherpage_edit)
    ImageView iv_teacherpage_edit;

    /**
     * Read only through isLoadSuccess, which gates injectDataToViewPager; getData sets it to true
     * right after handing the request off.
     */
    private boolean mIsLoadSuccess = false;
    /**
     * Starts as the intent extra and is replaced by the parsed response in getData; onClick and
     * onKeyDown read is_collect from it, so it must be non-null by then.
     */
    private HttpStruct.Teacher mTeacher;
    /**
     * Derived from mTeacher.id in initView and overwritten by onReturnSceneData; used as the
     * request id, the MobLink parameter and the mobIdCache key.
     */
    private int teacherId;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;

    /**
     * 打开老师主页
     *
     * @param context 上下文
     * @param teacher 老师
     */
    public static void actionStart(Context context, HttpStruct.Teacher teacher) {
        // initView reads the teacher back under the same "teacher" key with getSerializableExtra.
        Intent intent = new Intent(context, TeacherPageActivity.class);
        intent.putExtra("teacher", teacher);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Created before the first share click, because getMobIDToShare reads the cache without a
        // null check.
        mobIdCache = new HashMap<>();
        mTeacher = (HttpStruct.Teacher) getIntent().getSerializableExtra("teacher");
        // Integer.valueOf throws NumberFormatException unless mTeacher.id is a numeric string, so
        // callers must pass a teacher with a numeric id.
        teacherId = Integer.valueOf(mTeacher.id);
        //如果是自己的话，显示编辑按钮
        if (mTeacher.id.equals(AccountHelper.getUserId() + "")) {
            iv_teacherpage_edit.setVisibility(View.VISIBLE);
        } else {
            iv_teacherpage_edit.setVisibility(View.GONE);
        }
        getData(AccountHelper.getUserId(), teacherId + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teacherpage_new;
    }

    /**
     * True only when the flag is set, a teacher exists and its id parses above zero; for example,
     * id "0" keeps the pager empty.
     */
    private boolean isLoadSuccess() {//load success and id > 0
        if (mIsLoadSuccess && mTeacher != null && Integer.valueOf(mTeacher.id) > 0){
            return true;
        }
        return false;
    }

    private TeacherPagerAdapter adapter;

    //给ViewPager绑定Adapter
    private void injectDataToViewPager() {
        if (!isLoadSuccess()) {//the Data isn't available
            return;
        }
        // Built from the mTeacher replaced by the response, so every tab fragment receives the
        // full record rather than the intent extra. Each successful load creates a new adapter.
        adapter = new TeacherPagerAdapter(getSupportFragmentManager(), mTeacher);
        mVpTeacher.setAdapter(adapter);

        // Called after setAdapter so the tab strip can take its titles from the adapter.
        mTabLayout.setViewPager(mVpTeacher);

        mVpTeacher.setOffscreenPageLimit(0);
    }

    public void getData(Long user_id,String tecid) {
        HttpRequest.GetTeacherInfo mGetTeacherInfo = new HttpRequest.GetTeacherInfo(user_id, tecid);
        HttpNetwork.getInstance().request(mGetTeacherInfo, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    // The anonymous TypeToken subclass captures HttpStruct.Teacher as a Type for
                    // the Gson-based getData call.
                    Type type = new TypeToken<HttpStruct.Teacher>() {
                    }.getType();
                    mTeacher = response.getData(type);
                    tv_teacher_name.setText(mTeacher.uname);
                    tv_teacher_englishname.setText(getPinYin(mTeacher.uname));
                    // An empty signature is replaced by a default invitation text.
                    tv_des.setText("".equals(mTeacher.signature) ? "跟我一起学习吧!" : mTeacher.signature);
                    // Any exception here, such as a null direction list, is swallowed; the fan
                    // count or label then keep their earlier text.
                    try {
                        mTvFansnum.setText(mTeacher.collectnum);
                        StringBuffer sb = new StringBuffer();
                        for (HttpStruct.Direction direction : mTeacher.direction) {
                            if (direction.tcate_name != null && !direction.tcate_name.isEmpty()) {
                                // Each non-empty category name is followed by "·"; names "A" and
                                // "B" give "A·B·", and the trailing separator is removed below to
                                // give "A·B".
                                sb.append(direction.tcate_name + "·");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        tv_label.setText(sb);
                    } catch (Exception e) {
                        //这里都是textview的set,可能由于null导致崩溃,还不如不做处理
                    }
                    // The same head image goes into the launch overlay, with a placeholder while
                    // it loads, and into the header picture, without one.
                    Glide.with(TeacherPageActivity.this).load(App.IMG_HOST + mTeacher.headimg)
                            .centerCrop()
                            .placeholder(R.mipmap.background_teacher_homepage_launch)
                            .into(iv_homepage_launch);
                    Glide.with(TeacherPageActivity.this).load(App.IMG_HOST + mTeacher.headimg)
                            .centerCrop()
                            .into(iv_teacher_homepage_pic);
                    // The pager is attached only here, after the data has arrived.
                    injectDataToViewPager();
                } else {
                    // A non-success code shows the server message and leaves the pager empty.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                Toast.makeText(TeacherPageActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs as soon as the request is handed off, before either callback fires.
        mIsLoadSuccess = true;
    }


    /**
     * Seven views route here; the two back buttons and the two share buttons behave the same as
     * each other.
     */
    @OnClick({R.id.img_back, R.id.img_share1, R.id.iv_teacherpage_edit, R.id.iv_pull, R.id.img_launch_back, R.id.img_launch_share, R.id.iv_teacher_homepage_pic})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                intent = new Intent();
                // Hands the follow state back to the caller under result code 101, matching
                // onKeyDown.
                intent.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, intent);
                finish();
                break;
            case R.id.img_launch_back:
                intent = new Intent();
                intent.putExtra("is_follow", mTeacher.is_collect);
                setResult(101, intent);
                finish();
                break;
            case R.id.img_launch_share:
                // Guards against a null mTeacher before sharing.
                if(mTeacher!=null){
                    getMobIDToShare(mTeacher);
                }
                break;
            case R.id.img_share1:
                if(mTeacher!=null){
                    getMobIDToShare(mTeacher);
                }
                break;
            case R.id.iv_teacherpage_edit:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("userInfo", mTeacher);
                // The edit screen's reply is handled in onActivityResult.
                startActivityForResult(intent, 109);
                break;
            case R.id.iv_pull:
                // Each toggle disables itself and enables the other: pull hides the overlay, and
                // tapping the header picture shows it again.
                iv_pull.setClickable(false);
                iv_teacher_homepage_pic.setClickable(true);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.pophidden_anim);
                fragmet_homepage_init.startAnimation(anim);
                fragmet_homepage_init.setVisibility(View.GONE);
                break;
            case R.id.iv_teacher_homepage_pic:
                iv_teacher_homepage_pic.setClickable(false);
                iv_pull.setClickable(true);
                Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.popshow_anim);
                fragmet_homepage_init.startAnimation(anim1);
                fragmet_homepage_init.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 分享操作
     */
    private void share(final HttpStruct.Teacher mTeacher) {
        // The mobid parameter is appended only when mobID holds a non-empty value.
        String url = "http://wx.teacherhome.example/homepage.aspx?id=" + mTeacher.id;
        if (!TextUtils.isEmpty(mobID)) {
            url += "&mobid=" + mobID;
        }
        Share.showShare(TeacherPageActivity.this, mTeacher.uname, mTeacher.signature, url,
                App.IMG_HOST + mTeacher.headimg, "0", "99");
    }

    /**
     * Last MobLink id obtained; getMobIDToShare writes it and share reads it.
     */
    private String mobID;
    /**
     * Written with the Integer teacherId as key inside the MobLink callback.
     */
    private HashMap<Integer, String> mobIdCache;

    // 获取mobID后再分享
    private void getMobIDToShare(final HttpStruct.Teacher mTeacher) {
        Log.i(TAG, "getMobIDToShare: " + mTeacher.id);
        // A cached non-empty id shares at once, with no MobLink request.
        if (mobIdCache.containsKey(mTeacher.id)) {//已经存在的id
            mobID = String.valueOf(mobIdCache.get(mTeacher.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(mTeacher);//有mobID后分享
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        // The teacherId sent here is what onReturnSceneData reads back when a scene is restored.
        params.put("teacherId", teacherId);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> result) {
                if (result != null && result.containsKey("mobID")) {
                    mobID = String.valueOf(result.get("mobID"));
                    // Cached under teacherId.
                    mobIdCache.put(teacherId, mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    // Share still runs after this; the link then carries whatever mobID already
                    // holds, or no mobid if it is empty.
                    Toast.makeText(TeacherPageActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(mTeacher);//有mobID后分享
            }

            // 请求SDK服务器时出错
            @Override
            public void onError(Throwable t) {
                if (t != null) {
                    Toast.makeText(TeacherPageActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // A failed request still shares, falling back the same way as a missing id.
                share(mTeacher);//没有mobID后分享
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled; repeats from a held key fall through and return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) // 监控/拦截/屏蔽返回键
        {
            Intent intent = new Intent();
            intent.putExtra("is_follow", mTeacher.is_collect);
            setResult(101, intent);
            finish();
            return true;
        }
        return false;

    }

    @Override
    public void onPictureLongPress(ImageView v, String pictureUrl, int pos) {
        // Long press only shows a toast; no image is saved here.
        ToastUtil.showToast("保存图片");
    }

    @Override
    public void onReturnSceneData(HashMap<String, Object> data) {
        // Called when MobLink restores a scene. videoID wins over teacherId, and the value must
        // parse as an int or parseInt throws. mTeacher keeps its old value until the new response
        // arrives.
        super.onReturnSceneData(data);

        //处理分享参数
        HashMap<String, Object> params = (HashMap<String, Object>) data.get("params");
        // Missing params leave the page unchanged.
        if (params != null) {
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            String vid = null;
            if (params.containsKey("videoID")) {
                vid = String.valueOf(params.get("videoID"));
            } else if (params.containsKey("teacherId")) {
                vid = String.valueOf(params.get("teacherId"));
            }
            if (!TextUtils.isEmpty(vid)) {
                // teacherId is updated before getData, so later shares and cache writes use the
                // restored id.
                teacherId = Integer.parseInt(String.valueOf(vid));
                Log.i(TAG, "onReturnSceneData: " + teacherId);
                getData(AccountHelper.getUserId(),teacherId + "");
            }
        }
    }


    /**
     * Shared static buffer reused by every getPinYin call; it is cleared at the start of each call
     * and the returned String is built from it.
     */
    public static StringBuffer sb = new StringBuffer();

    /**
     * 汉字转拼音
     */
    public static String getPinYin(String src) {
        sb.setLength(0);
        char[] chars = src.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        // 设置大小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);

        //设置音调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < chars.length; i++) {
            // Characters above 128 go through pinyin lookup and take the first reading, lowercase
            // without tone; for example "王a" gives "wanga". A lookup that throws prints the error
            // and drops that character.
            if (chars[i] > 128) {
                try {
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(chars[i], format)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sb.append(chars[i]);
            }
        }
        return sb.toString();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two branches: a result code of 109 applies the edit changes, and RESULT_OK refreshes the
        // name and signature.
        if (resultCode != RESULT_OK) {
            if (resultCode == 109) {
                // The edit screen returns the new skill text under "skill"; an empty value keeps
                // the current label.
                String des = data.getStringExtra("skill");
                if (!des.isEmpty()) {
                    tv_label.setText(des);
                }
                //修改了头像
                Glide.with(getApplicationContext()).load(App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg())
                        .centerCrop()
                        .into(iv_homepage_launch);
                Glide.with(getApplicationContext()).load(App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg())
                        .centerCrop()
                        .into(iv_teacher_homepage_pic);
            }
        } else {
            // Name, pinyin and signature come from the stored account info, with the same
            // empty-signature default as getData.
            Baseinfo mBaseinfo = AccountHelper.getUserBaseInfo().getBaseinfo();
            tv_teacher_name.setText(mBaseinfo.getUname());
            tv_teacher_englishname.setText(getPinYin(mBaseinfo.getUname()));
            tv_des.setText("".equals(mBaseinfo.getSignature()) ? "跟我一起学习吧!" : mBaseinfo.getSignature());
        }
    }
}
