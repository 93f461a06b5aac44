/*
 * Shows the lessons of one top-level category, whose id arrives through actionStart, under a row
 * of sub-category radio buttons and, for category "7" only, a second row of learning-stage
 * buttons. initView sets the title and the list, and initCate fetches the sub-categories; addview
 * then builds the buttons, and the first sub-category's page 0 is requested. Pages are fetched by
 * getShufaData for category "7" and by getData otherwise, when initCate finishes, when a button is
 * clicked or when the adapter asks for more. The fields mpage, mSecondCateid and mLearningStageid
 * hold the current selection; every response whose page, sub-category or stage no longer matches
 * them is dropped. A page of fewer than 10 lessons ends loading.
 */
package com.dorleno.activity.homepage.course.publiclesson;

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
 * Paging is driven by the adapter's load-more callback, which this activity receives as the
 * RequestLoadMoreListener.
 */
public class PublicLessonSortListActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.hsv_cate)
    HorizontalScrollView hsv_cate;
    @BindView(R.id.cate_group)
    RadioGroup cate_group;
    @BindView(R.id.hsv_learning_stage)
    HorizontalScrollView hsv_learning_stage;
    @BindView(R.id.learning_stage_group)
    RadioGroup learning_stage_group;
    /**
     * Holds the parsed sub-category response from initCate; the button click handlers set it back
     * to null.
     */
    private HttpStruct.PublicLessonCate mDatas;
    private PublicLessonAdapter adapter;
    /**
     * Top-level category id read from the intent; "7" switches the screen to the two-row mode with
     * learning stages.
     */
    private String mCateid;
    /**
     * Tag of the selected sub-category button; response handlers compare the id they requested
     * against this to discard stale results.
     */
    private String mSecondCateid;
    /**
     * Tag of the selected learning-stage button; it is only set for category "7" and stays null
     * otherwise.
     */
    private String mLearningStageid;
    /**
     * Next page number to request; load-more passes it along, and successful responses advance it
     * by one.
     */
    private int mpage= 0;
    /**
     * Starts as the adapter's initial list, but each parsed response replaces this reference; the
     * adapter then gets the new list through setNewData or addData.
     */
    private List<HttpStruct.Lesson> lessons = new ArrayList<>();

//    创建 actionStart 方法， 启动activity
    public static void actionStart(Context context, String cateid) {
        // Callers must supply the category id under the "cateid" key, because initView reads it
        // with no default.
        Intent intent = new Intent(context, PublicLessonSortListActivity.class);
        intent.putExtra("cateid",cateid);
        context.startActivity(intent);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_openclasstypelist;
    }

    @Override
    protected void initView() {
        setTopTitle("");
        // A missing "cateid" extra gives null here and makes the equals call below throw, so the
        // activity must be started with the key present.
        mCateid = getIntent().getStringExtra("cateid");
        // Picks a fixed title for each known category id; any id not listed falls through to the
        // generic title in the final else.
        if (mCateid.equals("7")) {
            mTv_title.setText("书法篆刻");
        } else if (mCateid.equals("5")) {
            mTv_title.setText("速写");
        } else if (mCateid.equals("8")){
            mTv_title.setText("国画");
        } else if (mCateid.equals("9")) {
            mTv_title.setText("素描");
        } else if (mCateid.equals("1")) {
            mTv_title.setText("油画");
        } else if (mCateid.equals("6")) {
            mTv_title.setText("硬笔书法");
        } else if (mCateid.equals("10")) {
            mTv_title.setText("色彩");
        } else if (mCateid.equals("11")) {
            mTv_title.setText("儿童画");
        } else if (mCateid.equals("33")) {
            mTv_title.setText("摄影");
        } else if (mCateid.equals("32")) mTv_title.setText("免费课程");
        else {
            mTv_title.setText("公开课");
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initCate();
        initAdapter();

    }
    private void initAdapter() {
        adapter = new PublicLessonAdapter(lessons);
        // The loading layout stands in as the empty view until the first response swaps in data or
        // an empty or error layout.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
/*设置加载监听*/
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The load-more listener above is bound to this same RecyclerView, so scrolling to the end
        // calls onLoadMoreRequested.
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onLoadMoreRequested() {
       // Requests page mpage for the current selection; category "7" also sends the current
       // learning stage.
       if ("7".equals(mCateid)) getShufaData(mSecondCateid,mLearningStageid, mpage);
       else getData(mSecondCateid,mpage);
    }

    private void initCate() {
        // Fetches the second-level categories of mCateid; on success it builds the buttons and
        // loads page 0 of the first entry.
        HttpRequest.GetSecondCate request = new HttpRequest.GetSecondCate(mCateid);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {//网络请求成功
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type type = new TypeToken<HttpStruct.PublicLessonCate>() {}.getType();
                    mDatas = response.getData(type);
                    addview(mDatas);
                    if ("7".equals(mCateid)) {
                        // The first sub-category (and, for "7", the first learning stage) is
                        // selected to match the buttons checked in addview, so these lists must be
                        // non-empty or get(0) throws.
                        mSecondCateid = mDatas.secondcate.get(0).sid;
                        mLearningStageid = mDatas.learning_stage.get(0).id;
                        getShufaData(mSecondCateid,mLearningStageid, mpage);
                    } else {
                        mSecondCateid = mDatas.secondcate.get(0).sid;
                        getData(mSecondCateid, mpage);
                    }

                } else {
                    // On a non-success code only a toast is shown; no buttons are built and no
                    // lesson request is sent.
                    ToastUtil.showToast(response.message);
                }
            }
        });

    }
    /**
     * Loads one page for category "7", filtered by sub-category id and learning stage; both
     * branches send a GetLessonByConditions request with the same four arguments.
     */
    public void getShufaData(final String id, final String learningStage, final int page){
        if("0".equals(id)){

            HttpRequest.GetLessonByConditions request = new HttpRequest.GetLessonByConditions(mCateid,id,learningStage,page);

//    发送数据
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {//网络请求成功
                    // Drops the response if the user has since changed page, sub-category or
                    // stage. String.valueOf turns a null stage into "null" on both sides, so two
                    // null stages compare equal instead of throwing.
                    if (page != mpage || !id.equals(mSecondCateid)
                            || !String.valueOf(learningStage).equals(String.valueOf(mLearningStageid))) return;
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        // Gson yields null when response.data holds JSON null, so the checks below
                        // handle both null and empty results.
                        lessons = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>(){}.getType());
/*若返回内容为空*/
                        if (lessons == null || lessons.size() == 0) {
                            // An empty page shows the empty layout and stops further load-more
                            // calls; the size check below still runs for a zero-size list.
                            adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        }
/*若返回内容小于10,直接输出不加载，提示没有更多*/
                        if (lessons != null && lessons.size() < 10) {
                            // A short first page replaces the list outright. Setting mpage to 0
                            // and then incrementing below leaves it at 1, the same as the
                            // full-page path.
                            if (page == 0) {
/*覆盖原页面*/
                                adapter.setNewData(lessons);
                                mpage = 0;
                            } else {
/*追加页面*/
                                adapter.addData(lessons);
                            }
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        } else if(page == 0){
                            adapter.setNewData(lessons);
                            adapter.loadMoreComplete();
                        }else if(lessons == null || lessons.size() == 0);
                        else {
                            // Only a null result on a later page lands in the empty branch above,
                            // so the list is left untouched; a full page on a later page is
                            // appended and loading stays open.
                            adapter.addData(lessons);
                            adapter.loadMoreComplete();
                        }

                        // Example: page 0 returns 10 lessons, so they are shown and mpage becomes
                        // 1; load-more then asks for page 1, which returns 4, and they are
                        // appended, loading ends and mpage becomes 2.
                        mpage ++;
                    } else {
                        // On a non-zero code mpage is left as it was, so a load-more retry asks
                        // for the same page again.
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String msg) {//网络请求失败
/*网络故障，提示缺省图*/
                    adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                    // Marking the load as failed lets the adapter offer a retry of the same page,
                    // since mpage did not advance.
                    adapter.loadMoreFail();
                }
            });
        }else {
        // Same request and handling as the "0" branch above; the response is filtered and paged
        // the same way.
        HttpRequest.GetLessonByConditions request = new HttpRequest.GetLessonByConditions(mCateid,id, learningStage, page);

//    发送数据
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {//网络请求成功
                // Same stale-response filter as above: page, sub-category and learning stage must
                // all still match the current selection.
                if (page != mpage || !id.equals(mSecondCateid)
                        || !String.valueOf(learningStage).equals(String.valueOf(mLearningStageid))) return;
                if (response.code == 0) {
                    Gson gson = new Gson();
                    lessons = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>(){}.getType());
/*若返回内容为空*/
                    if (lessons == null || lessons.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
/*若返回内容小于10,直接输出不加载，提示没有更多*/
                    if (lessons != null && lessons.size() < 10) {
                        if (page == 0) {
/*覆盖原页面*/
                            adapter.setNewData(lessons);
                            mpage = 0;
                        } else {
/*追加页面*/
                            adapter.addData(lessons);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else if(page == 0){
                        adapter.setNewData(lessons);
                        adapter.loadMoreComplete();
                    }else if(lessons == null || lessons.size() == 0);
                    else {
                        adapter.addData(lessons);
                        adapter.loadMoreComplete();
                    }

                  // Advances to the next page exactly as in the "0" branch, including the reset to
                  // 0 and increment to 1 after a short first page.
                  mpage ++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {//网络请求失败
/*网络故障，提示缺省图*/
                adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }
    }
    /**
     * Loads one page for categories other than "7", with no learning-stage filter, and pages the
     * result with the same rules as getShufaData.
     */
    public void getData(final String id, final int page){
        if("0".equals(id)){
            // A sub-category tag of "0" requests the list by the top-level category id rather than
            // by sub-category.
            HttpRequest.GetCateLessonList request = new HttpRequest.GetCateLessonList(mCateid, page);
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // Only page and sub-category are checked here, because this path has no
                    // learning-stage selection.
                    if (page != mpage || !id.equals(mSecondCateid)) return;
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        lessons = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>(){}.getType());
/*若返回内容为空*/
                        if (lessons == null || lessons.size() == 0) {
                            adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        }
/*若返回内容小于10,直接输出不加载，提示没有更多*/
                        if (lessons != null && lessons.size() < 10) {
                            if (page == 0) {
/*覆盖原页面*/
                                adapter.setNewData(lessons);
                                mpage = 0;
                            } else {
/*追加页面*/
                                adapter.addData(lessons);
                            }
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        } else if(page == 0){
                            adapter.setNewData(lessons);
                            adapter.loadMoreComplete();
                        }else if (lessons == null || lessons.size() == 0);
                        else {
                            adapter.addData(lessons);
                            adapter.loadMoreComplete();
                        }

                        mpage ++;
                    } else {
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String msg) {
                    adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            });
        }else {
//    发送数据
            HttpRequest.GetLessonByConditions request = new HttpRequest.GetLessonByConditions(id, page);
            // A request built from the sub-category id and page alone; the top-level id is not
            // passed in this branch.
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {//网络请求成功
                    // Stale responses from an earlier sub-category or page are discarded before
                    // they touch the adapter.
                    if (page != mpage || !id.equals(mSecondCateid)) return;
                    if (response.code == 0) {
                        Gson gson = new Gson();
                        lessons = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Lesson>>(){}.getType());
/*若返回内容为空*/
                        if (lessons == null || lessons.size() == 0) {
                            adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        }

/*若返回内容小于10,直接输出不加载，提示没有更多*/
                        if (lessons != null && lessons.size() < 10) {
                            if (page == 0) {
/*覆盖原页面*/
                                adapter.setNewData(lessons);
                                mpage = 0;
                            } else {
/*追加页面*/
                                adapter.addData(lessons);
                            }
                            adapter.loadMoreComplete();
                            adapter.loadMoreEnd();
                        } else if(page == 0){
                            adapter.setNewData(lessons);
                            adapter.loadMoreComplete();
                        }else if (lessons == null || lessons.size() == 0);
                        else {
                            adapter.addData(lessons);
                            adapter.loadMoreComplete();
                        }

                        mpage ++;
                    } else {
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                    }
                }
            }, new HttpNetwork.NetErrorCallback() {
                @Override
                public void onError(HttpRequestPacket request, String msg) {//网络请求失败
/*网络故障，提示缺省图*/
                    adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            });
        }

    }
    /**
     * Creates one radio button per sub-category and, for "7", per learning stage, appending them
     * to cate_group and learning_stage_group; the first of each row is checked to match the
     * defaults chosen in initCate.
     */
    private void addview(final HttpStruct.PublicLessonCate cate) {
        if ("7".equals(mCateid)) {
            hsv_cate.setVisibility(View.VISIBLE);
            hsv_learning_stage.setVisibility(View.VISIBLE);
            ArrayList<HttpStruct.SecondSort> secondSorts = cate.secondcate;
            ArrayList<HttpStruct.LearningStage> learningStages = cate.learning_stage;
            // The loop index becomes the button's view id, and index 0 marks the button checked by
            // default.
            int k = 0;
            for (HttpStruct.SecondSort sort:secondSorts) {
                RadioButton cateBtn = new RadioButton(this);
                setCateBtnAttribute(cateBtn, sort.scate_name, k);
                cate_group.addView(cateBtn);
                // setCateBtnAttribute already gave the button LinearLayout params, and RadioGroup
                // is a LinearLayout, so this cast holds; only the right margin is changed before
                // the params are applied again.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) cateBtn.getLayoutParams();
                p.setMargins(0, 0, 50, 0);
                cateBtn.setLayoutParams(p);
                // The sub-category id is kept in the tag; the click handler reads it back with
                // toString to set mSecondCateid.
                cateBtn.setTag(sort.sid);
                if (k == 0) cateBtn.setChecked(true);
                k++;
            }
            int j = 0;
            for (HttpStruct.LearningStage learningStage : learningStages) {
                RadioButton learningBtn = new RadioButton(this);
                setLearningBtnAttribute(learningBtn, learningStage.name, j);
                learning_stage_group.addView(learningBtn);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) learningBtn.getLayoutParams();
                p.setMargins(0, 0, 50, 0);
                learningBtn.setLayoutParams(p);
                // The learning-stage id is stored as the tag and read back as mLearningStageid
                // when this button is clicked.
                learningBtn.setTag(learningStage.id);
                if (j == 0) learningBtn.setChecked(true);
                j++;
            }
        }else {
            // Other categories hide the learning-stage row and build only the sub-category
            // buttons, with a narrower right margin of 20 instead of 50.
            hsv_cate.setVisibility(View.VISIBLE);
            hsv_learning_stage.setVisibility(View.GONE);
            ArrayList<HttpStruct.SecondSort> secondSorts = cate.secondcate;
            int k = 0;
            for (HttpStruct.SecondSort sort:secondSorts) {
                RadioButton cateBtn = new RadioButton(this);
                setCateBtnAttribute(cateBtn, sort.scate_name, k);
                cate_group.addView(cateBtn);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) cateBtn.getLayoutParams();
                p.setMargins(0, 0, 20, 0);
                cateBtn.setLayoutParams(p);
                cateBtn.setTag(sort.sid);
                if (k == 0) cateBtn.setChecked(true);
                k++;
            }
        }
    }
    /**
     * Styles one sub-category button and wires its click to reload from page 0; a null button is
     * ignored.
     */
    private void setCateBtnAttribute(final RadioButton cateBtn, String str, int k) {
        if (cateBtn == null) return;
        cateBtn.setBackgroundResource(R.drawable.radio_group_selector1);
        cateBtn.setTextColor(getResources().getColorStateList(R.drawable.color_radiobutton));
        cateBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        // A transparent drawable replaces the radio circle, so only the selector background and
        // text colour show the checked state.
        cateBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        cateBtn.setId(k);
        cateBtn.setText(str);
        cateBtn.setPadding(20,5,20,5);
        cateBtn.setGravity(Gravity.CENTER);
        cateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click resets paging and shows the loading view before the request, so
                // results for the old selection are filtered out when they arrive.
                mDatas = null;
                mRecyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
                // The page must be reset before the new id is stored and the request sent, since
                // the response filter compares page and id against these fields.
                mpage= 0;
                // Changing mSecondCateid here makes in-flight responses for the previous
                // sub-category fail the id check and return early.
                mSecondCateid =cateBtn.getTag().toString();
                // A sub-category change under category "7" keeps the currently selected learning
                // stage.
                if ("7".equals(mCateid)) getShufaData(mSecondCateid,mLearningStageid, mpage);
                else getData(mSecondCateid, mpage);

            }
        });
        // The wrap-content LinearLayout params set here are the ones addview later casts and edits
        // to add the margin.
        cateBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Styles one learning-stage button just like a sub-category button; these buttons are only
     * created for category "7".
     */
    private void setLearningBtnAttribute(final RadioButton learningBtn, String str, int k) {
        if (learningBtn == null) return;
        learningBtn.setBackgroundResource(R.drawable.radio_group_selector1);
        learningBtn.setTextColor(getResources().getColorStateList(R.drawable.color_radiobutton));
        learningBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        learningBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        learningBtn.setId(k);
        learningBtn.setText(str);
        learningBtn.setPadding(20,5,20,5);
        learningBtn.setGravity(Gravity.CENTER);
        learningBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatas = null;
                mRecyclerView.removeAllViews();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
                // Unlike the sub-category click, this also turns off load-more before requesting
                // the first page of the new stage.
                adapter.setEnableLoadMore(false);
                mpage= 0;
                // The stage and request are only updated for category "7"; for any other id,
                // clicking clears the list and leaves it showing the loading view.
                if ("7".equals(mCateid)) {
                    mLearningStageid =learningBtn.getTag().toString();
                    // Keeps the current sub-category and requests page 0 with the newly chosen
                    // stage; older stage responses then fail the stage comparison.
                    getShufaData(mSecondCateid,mLearningStageid, mpage);
                }
            }
        });
        learningBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
