/*
 * Runs the home page search screen: a search box, a saved list of past keywords, and three result
 * lists for public lessons, online lessons and teachers. initView sets the hint, calls initAdapter
 * to attach each RecyclerView to its adapter, loads past keywords from the SearchHistory
 * preferences and wires the keyboard search action and the text watcher. A keyboard search and a
 * tap on a history row both end in getSearchData, whose response callback stores the result in
 * mDatas and decides which sections and the empty view are visible. historyList is shared by the
 * history adapter and the preference writes, so it is edited in place and followed by notify
 * calls.
 */
package com.dorleno.activity.homepage.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.OnlineLessonAdapter;
import com.dorleno.activity.homepage.course.main.IndexVideosAdapter;
import com.dorleno.activity.homepage.course.teachers.TeachersListAdapter;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.KeyBoardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页搜索
 */
public class HomepageSearchActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Starts the screen from any Context; no keyword is passed in the Intent, so the box opens
     * empty.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomepageSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.lin_search)
    LinearLayout mLinSearch;//输入搜索框
    @BindView(R.id.et_search)
    EditText mEt_search;
    @BindView(R.id.iv_search_cancel)
    ImageView iv_search_cancel;//清除搜索内容

    @BindView(R.id.rv_staticlesson)
    RecyclerView rv_staticlesson;//公开课程rv
    @BindView(R.id.rv_activelesson)
    RecyclerView rv_activelesson;//在线课程rv
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;//教师rv

    @BindView(R.id.ll_public_lesson_title)
    LinearLayout ll_public_lesson_title;//公开课总布局
    @BindView(R.id.ll_active_lesson_title)
    LinearLayout ll_active_lesson_title;//在线课程总布局
    @BindView(R.id.ll_teachers_title)
    LinearLayout ll_teachers_title;//老师总布局

    @BindView(R.id.tv_clear)
    TextView tv_clear;//清除历史记录
    @BindView(R.id.rv_history)
    RecyclerView rv_history;//历史记录rv
    @BindView(R.id.ll_history)
    LinearLayout ll_history;//历史记录总布局

    /**
     * Last successful search response; null until the first response with code 0 arrives, and
     * replaced by each later one.
     */
    private HttpStruct.SearchAllDatas mDatas;//全部搜索请求bean

    private IndexVideosAdapter mIndexVideosAdapter;
    private OnlineLessonAdapter onlineLessonAdapter;
    private TeachersListAdapter teachersListAdapter;

    /**
     * Past keywords, newest first; this same list instance is handed to historyAdapter, so changes
     * to it show only after setNewData or a notify call.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    /**
     * Empty holders handed to the result adapters when they are built; setNewData later swaps in
     * the lists from mDatas.
     */
    private HttpStruct.IndexCourse staticLessonList = new HttpStruct.IndexCourse();
    private ArrayList<HttpStruct.ActiveLesson> activeLessonList = new ArrayList<>();
    private ArrayList<HttpStruct.Teacher> teacherList = new ArrayList<>();
    @BindView(R.id.no_result)
    View no_result;

    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        setTopTitle("");

        //设置hint字体大小
        SpannableString ss = new SpannableString("请输入您要搜索的公开课、...");//定义hint的值
        // Size 15 with dip set to true, so the hint scales with screen density; the span covers
        // the whole hint, from 0 to its length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEt_search.setHint(new SpannedString(ss));

        // All three result sections start hidden and appear only after a search returns items for
        // them.
        ll_public_lesson_title.setVisibility(View.GONE);
        ll_active_lesson_title.setVisibility(View.GONE);
        ll_teachers_title.setVisibility(View.GONE);

        // Must run before the history load below, since historyAdapter is created there and is
        // used by setNewData.
        initAdapter();

        //从本地读取历史记录
        SharedPreferences sp = getSharedPreferences("SearchHistory", MODE_PRIVATE);
        // Storage layout: the SearchHistory key holds the count and item_0 to item_(n-1) hold the
        // keywords, e.g. count 2 with item_0="b" and item_1="a" rebuilds ["b","a"]. A count of 0,
        // as written by the clear button, gives an empty list even though older item_ keys remain.
        int size = sp.getInt("SearchHistory", 0);
        for (int i = 0; i < size; i++) {
            historyList.add(sp.getString("item" + "_" + i, null));
        }

        historyAdapter.setNewData(historyList);
        // With no saved keywords the whole history block is hidden.
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);

        }

        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; other actions return false so
                // the system treats them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    //点击搜索按钮

                    if (mDatas != null) {
                        // Refreshes the lists with the data they already hold from the previous
                        // search before a new request goes out.
                        mIndexVideosAdapter.notifyDataSetChanged();
                        onlineLessonAdapter.notifyDataSetChanged();
                        teachersListAdapter.notifyDataSetChanged();
                    }

                    rv_history.setVisibility(View.GONE);
                    ll_history.setVisibility(View.GONE);

                    // Blank or spaces-only input still consumes the action but saves nothing and
                    // sends no request.
                    if (!"".equals(mEt_search.getText().toString().trim())) {
                        // A keyword already in the list keeps its old position; a new one goes to
                        // the front, e.g. ["b","a"] plus "c" becomes ["c","b","a"], while
                        // searching "a" leaves the list unchanged.
                        if (!historyList.contains(mEt_search.getText().toString().trim())) {
                            historyList.add(0, new String(mEt_search.getText().toString().trim()));
                        }

                        //保存至本地
                        SharedPreferences sp = getSharedPreferences("SearchHistory", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // The whole list is rewritten on each search, count first and then each
                        // item_i in list order; apply writes to storage in the background.
                        editor.putInt("SearchHistory", historyList.size());
                        for (int i = 0; i < historyList.size(); i++) {
                            editor.putString("item" + "_" + i, historyList.get(i));
                        }
                        editor.apply();

                        //请求数据
                        getSearchData(mEt_search.getText().toString().trim());
                        //隐藏键盘
                        KeyBoardUtil.close(context, mEt_search);
                    }
                    return true;
                }
                return false;
            }
        });

        mEt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon whenever the box holds any text, spaces included.
                if ("".equals(s.toString())) {
                    iv_search_cancel.setVisibility(View.GONE);
                } else {
                    iv_search_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt_search.requestFocus();

    }

    private void initAdapter() {
        // Every list gets a layout manager that refuses vertical scrolling and has nested
        // scrolling turned off, so none of the RecyclerViews scrolls by itself.
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_history.setLayoutManager(historyLayoutManager);
        historyAdapter = new SearchHistoryAdapter(historyList);
        rv_history.setHasFixedSize(true);
        rv_history.setNestedScrollingEnabled(false);
        historyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_history.setAdapter(historyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_staticlesson.setLayoutManager(layoutManager);
        mIndexVideosAdapter = new IndexVideosAdapter(staticLessonList.lesson);
        rv_staticlesson.setHasFixedSize(true);
        rv_staticlesson.setNestedScrollingEnabled(false);
        mIndexVideosAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_staticlesson.setAdapter(mIndexVideosAdapter);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_activelesson.setLayoutManager(layoutManager2);
        onlineLessonAdapter = new OnlineLessonAdapter(activeLessonList);
        rv_activelesson.setNestedScrollingEnabled(false);
        rv_activelesson.setHasFixedSize(true);
        onlineLessonAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_activelesson.setAdapter(onlineLessonAdapter);


        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_teacher.setLayoutManager(layoutManager3);
        teachersListAdapter = new TeachersListAdapter(teacherList);
        rv_teacher.setNestedScrollingEnabled(false);
        rv_teacher.setHasFixedSize(true);
        teachersListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_teacher.setAdapter(teachersListAdapter);

    }

    /**
     * Sends one request carrying the user id turned into a string and the keyword. Only a response
     * with code 0 is handled, so other codes and network errors leave the screen as it was.
     */
    public void getSearchData(String keyword) {
        HttpRequest.SearchAllData request =
                new HttpRequest.SearchAllData(
                        AccountHelper.getUserId() + "",
                        keyword);

        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The TypeToken keeps the full type so the response data is parsed into
                    // SearchAllDatas.
                    Type type = new TypeToken<HttpStruct.SearchAllDatas>() {
                    }.getType();
                    mDatas = response.getData(type);
                    //无任何结果时显示空布局
                    if ((mDatas.staticlesson == null || mDatas.staticlesson.size() == 0) &&
                            (mDatas.activelesson == null || mDatas.activelesson.size() == 0) &&
                            (mDatas.teacher == null || mDatas.teacher.size() == 0)) {
                        no_result.setVisibility(View.VISIBLE);
                    } else {
                        no_result.setVisibility(View.GONE);
                    }
                    // A section's title and list are shown and loaded together when it has items;
                    // when it is empty both are hidden, but its adapter keeps the items from
                    // before.
                    if (mDatas.staticlesson != null && mDatas.staticlesson.size() != 0) {
                        ll_public_lesson_title.setVisibility(View.VISIBLE);
                        rv_staticlesson.setVisibility(View.VISIBLE);
                        mIndexVideosAdapter.setNewData(mDatas.staticlesson);
                    } else {
                        ll_public_lesson_title.setVisibility(View.GONE);
                        rv_staticlesson.setVisibility(View.GONE);
                    }
                    if (mDatas.activelesson != null && mDatas.activelesson.size() != 0) {
                        ll_active_lesson_title.setVisibility(View.VISIBLE);
                        rv_activelesson.setVisibility(View.VISIBLE);
                        onlineLessonAdapter.setNewData(mDatas.activelesson);
                    } else {
                        ll_active_lesson_title.setVisibility(View.GONE);
                        rv_activelesson.setVisibility(View.GONE);
                    }
                    if (mDatas.teacher != null && mDatas.teacher.size() != 0) {
                        ll_teachers_title.setVisibility(View.VISIBLE);
                        rv_teacher.setVisibility(View.VISIBLE);
                        teachersListAdapter.setNewData(mDatas.teacher);
                    } else {
                        ll_teachers_title.setVisibility(View.GONE);
                        rv_teacher.setVisibility(View.GONE);
                    }

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String msg) {

            }
        });

    }

    /**
     * Inner non-static class so a row click can reach the activity's views and getSearchData.
     */
    public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchHistoryAdapter(List<String> data) {
            super(R.layout.item_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_key, item);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a past keyword hides the history, fills the box and searches at
                    // once; unlike the keyboard path, it does not save the keyword again.
                    rv_history.setVisibility(View.GONE);
                    ll_history.setVisibility(View.GONE);
                    mEt_search.setText(item);
                    getSearchData(item);
                }
            });
        }
    }

    /**
     * Receives clicks on the clear-text icon and the clear-history text; the binding class routes
     * both views here.
     */
    @OnClick({R.id.tv_clear, R.id.iv_search_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_cancel:
                // Setting empty text also fires onTextChanged, which hides the icon too.
                mEt_search.setText("");
                iv_search_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_clear:
                SharedPreferences sp = getSharedPreferences("SearchHistory", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Only the count is reset, which is enough because loading reads no more than
                // count items; commit writes at once, unlike apply in the search path.
                editor.putInt("SearchHistory", 0);
                editor.commit();
                // Empties the shared list in place and notifies, so the history rows disappear
                // while the history block's own visibility stays as it was.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;

        }
    }
}
