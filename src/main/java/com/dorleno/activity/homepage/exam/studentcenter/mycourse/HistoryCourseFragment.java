/*
 * Loads the user's past exam courses and shows one tab and one page per category. The request
 * carries only the user id. On a response with code 0, the JSON list goes into examStudyList.
 * initCate then turns each entry into a title, a StudySortFragment and a tab, in list order, and
 * attaches the adapter. Any other code or a network error leaves the view empty.
 */
package com.dorleno.activity.homepage.exam.studentcenter.mycourse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.study.ExamCoursesSortFragmentAdapter;
import com.dorleno.activity.homepage.exam.study.StudySortFragment;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryCourseFragment extends BaseFragment {

    @BindView(R.id.tab_course)
    TabLayout mTab_course;
    @BindView(R.id.vp_course)
    ViewPager mVp_course;
    private ExamCoursesSortFragmentAdapter adapter;
    /**
     * Set only by the response callback. Entry i matches tab i and page i.
     */
    private List<HttpStruct.ExamStudy> examStudyList;
    /**
     * Pages passed to the adapter. initCate appends to this list on every call.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unlike the current-course request, no status value is sent here.
        getData(AccountHelper.getUserId() + "");
    }

    private void getData(String uid) {
        HttpRequest.MyHistoryLesson request = new HttpRequest.MyHistoryLesson(uid);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket httpRequest, HttpResponsePacket httpResponse) {
                if (httpResponse.code == 0) {
                    Gson gson = new Gson();
                    // Empty or null data parses to null; it is taken as an empty list, since initCate
                    // iterates it.
                    examStudyList = gson.fromJson(httpResponse.data,
                            new TypeToken<List<HttpStruct.ExamStudy>>() {
                            }.getType());
                    if (examStudyList == null) {
                        examStudyList = new ArrayList<>();
                    }
                    initCate();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket httpRequest, String errorMessage) {
            }
        });
    }

    private void initCate() {
        List<String> cate = new ArrayList<>();
        // Titles keep list order, so title i pairs with examStudyList.get(i) below.
        for (HttpStruct.ExamStudy s : examStudyList) {
            cate.add(s.excate_name);
        }
        String[] mTitle = cate.toArray(new String[cate.size()]);

        for (int i = 0; i < mTitle.length; i++) {
            mTab_course.addTab(mTab_course.newTab().setText(mTitle[i]));
            // The page takes its category entry through the constructor, and its title in the
            // arguments under "extra".
            StudySortFragment fragment = new StudySortFragment(examStudyList.get(i));
            Bundle b = new Bundle();
            b.putString("extra", mTitle[i]);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        // Pages are managed by this fragment's child fragment manager, so they follow this
        // fragment's lifecycle.
        adapter = new ExamCoursesSortFragmentAdapter(getChildFragmentManager(), App.getContext(), mTitle, fragments);

        // After linking, TabLayout rebuilds its tabs from the adapter's page titles.
        mTab_course.setupWithViewPager(mVp_course);
        mTab_course.setTabMode(TabLayout.MODE_SCROLLABLE);

        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still created.
        mVp_course.setOffscreenPageLimit(0);
        mVp_course.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_course;
    }
}
