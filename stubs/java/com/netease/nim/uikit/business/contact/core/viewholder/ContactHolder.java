// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder, built
// in code: a row with the contact's name.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class ContactHolder extends AbsContactViewHolder<ContactItem> {

    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        // This stub's row shows only the name; UIKit's contact row also shows the contact's
        // avatar.
        name = new TextView(inflater.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                inflater.getContext().getResources().getDisplayMetrics());
        name.setPadding(pad, pad, pad, pad);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return name;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        name.setText(item.getContact().getDisplayName());
    }
}
