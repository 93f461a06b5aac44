/*
 * Shows a paged list of lessons filtered by two rows of radio buttons built from a category tree
 * fetched from the server. initView sets the title from the "coursesortid" extra, calls initCate
 * and initAdapter. initCate puts an id "0" entry at the front and a sid "0" sub-entry at the front
 * of every category, then hands the list to addview, which builds the buttons and requests page 0.
 * Category clicks, second-level clicks and the adapter's load-more callback all call getBaseData.
 * The fields mTopCateid, mSecondCateid and mpage carry the current filter and the next page
 * between these calls, and adapter must exist by the time the category response is handled.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's load-more listener, so the adapter calls onLoadMoreRequested when the
 * list reaches its end.
 */
public class BaseCourseActivity extends BaseBackActivity implements
        BaseQuickAdapter.RequestLoadMoreListener{
    @Override
    protected int getContentView() {
        return R.layout.activity_base_course;
    }

    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.cate_group)
    RadioGroup cate_group;
    @BindView(R.id.learning_stage_group)
    RadioGroup learning_stage_group;
    @BindView(R.id.hsv_cate)
    HorizontalScrollView hsv_cate;
    @BindView(R.id.hsv_learning_stage)
    HorizontalScrollView hsv_learning_stage;

    private PublicLessonAdapter adapter;
    /**
     * Category tree as returned by the server plus the injected "0" entries; the click handlers
     * set it to null.
     */
    private List<HttpStruct.BaseCate> mDatas;
    private String mSortid;
    /**
     * Ids read from the tags of the checked buttons; "0" means the injected entry, so no filter at
     * that level.
     */
    private String mTopCateid;
    private String mSecondCateid;
    private Context mContext;
    /**
     * Next page index to request: reset to 0 on every filter change and incremented after each
     * successful lesson response.
     */
    private int mpage=0;

    /**
     * The sortid is read in initView, where only "1" and "2" pick a title.
     */
    public static void actionStart(Context context,String sortid){
        Intent intent = new Intent(context,BaseCourseActivity.class);
        intent.putExtra("coursesortid",sortid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("");
        mSortid =  getIntent().getStringExtra("coursesortid");
        // Any other sortid leaves the title text as it was after setTopTitle.
        if (mSortid.equals("1")) {
            mTv_title.setText("基础");
        } else if(mSortid.equals("2")){
            mTv_title.setText("中小学");
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initCate();
        initAdapter();
    }

    private void initAdapter(){
        // Starts with the still-empty lessons list; getBaseData later assigns a new list to that
        // field, so the adapter only sees new rows through setNewData and addData.
        adapter = new PublicLessonAdapter(lessons);
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Binds load-more to the recycler view, so scrolling to the bottom calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // mpage already points one past the last page loaded, so this asks for the next page with
        // the current filters.
        getBaseData("1", mTopCateid, "0",mSecondCateid,mpage);
    }


    private void initCate() {
        HttpRequest.GetBasisCate request = new HttpRequest.GetBasisCate();
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, final HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {

                    // The TypeToken keeps the generic element type so the response parses into a
                    // List of BaseCate.
                    Type listType = new TypeToken<List<HttpStruct.BaseCate>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    //首页返回数据,自己在按需求组合数据
                    HttpStruct.BaseCate basecate = new HttpStruct.BaseCate();
                    basecate.id="0";
                    basecate.tcate_name="全部";
                    basecate.secondcate = new ArrayList<>();
                    // The synthetic first entry has an empty secondcate, so the loop below gives
                    // it exactly one sub-entry.
                    mDatas.add(0,basecate);
                    // Every top entry, the synthetic one included, gets a sid "0" sub-entry at
                    // index 0; each returned secondcate is expected to be non-null. Example: a
                    // reply [A with x, y] becomes [全部 with 全部; A with 全部, x, y].
                    for (HttpStruct.BaseCate b : mDatas) {
                        HttpStruct.SecondSort s = new HttpStruct.SecondSort();
                        s.sid="0";
                        s.scate_name="全部";
                        b.secondcate.add(0, s);
                    }
                    addview(mDatas);
                } else {
                    // On a failure code no buttons are built and no lessons are requested.
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }
    private List<HttpStruct.Lesson> lessons = new ArrayList<>();
    /**
     * Page 0 replaces the adapter's rows and later pages append them; a page with fewer than 10
     * items ends paging.
     */
    public void getBaseData(String db_type,String topcate, String learningStage , String secondCateid, final int page) {
        HttpRequest.GetLessonType request = new HttpRequest.GetLessonType(db_type,topcate,learningStage,secondCateid,page+"");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0){
                            Gson gson = new Gson();
                            lessons = gson.fromJson(response.data,new TypeToken<List<HttpStruct.Lesson>>(){}.getType());
                            // A null or empty page shows the empty view and stops load-more; an
                            // empty non-null list then also passes through the next branch.
                            if (lessons == null||lessons.size()==0){
                                adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                            // Fewer than 10 items marks the last page. Example: 7 items on page 0
                            // go in through setNewData, mpage is set to 0, then the increment
                            // below makes it 1.
                            if (lessons!=null&&lessons.size() < 10) {
                                if(page==0){
                                    adapter.setNewData(lessons);
                                    mpage=0;
                                }else{
                                    adapter.addData(lessons);
                                }
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            } else {
                                if(page==0){
                                    adapter.setNewData(lessons);
                                    adapter.loadMoreComplete();
                                }else if(lessons!=null&&lessons.size()!=0){
                                    adapter.addData(lessons);
                                    adapter.loadMoreComplete();
                                }
                            }
                            // Runs after every successful response. Example: 10 items on page 0
                            // make mpage 1, so the next load-more asks for page 1.
                            mpage++;
                        }else{
                            // mpage is not advanced on a failure code, so a retried load-more asks
                            // for the same page again.
                            adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                            adapter.loadMoreFail();
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String error) {
                        // On a network error mpage is also left as it was, so a retry asks for the
                        // same page.
                        adapter.setEmptyView(R.layout.network_error,(ViewGroup)mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                }
        );
    }

    /**
     * Builds one top-level button per entry but second-level buttons only for the first entry, the
     * synthetic one, whose only sub-entry is sid "0". It then resets the list and loads page 0
     * with both ids set to "0".
     */
    private void addview(List<HttpStruct.BaseCate> datalist) {
        hsv_cate.setVisibility(View.VISIBLE);
        hsv_learning_stage.setVisibility(View.VISIBLE);
        int i = 0;
        for (HttpStruct.BaseCate topcate : datalist) {
            RadioButton cateBtn = new RadioButton(this);
            setCateBtnAttribute(topcate,cateBtn, topcate.tcate_name, i);
            cate_group.addView(cateBtn);
            // The cast holds because setCateBtnAttribute ends by giving the button
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams cateLayoutParams = (LinearLayout.LayoutParams)
                    cateBtn.getLayoutParams();
            cateLayoutParams.setMargins(0, 0, 50, 0);
            cateBtn.setLayoutParams(cateLayoutParams);
            // The tag holds the category id that the click handler reads back into mTopCateid.
            cateBtn.setTag(topcate.id);

            if (i==0){
                cateBtn.setChecked(true);//默认第一个是选中

                int j = 0;
                for(HttpStruct.SecondSort sort: topcate.secondcate){
                    RadioButton secondBtn = new RadioButton(App.getContext());
                    setSecondBtnAttribute(secondBtn, sort.scate_name, j);
                    learning_stage_group.addView(secondBtn);
                    LinearLayout.LayoutParams secondLayoutParams =
                            (LinearLayout.LayoutParams) secondBtn.getLayoutParams();
                    secondLayoutParams.setMargins(0, 0, 50, 0);
                    secondBtn.setLayoutParams(secondLayoutParams);
                    secondBtn.setTag(sort.sid);
                    if (j == 0){
                        secondBtn.setChecked(true);
                    }
                    j++;
                }
            }
            i++;
        }
        // Clears the list, shows the loading view and turns off load-more before page 0 is
        // requested.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());
        adapter.setEnableLoadMore(false);
        mpage=0;
        mTopCateid = "0";
        mSecondCateid = "0";
        getBaseData("1",mTopCateid, "0",mSecondCateid,mpage);
    }


    @SuppressLint("ResourceType")
    private void setCateBtnAttribute(final HttpStruct.BaseCate topCate, final RadioButton cateBtn, String text, final int i) {
        if (cateBtn == null) {
            return;
        }
        cateBtn.setBackgroundResource(R.drawable.radio_group_selector1);
        cateBtn.setTextColor(getResources().getColorStateList(R.drawable.color_radiobutton));//属性集
        cateBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // A transparent drawable hides the radio circle so only the background and text show.
        cateBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//隐藏左边圆圈
        // The id is the button's position; RadioGroup uses ids to track which button is checked.
        cateBtn.setId(i);//设置编号
        cateBtn.setText(text);
        cateBtn.setPadding(20,5,20,5);
        cateBtn.setGravity(Gravity.CENTER);
        cateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTopCateid = cateBtn.getTag().toString();
                //更新二级分类
                learning_stage_group.removeAllViews();//使之前的view消失
                int j = 0;
                for (HttpStruct.SecondSort sort : topCate.secondcate) {
                    RadioButton secondBtn = new RadioButton(App.getContext());
                    setSecondBtnAttribute(secondBtn, sort.scate_name, j);
                    learning_stage_group.addView(secondBtn);
                    LinearLayout.LayoutParams secondLayoutParams =
                            (LinearLayout.LayoutParams) secondBtn.getLayoutParams();
                    secondLayoutParams.setMargins(0, 0, 50, 0);
                    secondBtn.setLayoutParams(secondLayoutParams);
                    secondBtn.setTag(sort.sid);
                    if (j == 0) {
                        secondBtn.setChecked(true);
                    }
                    j++;
                }
                // The category tree is no longer held after this; the handler keeps using the
                // topCate captured by this closure.
                mDatas = null;
                mRecyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
                adapter.setEnableLoadMore(false);
                mpage = 0;
                mSecondCateid = "0";
                // "0" here matches mSecondCateid and the first second-level button, which was just
                // checked.
                getBaseData("1", mTopCateid, "0","0", mpage);
            }
        });
        // Set last, so the cast in addview finds LinearLayout.LayoutParams after addView.
        cateBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @SuppressLint("ResourceType")
    private void setSecondBtnAttribute(final RadioButton secondBtn, String text, final int i) {
        if (secondBtn == null) {
            return;
        }
        secondBtn.setBackgroundResource(R.drawable.radio_group_selector1);
        secondBtn.setTextColor(getResources().getColorStateList(R.drawable.color_radiobutton));//属性集
        secondBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        secondBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//隐藏左边圆圈
        secondBtn.setId(i);//设置编号
        secondBtn.setText(text);
        secondBtn.setPadding(20,5,20,5);
        secondBtn.setGravity(Gravity.CENTER);
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatas = null;
                mRecyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
                adapter.setEnableLoadMore(false);
                mpage = 0;
                mSecondCateid= secondBtn.getTag().toString();
                getBaseData("1", mTopCateid, "0",mSecondCateid, mpage);
            }
        });
        secondBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
