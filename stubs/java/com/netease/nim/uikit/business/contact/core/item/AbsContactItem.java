// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.item.AbsContactItem: one row of
// a contact list; its type picks the view holder.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();
}
