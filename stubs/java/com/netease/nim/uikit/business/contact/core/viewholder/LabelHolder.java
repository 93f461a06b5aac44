// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder, built in
// code: a grey heading row.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class LabelHolder extends AbsContactViewHolder<LabelItem> {

    private TextView text;

    @Override
    public View inflate(LayoutInflater inflater) {
        text = new TextView(inflater.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                inflater.getContext().getResources().getDisplayMetrics());
        text.setPadding(pad * 2, pad, pad * 2, pad);
        text.setBackgroundColor(Color.parseColor("#EEEEEE"));
        text.setTextColor(Color.DKGRAY);
        return text;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        text.setText(item.getText());
    }
}
