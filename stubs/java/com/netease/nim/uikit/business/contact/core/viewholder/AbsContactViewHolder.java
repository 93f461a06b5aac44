// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder:
// makes the view of one kind of contact-list row and fills it with an item. Subclasses need a no-argument constructor.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
