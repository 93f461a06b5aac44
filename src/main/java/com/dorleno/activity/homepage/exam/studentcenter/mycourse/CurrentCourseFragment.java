/*
 * Loads the user's current exam courses from the server and shows one tab and one page per course
 * category. initView sends the request with status "0". On a response with code 0, the JSON list
 * is parsed into examCurrentStudyList, and initCate builds the titles, child fragments and adapter
 * from it in list order. Any other code or a network error leaves the tab strip and pager empty.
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
import com.dorleno.activity.homepage.exam.study.current.CurrentStudySortFragment;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class CurrentCourseFragment extends BaseFragment {

    @BindView(R.id.tab_course)
    TabLayout mTab_course;
    @BindView(R.id.vp_course)
    ViewPager mVp_course;
    private ExamCoursesSortFragmentAdapter adapter;
    /**
     * Set only by the response callback. Entry i matches tab i and page i.
     */
    private List<HttpStruct.ExamCurrentStudy> examCurrentStudyList;
    /**
     * Pages handed to the adapter. initCate appends to this list, so each call adds to it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The numeric user id is sent as a string, with "0" as the status value of the request.
        getData(AccountHelper.getUserId() + "", "0");
    }

    private void getData(String uid, String status) {
        HttpRequest.MyCurrentLesson request = new HttpRequest.MyCurrentLesson(uid, status);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket httpRequest, HttpResponsePacket httpResponse) {
                if (httpResponse.code == 0) {
                    Gson gson = new Gson();
                    // Empty or null data parses to null; it is taken as an empty list, since
                    // initCate loops over this list directly.
                    examCurrentStudyList = gson.fromJson(httpResponse.data,
                            new TypeToken<List<HttpStruct.ExamCurrentStudy>>() {
                            }.getType());
                    if (examCurrentStudyList == null) {
                        examCurrentStudyList = new ArrayList<>();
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
        // Titles follow list order, so title i belongs to examCurrentStudyList.get(i).
        for (HttpStruct.ExamCurrentStudy s : examCurrentStudyList) {
            cate.add(s.excate_name);
        }
        String[] mTitle = cate.toArray(new String[cate.size()]);

        for (int i = 0; i < mTitle.length; i++) {
            mTab_course.addTab(mTab_course.newTab().setText(mTitle[i]));
            // Each page gets its whole category entry through the constructor, and its title in
            // the arguments under "extra".
            CurrentStudySortFragment fragment = new CurrentStudySortFragment(examCurrentStudyList.get(i));
            Bundle b = new Bundle();
            b.putString("extra", mTitle[i]);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        adapter = new ExamCoursesSortFragmentAdapter(getChildFragmentManager(), App.getContext(), mTitle, fragments);

        // Once linked, TabLayout rebuilds its tabs from the adapter's page titles, so the titles
        // passed to the adapter are what the user sees.
        mTab_course.setupWithViewPager(mVp_course);
        mTab_course.setTabMode(TabLayout.MODE_SCROLLABLE);

        // ViewPager raises any limit below 1 to 1, so the page on each side of the current one is
        // still created.
        mVp_course.setOffscreenPageLimit(0);
        mVp_course.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_course;
    }
}
