/*
 * Builds a dialog from a list of strings. onCreate sets the layout, pins the window to the bottom
 * at full width, fills a ListView with the names, and wires the item and cancel taps. The listener
 * and names are fixed at construction and first used in onCreate, which runs when the dialog is
 * first created or shown.
 */
package com.dorleno.activity.comment.imageadapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorleno.R;

import java.util.List;

/**
 * A choice list at the bottom of the screen (e.g. "拍照" / "相册") with a cancel button. A tap on
 * a name goes to the listener, then the dialog closes.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * An item tap calls this without a null check.
     */
    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android needs window features set before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT spans the screen width and WRAP_CONTENT fits the list's height.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ListView listView = findViewById(R.id.lv_select_dialog);
        // Each name fills tv_select_dialog_name of one item_select_dialog row, so the position in
        // the callback indexes names.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_dialog, R.id.tv_select_dialog_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismiss, so the dialog is still showing while it
                // handles the choice.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        findViewById(R.id.tv_select_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dismiss();
            }
        });
    }
}
