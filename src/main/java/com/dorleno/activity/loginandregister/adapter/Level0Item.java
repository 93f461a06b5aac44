/*
 * Holds a heading's title, subtitle and child list. getLevel 0 and getItemType TYPE_LEVEL_0 tell
 * the adapter which layout to use and that the row is a top-level, expandable one.
 */
package com.dorleno.activity.loginandregister.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group heading of MyExpandableItemAdapter; its Level1Items open below it.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String title;
    public String subTitle;
    /**
     * Starts as an empty list, and getItems returns this same list, so callers add children to it
     * directly.
     */
    public List<Level1Item> items = new ArrayList<>();

    public Level0Item(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public List<Level1Item> getItems() {
        return items;
    }

    @Override
    public int getLevel() {
        // Level 0 marks a top row to the expandable adapter.
        return 0;
    }

    @Override
    public int getItemType() {
        return MyExpandableItemAdapter.TYPE_LEVEL_0;
    }
}
