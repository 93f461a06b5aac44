/*
 * Detail screen that only supplies its layout: initView sets nothing up, and actionStart opens it
 * without passing any data.
 */
package com.dorleno.activity.homepage.course.courselist;

import android.content.Context;
import android.content.Intent;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;

/**
 * 精品课详情页
 */

public class CourseListDetailActivity extends BaseBackActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_course_list_detail;
    }

    @Override
    protected void initView() {

    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CourseListDetailActivity.class);
        context.startActivity(intent);
    }
}
