// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy: the
// groups of a contact list, in order, each with a heading title; belongs() names an item's group (null: none).
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ContactGroupStrategy {

    static final class Group {
        final String id;
        final int order;
        final String title;

        Group(String id, int order, String title) {
            this.id = id;
            this.order = order;
            this.title = title;
        }
    }

    private final List<Group> groups = new ArrayList<>();

    public abstract String belongs(AbsContactItem item);

    protected void add(String group, int order, String title) {
        groups.add(new Group(group, order, title));
    }

    /** The groups by order. */
    List<Group> groups() {
        List<Group> sorted = new ArrayList<>(groups);
        Collections.sort(sorted, new Comparator<Group>() {
            @Override
            public int compare(Group a, Group b) {
                return a.order - b.order;
            }
        });
        return sorted;
    }
}
