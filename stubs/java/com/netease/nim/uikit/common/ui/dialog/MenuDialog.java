// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.common.ui.dialog.MenuDialog, built in code: a list of
// texts; the first checkCount are choices, the selected one marked with a tick; a tap reports the text.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog extends Dialog {

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String text);
    }

    private final List<String> items;
    private final int checkCount;
    private final MenuDialogOnButtonClickListener listener;
    private final List<TextView> rows = new ArrayList<>();
    private int selectIndex;
    private int lastSelectIndex;

    public MenuDialog(Context context, List<String> items, int selectIndex, int checkCount,
                      MenuDialogOnButtonClickListener listener) {
        super(context);
        this.items = items;
        this.selectIndex = selectIndex;
        this.lastSelectIndex = selectIndex;
        this.checkCount = checkCount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < checkCount) {
                        lastSelectIndex = selectIndex;
                        selectIndex = index;
                        showSelection();
                    }
                    listener.onButtonClick(items.get(index));
                }
            });
            rows.add(row);
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        showSelection();
    }

    /** Puts the selection back where it was before the last tap. */
    public void undoLastSelect() {
        selectIndex = lastSelectIndex;
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setText((i < checkCount && i == selectIndex ? "✓ " : "") + items.get(i));
        }
    }
}
