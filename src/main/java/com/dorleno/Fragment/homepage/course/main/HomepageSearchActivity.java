/*
 * Search screen for lessons and teachers. initView sets up four lists (history, public lessons,
 * live lessons, teachers), loads saved terms from the SearchHistory preferences file, and wires
 * the keyboard's search action and the text box. A search, either typed or picked from history,
 * goes through getSearchData. On success it shows or hides each result section and the no-result
 * view based on what came back. Search terms are held in historyList and also in preferences, as a
 * count key plus keys item_0 to item_n-1. Every typed search rewrites all of those keys.
 */
package com.dorleno.Fragment.homepage.course.main;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.onlinelesson.OnlineLessonAdapter;
import com.dorleno.Fragment.homepage.course.teachers.TeachersListAdapter;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.KeyBoardUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目名称: ykt
 * 包 名 : com.dorleno.Fragment.homepage.course.main
 * 描 述: 搜索页
 */

public class HomepageSearchActivity extends BaseBackActivity implements View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView mImgBack;//回退按钮
    @Bind(R.id.lin_search)
    LinearLayout mLinSearch;//搜索框外层布局
    @Bind(R.id.et_search)
    EditText mEt_search;//搜索输入框
    @Bind(R.id.iv_search_cancel)
    ImageView iv_search_cancel;//关闭按钮
    @Bind(R.id.rv_staticlesson)
    RecyclerView rv_staticlesson;//公开课
    @Bind(R.id.rv_activelesson)
    RecyclerView rv_activelesson;//直播课
    @Bind(R.id.rv_teacher)
    RecyclerView rv_teacher;//导师
    @Bind(R.id.ll_public_lesson_title)
    LinearLayout ll_public_lesson_title;
    @Bind(R.id.ll_active_lesson_title)
    LinearLayout ll_active_lesson_title;
    @Bind(R.id.ll_teachers_title)
    LinearLayout ll_teachers_title;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.ll_history)
    LinearLayout ll_history;
    @Bind(R.id.rv_history)
    RecyclerView rv_history;
    @Bind(R.id.no_result)
    View no_result;

    private SearchHistoryAdapter historyAdapter;
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * Starts this screen from any Context with a plain intent. No search term is passed in.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomepageSearchActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTopTitle("");
        // The hint is wrapped in a span so that its size, 15sp, is set apart from the size of the
        // typed text.
        SpannableString ss = new SpannableString("请输入您要搜索的公开课、...");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEt_search.setHint(new SpannedString(ss));
        // Section titles start hidden. getSearchData shows each one only when its section has
        // results.
        ll_public_lesson_title.setVisibility(View.GONE);
        ll_active_lesson_title.setVisibility(View.GONE);
        ll_teachers_title.setVisibility(View.GONE);
        // initAdapter has to run first, because historyAdapter is used right after the loop below
        // fills historyList.
        initAdapter();
        SharedPreferences preferDataList = getSharedPreferences("SearchHistory", MODE_PRIVATE);//SharedPreferences对象
        // The count key and the item keys share one file. With a count of 3, the loop reads
        // item_0, item_1 and item_2 in order, newest first, since new terms are put at index 0.
        int environNums = preferDataList.getInt("SearchHistory", 0);//键值SearchHistory：表示搜索记录数量
        for (int i = 0; i < environNums; i++) {
            String environItem = preferDataList.getString("item_" + i, null);
            historyList.add(environItem);
        }
        // historyAdapter was built on historyList itself, so this hands it the same list again and
        // refreshes what is shown.
        historyAdapter.setNewData(historyList);
        // With no saved terms, both the history header and the history list are hidden.
        if (historyList.size() == 0) {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled. Any other action returns false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // mDatas stays null until the first successful response. After that, the three
                    // result adapters are redrawn when a new search is submitted.
                    if (mDatas != null) {
                        mIndexVideosAdapter.notifyDataSetChanged();
                        onlineLessonAdapter.notifyDataSetChanged();
                        teachersListAdapter.notifyDataSetChanged();
                    }
                    // History is hidden whenever the search action fires, even when the box is
                    // blank.
                    rv_history.setVisibility(View.GONE);
                    ll_history.setVisibility(View.GONE);
                    // A blank or whitespace-only query stops here: nothing is saved, nothing is
                    // sent, and the keyboard stays open.
                    if (!"".equals(mEt_search.getText().toString().trim())) {
                        // A repeated term keeps its old place, while a new term goes to the front.
                        // For example, [b, a] plus c gives [c, b, a].
                        if (!historyList.contains( mEt_search.getText().toString().trim())) {
                            historyList.add(0,new String(mEt_search.getText().toString().trim()));
                        }
                        // Every entry is written again, with the new count, so after an insertion
                        // at index 0 each older term moves up one key.
                        SharedPreferences.Editor editor = getSharedPreferences("SearchHistory", Context.MODE_PRIVATE).edit();
                        editor.putInt("SearchHistory", historyList.size());
                        for (int i = 0; i < historyList.size(); i++) {
                            editor.putString("item_" + i, historyList.get(i));
                        }

                        // commit writes synchronously, so the history is stored before the request
                        // starts.
                        editor.commit();
                        getSearchData(mEt_search.getText().toString().trim());
                        KeyBoardUtils.closeKeybord(mEt_search, HomepageSearchActivity.this);
                    }
                    // The action counts as consumed even for a blank query, so the keyboard's
                    // default action does not run.
                    handled = true;
                }
                return handled;
            }
        });
        mEt_search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The cancel icon shows only while the box holds text. This also covers text set
                // by code from a history tap.
                String content = s.toString();

                if ("".equals(content)) {
                    iv_search_cancel.setVisibility(View.GONE);
                } else {
                    iv_search_cancel.setVisibility(View.VISIBLE);
                }
            }


            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Sets up all four lists the same way: a LinearLayoutManager that refuses vertical scrolling,
     * nested scrolling turned off, and a fixed size. Each list therefore lays out its rows without
     * scrolling on its own.
     */
    private void initAdapter() {
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv_history.setLayoutManager(historyLayoutManager);
        // The adapter holds historyList itself, so clearing the list and calling
        // notifyDataSetChanged in onClick empties what is shown.
        historyAdapter = new SearchHistoryAdapter(historyList);
        rv_history.setHasFixedSize(true);
        rv_history.setNestedScrollingEnabled(false);
        // Rows fade in the first time they appear.
        historyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_history.setAdapter(historyAdapter);

        LinearLayoutManager staticLessonLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_staticlesson.setLayoutManager(staticLessonLayoutManager);
        // Starts on staticLessonList.lesson. getSearchData later swaps in the server's lesson list
        // through setNewData.
        mIndexVideosAdapter = new IndexVideosAdapter(staticLessonList.lesson);
        rv_staticlesson.setHasFixedSize(true);
        rv_staticlesson.setNestedScrollingEnabled(false);
        mIndexVideosAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_staticlesson.setAdapter(mIndexVideosAdapter);

        LinearLayoutManager activeLessonLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_activelesson.setLayoutManager(activeLessonLayoutManager);
        onlineLessonAdapter = new OnlineLessonAdapter(activeLessonList);
        rv_activelesson.setNestedScrollingEnabled(false);
        rv_activelesson.setHasFixedSize(true);

        onlineLessonAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_activelesson.setAdapter(onlineLessonAdapter);

        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_teacher.setLayoutManager(teacherLayoutManager);
        teachersListAdapter = new TeachersListAdapter(teacherList);
        rv_teacher.setNestedScrollingEnabled(false);
        rv_teacher.setHasFixedSize(true);

        teachersListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_teacher.setAdapter(teachersListAdapter);
    }
    private TeachersListAdapter teachersListAdapter;
    /**
     * Last successful search response. It stays null until one arrives, and the search action
     * checks this before refreshing the adapters.
     */
    private HttpStruct.SearchAllDatas mDatas;
    private OnlineLessonAdapter onlineLessonAdapter;
    /**
     * Initial backing data for the three result adapters. Each successful search replaces it
     * through setNewData.
     */
    private HttpStruct.IndexCourse staticLessonList = new HttpStruct.IndexCourse();
    private ArrayList<HttpStruct.ActiveLesson> activeLessonList = new ArrayList<>();
    private ArrayList<HttpStruct.Teacher> teacherList = new ArrayList<>();
    private IndexVideosAdapter mIndexVideosAdapter;


    /**
     * Sends the user id, as a string, and the query to the server. On code 0 the payload is parsed
     * as SearchAllDatas. Any other code, and any network error, leaves the screen unchanged.
     */
    public void getSearchData(String searchtext) {
        HttpRequest.SearchAllData cmd = new HttpRequest.SearchAllData("" + AccountHelper.getUserId(), searchtext);
        HttpNetwork.getInstance().request(cmd,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            // The TypeToken supplies the Type that getData parses the payload
                            // into.
                            Type listType = new TypeToken<HttpStruct.SearchAllDatas>() {
                            }.getType();
                            mDatas = (HttpStruct.SearchAllDatas) response.getData(listType);
                            // no_result is shown only when all three sections are null or empty.
                            if ((mDatas.staticlesson == null || mDatas.staticlesson.size() == 0)
                                    && (mDatas.activelesson == null || mDatas.activelesson.size() == 0)
                                    && (mDatas.teacher == null || mDatas.teacher.size() == 0)) {
                                no_result.setVisibility(View.VISIBLE);
                            } else {
                                no_result.setVisibility(View.GONE);
                            }
                            // Each section and its title are shown only when that section has
                            // rows. For example, if only lessons come back, the public title and
                            // list are visible and the live and teacher sections are hidden. A
                            // hidden section keeps its earlier rows in its adapter.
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
                },
                new HttpNetwork.NetErrorCallback() {
                    // Errors are ignored, and the screen keeps its last results.
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {

                    }
                }
        );

    }

    /**
     * Handles both the cancel icon and the clear text, told apart by view id. The view binder
     * sends both taps here.
     */
    @Override
    @OnClick({R.id.iv_search_cancel,R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_cancel:
                // Emptying the box also makes the text watcher hide the icon. The explicit call
                // below hides it as well.
                mEt_search.setText("");
                iv_search_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_clear:
                // Only the count is reset to 0. The item_ keys stay in the file, but initView
                // never reads them because it stops at the count.
                SharedPreferences.Editor editor = getSharedPreferences("SearchHistory", Context.MODE_PRIVATE).edit();
                editor.putInt("SearchHistory", 0);
                editor.commit();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Each row shows one saved term. It is an inner class so that a tap can reach the activity's
     * views and getSearchData.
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
                public void onClick(View view) {
                    // A tap hides the history, puts the term in the box and searches for it
                    // directly. Unlike the keyboard path, this does not reorder or save the
                    // history and does not close the keyboard.
                    rv_history.setVisibility(View.GONE);
                    ll_history.setVisibility(View.GONE);
                    mEt_search.setText(item);
                    getSearchData(item);
                }
            });
        }
    }

}
