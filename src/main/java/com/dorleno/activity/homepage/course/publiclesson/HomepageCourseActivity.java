/*
 * Shows a paged list of lessons for one course sort, passed in through the coursesortid extra,
 * filtered by a two-level category chosen from rows of radio buttons. initView asks for the
 * category tree. Its reply builds the top-level row and the second-level row for the first entry,
 * then requests page 0. A click on either row resets the page counter and filters and requests
 * page 0 again. The adapter's load-more hook asks for the next page with the same filters. mpage,
 * mTopCateid and mSecondCateid are shared between the click handlers and the reply callbacks,
 * which compare against them to drop replies that no longer match.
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
 * Registered as the adapter's load-more listener in initAdapter, so reaching the end of the list
 * calls onLoadMoreRequested.
 */
public class HomepageCourseActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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

    /**
     * Category tree from the server. An 'all' entry with id "0" is prepended at the top level, and
     * an 'all' entry with sid "0" is prepended to each entry's second-level list.
     */
    private List<HttpStruct.FirstSort> mDatas;

    /**
     * Current filters, sent with each lesson request and checked by isStale. mTopCateid stays null
     * until a top-level button is clicked, so the first request is made without it.
     */
    private String mSecondCateid ;
    private String mTopCateid ;
    private String mSortid ;
    private PublicLessonAdapter adapter;
    /**
     * Next page to request. It is reset to 0 whenever a filter changes and incremented after each
     * successful reply that isStale accepts, so a reply for page n is used only while mpage is
     * still n.
     */
    private int mpage = 0;
    private String mCateid = "7";
    /**
     * Handed to the adapter as its initial data. Each successful reply then reassigns the field to
     * that reply's page alone, while earlier pages stay in the adapter.
     */
    private List<HttpStruct.Lesson> lessons=new ArrayList<>();

    public static void actionStart(Context context,String coursesortid){
        Intent intent=new Intent(context,HomepageCourseActivity.class);
        intent.putExtra("coursesortid",coursesortid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_homepage_course;
    }
    @Override
    protected void initView() {
        setTopTitle("");
        // The extra must be present, because a null value would make the equals calls below throw.
        // Any value other than "1", "2" or "3" leaves the title empty.
        mSortid = getIntent().getStringExtra("coursesortid");
        if (mSortid.equals("1")){
            mTv_title.setText("基础");
        }else if (mSortid.equals("2")){
            mTv_title.setText("进阶");
        }else if (mSortid.equals("3")){
            mTv_title.setText("专业");
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initCate();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PublicLessonAdapter(lessons);
        // The loading layout stays until a lesson reply replaces it with data, the empty layout or
        // the network error layout.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for page mpage with the current filters; the learning stage is always "0".
        getBaseData(mSortid,mTopCateid,"0",mSecondCateid,mpage);
    }

    // 初始化 first,second 分类
    private void initCate() {
        HttpRequest.Get_Cate_tree get_cate_tree = new HttpRequest.Get_Cate_tree();
        HttpNetwork.getInstance().request(get_cate_tree, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                        Type type = new TypeToken<List<HttpStruct.FirstSort>>() {}.getType();
                        mDatas = response.getData(type);
                        HttpStruct.FirstSort firstSort = new HttpStruct.FirstSort();
                        firstSort.id = "0";
                        firstSort.tcate_name="全部";
                        firstSort.secondcate = new ArrayList<>();
                        // The top-level 'all' entry gets an empty second-level list, so the loop
                        // below gives it just the 'all' second entry, like every other entry.
                        mDatas.add(0,firstSort);
                        for (HttpStruct.FirstSort item1: mDatas){
                            HttpStruct.SecondSort secondSort = new HttpStruct.SecondSort();
                            secondSort.sid = "0";
                            secondSort.scate_name="全部";
                            item1.secondcate.add(0,secondSort);
                        }
                        addview(mDatas);

                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * page is zero-based and sent as a string. The "0" passed in learningStage and secondCateid by
     * callers means all.
     */
    public void getBaseData(String sortid, final String topCateid, String learningStage,final String secondCateid,final int page){
        HttpRequest.GetLessonType getLessonType = new HttpRequest.GetLessonType(sortid,topCateid,learningStage,secondCateid,page+"");
        HttpNetwork.getInstance().request(getLessonType, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Checked before touching the adapter, so a reply for an older filter or page
                // never overwrites the current list.
                if (isStale(topCateid, secondCateid, page)) {
                    return;
                }
                if (response.code == 0) {
                    Gson gson = new Gson();
                    lessons = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>() {}.getType());
                    // No lessons: show the empty layout and end load-more. An empty list also
                    // passes the size check below, where a page-0 reply then clears the adapter
                    // with setNewData.
                    if (lessons == null || lessons.size() == 0){
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    //没有下一页
                    if (lessons!=null&&lessons.size() < 10 ) {
                        //最后一页
                        if (page == 0) {
                            // Fewer than 10 lessons is taken as the last page, so 10 is the page
                            // size the code expects. For example, page 0 with 4 lessons replaces
                            // the list and ends load-more.
                            adapter.setNewData(lessons);
                            // mpage is set to 0 here and then incremented to 1 below, the same
                            // result as any other page-0 reply.
                            mpage = 0;
                        } else {
                            adapter.addData(lessons);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        //第一页
                        if (page == 0) {
                            // A full page 0 replaces the list and leaves load-more open. For
                            // example, 10 lessons on page 0 move mpage to 1, and the next
                            // load-more request asks for page 1.
                            adapter.setNewData(lessons);
                            adapter.loadMoreComplete();
                        } else {
                            //不是最后一页
                            if (lessons!=null&&lessons.size()!=0) {
                                adapter.addData(lessons);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs for every accepted successful reply, including empty ones. A second
                    // reply for the same page is then dropped by isStale, because mpage has
                    // already moved on.
                    mpage++;
                }else{
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                    // mpage is left unchanged on failure, so the next load-more request asks for
                    // the same page again.
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                if (isStale(topCateid, secondCateid, page)) {
                    return;
                }
                // Like a failed reply, a network error shows its own layout and keeps mpage, so a
                // retry repeats the same page.
                adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    // A reply for filters or a page that are no longer the current ones is dropped.
    private boolean isStale(String topCateid, String secondCateid, int page) {
        // String.valueOf turns null into "null", so null ids compare equal without throwing. This
        // lets the reply to the first request pass, since it is made while mTopCateid is still
        // null.
        return page != mpage || !String.valueOf(topCateid).equals(String.valueOf(mTopCateid))
                || !String.valueOf(secondCateid).equals(String.valueOf(mSecondCateid));
    }

    private void addview(List<HttpStruct.FirstSort> datas) {
        hsv_cate.setVisibility(View.VISIBLE);
        hsv_learning_stage.setVisibility(View.VISIBLE);
        int i=0;
        for (final HttpStruct.FirstSort item : datas) {
            RadioButton cateBtn = new RadioButton(this);
            // Each button gets its index as id and its category id as tag; the click handler reads
            // the filter from the tag.
            setCateBtnAttribute(item,cateBtn,item.tcate_name, i);
            cate_group.addView(cateBtn);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cateBtn.getLayoutParams();
            layoutParams.setMargins(0, 0, 50, 0);
            cateBtn.setLayoutParams(layoutParams);
            cateBtn.setTag(item.id);
            // Only the first entry, the prepended 'all', is checked, and only its second-level
            // list is shown at start.
            if (i==0){
                cateBtn.setChecked(true);
                int j = 0;
                for (final HttpStruct.SecondSort sort: item.secondcate) {
                    RadioButton secondBtn = new RadioButton(App.getContext());
                    setSecondBtnAttribute(secondBtn,sort.scate_name, j);
                    learning_stage_group.addView(secondBtn);
                    LinearLayout.LayoutParams secondLayoutParams = (LinearLayout.LayoutParams) secondBtn.getLayoutParams();
                    secondLayoutParams.setMargins(0, 0, 50, 0);
                    secondBtn.setLayoutParams(secondLayoutParams);
                    secondBtn.setTag(sort.sid);
                    if (j==0){
                        secondBtn.setChecked(true);
                    }
                    j++;
                }
            }
            i++;
        }
        // Clears the list, shows the loading layout and turns load-more off before requesting page
        // 0 with the second-level filter at "0".
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.setEnableLoadMore(false);
        mpage = 0;
        mSecondCateid  = "0";
        getBaseData(mSortid,mTopCateid,"0",mSecondCateid,mpage);
    }

    @SuppressLint("ResourceType")
    private void setCateBtnAttribute(final HttpStruct.FirstSort item, final RadioButton cateBtn, String text, int i) {
        if (cateBtn == null) {
            return;
        }
        cateBtn.setBackgroundResource(R.drawable.radio_group_selector1);
        //选中和未点击颜色
        cateBtn.setTextColor(getResources().getColorStateList(R.drawable.color_radiobutton));
        // Text size is in sp; the padding here and the right margin of 50 that callers set are raw
        // pixels.
        cateBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        //除去图片
        cateBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The index is the id, so top-level and second-level buttons reuse the same ids, each
        // within its own group.
        cateBtn.setId(i);
        cateBtn.setText(text);
        cateBtn.setPadding(20, 5, 20, 5);
        cateBtn.setGravity(Gravity.CENTER);
        cateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the category id set in addview.
                mTopCateid = cateBtn.getTag().toString();
                // The second row is rebuilt from this entry's list, whose first item is the 'all'
                // entry and is checked.
                learning_stage_group.removeAllViews();
                int j = 0;
                for (final HttpStruct.SecondSort next : item.secondcate) {
                    RadioButton secondBtn = new RadioButton(App.getContext());
                    setSecondBtnAttribute(secondBtn, next.scate_name, j);
                    learning_stage_group.addView(secondBtn);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) secondBtn.getLayoutParams();
                    layoutParams.setMargins(0, 0, 50, 0);
                    secondBtn.setLayoutParams(layoutParams);
                    secondBtn.setTag(next.sid);
                    if (j == 0) {
                        secondBtn.setChecked(true);
                    }
                    j++;
                }

                mDatas = null;
                mRecyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
                adapter.setEnableLoadMore(false);
                // Page and filters are reset before the request, so isStale drops any reply still
                // pending for the previous category.
                mpage = 0;
                mSecondCateid = "0";
                getBaseData(mSortid,mTopCateid,"0","0",mpage);
            }
        });
        // Wrap-content params are set before the caller adds the button to its group and adjusts
        // the margins.
        cateBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @SuppressLint("ResourceType")
    private void setSecondBtnAttribute(final RadioButton secondBtn, String scate_name, int i) {
        if (secondBtn == null) {
            return;
        }
        secondBtn.setBackgroundResource(R.drawable.radio_group_selector1);
        //选中和未点击颜色
        secondBtn.setTextColor(getResources().getColorStateList(R.drawable.color_radiobutton));
        secondBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        //除去图片
        secondBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        secondBtn.setId(i);
        secondBtn.setText(scate_name);
        secondBtn.setPadding(20, 5, 20, 5);
        secondBtn.setGravity(Gravity.CENTER);
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatas = null;
                mRecyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
                adapter.setEnableLoadMore(false);
                mpage = 0;
                // Only the second-level filter changes, and mTopCateid keeps the last top-level
                // choice. The field is set before the request so isStale accepts that request's
                // reply.
                mSecondCateid = secondBtn.getTag().toString();
                getBaseData(mSortid,mTopCateid,"0",mSecondCateid,mpage);
            }
        });
        secondBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
