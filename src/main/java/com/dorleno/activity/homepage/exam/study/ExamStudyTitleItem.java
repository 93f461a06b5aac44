/*
 * Title row of the expandable lesson list, holding course items under a category name. Its
 * subtitle and checked state are computed from the items list, which setItems replaces, and not
 * from sub-items added through addSubItem. Its level and item type are both 0.
 */
package com.dorleno.activity.homepage.exam.study;

import android.util.Log;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ExamStudyTitleItem extends AbstractExpandableItem<ExamStudyCourseItem> implements MultiItemEntity {
    private static final String TAG = "Level0Item";
    public List<ExamStudyCourseItem> items = new ArrayList<>();
    public int isChecked;

    public List<ExamStudyCourseItem> getItems() {
        return items;
    }

    public void setItems(List<ExamStudyCourseItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title;

    public ExamStudyTitleItem(String title) {
        super();
        this.title = title;
    }

    /**
     * If the first item is checked, joins every other title and unchecks those items; if a later
     * item is checked, adds that title and unchecks the first. Each title is followed by "、". For
     * example, with A and C of A, B, C checked, step 0 appends "B、C、" and clears C, so the result
     * is "B、C、".
     */
    public String getSubTitle() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsChecked() == 1) {
                if (i == 0) {
                    for (int j = 1; j < items.size(); j++) {
                        stringBuffer.append(items.get(j).getTitle()+"、");
                        items.get(j).setIsChecked(0);
                    }
                }else {
                    stringBuffer.append(items.get(i).getTitle()+"、");
                    items.get(0).setIsChecked(0);
                }
            }
        }

        return stringBuffer.toString();
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getIsChecked() {

        // count is overwritten on each pass, so only the last item decides: [1, 0] gives 0, and an
        // empty list gives 0.
        int count = 0;
        for (ExamStudyCourseItem item : items) {
            Log.i(TAG, "getIsChecked: " + item.getIsChecked());
            if (item.getIsChecked() == 0) {
                count = 0;
            } else {
                count = 1;

            }
        }
        return count;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
