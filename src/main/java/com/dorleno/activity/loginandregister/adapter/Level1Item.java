/*
 * A leaf row carrying a title, a subtitle and a pick flag; getItemType picks the level-1 layout.
 */
package com.dorleno.activity.loginandregister.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One choice under a Level0Item; isChecked is 1 when picked, 0 otherwise.
 */
public class Level1Item implements MultiItemEntity {

    public String title;
    public String subTitle;
    /**
     * The adapter flips 1 to 0 and any other value to 1, and shows only 1 as picked.
     */
    public int isChecked;

    public Level1Item(String title, String subTitle, int isChecked) {
        this.title = title;
        this.subTitle = subTitle;
        this.isChecked = isChecked;
    }

    @Override
    public int getItemType() {
        return MyExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
