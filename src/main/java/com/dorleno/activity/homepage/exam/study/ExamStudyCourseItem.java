/*
 * Wraps one HttpStruct.Lesson as a level-one row for ExamStudyExpandableItemAdapter, with a
 * checked flag that can be changed. getItemType tells the adapter which layout to use.
 */
package com.dorleno.activity.homepage.exam.study;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorleno.bean.HttpStruct;

/**
 * One lesson under an ExamStudyTitleItem; isChecked is 1 when picked, 0 otherwise.
 */
public class ExamStudyCourseItem implements MultiItemEntity {

    public HttpStruct.Lesson lesson;
    private int isChecked;

    public ExamStudyCourseItem(HttpStruct.Lesson lesson, int isChecked) {
        this.lesson = lesson;
        this.isChecked = isChecked;
    }

    /**
     * Throws if lesson is null.
     */
    public String getTitle() {
        return lesson.slesson_title;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int getItemType() {
        // Always TYPE_LEVEL_1, whatever the lesson or checked state.
        return ExamStudyExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
