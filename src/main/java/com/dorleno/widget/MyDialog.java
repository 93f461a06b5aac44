/*
 * A dialog whose layout depends on the type it was built with: either a join prompt that shows a
 * chat room's name and price, or a report form whose radio buttons come from a string array
 * resource. Both layouts share a cancel view that only dismisses the dialog, and an OK view that
 * dismisses it first and then calls the listener if one was given.
 */
package com.dorleno.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

/**
 * The app's two small choice dialogs, picked by type:
 * TYPE_JOIN_CHATROOM (2) shows a chat room's name and price and asks to join; any other type is
 * the report dialog, a list of reasons to pick one from.
 * On confirm the dialog closes, then OnBackListener.back gets the picked reason's index (report)
 * or 1 (join).
 */
public class MyDialog extends Dialog {

    public interface OnBackListener {
        void back(int i);
    }

    private static final int TYPE_JOIN_CHATROOM = 2;

    private final int type;
    private final OnBackListener onBackListener;
    /**
     * May be null; the join layout then keeps its default name and price text.
     */
    private final HttpStruct.ChatroomVo chatroom;

    public MyDialog(Context context, int themeResId, int type, OnBackListener onBackListener,
                    HttpStruct.ChatroomVo chatroom) {
        super(context, themeResId);
        this.type = type;
        this.onBackListener = onBackListener;
        this.chatroom = chatroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (type == TYPE_JOIN_CHATROOM) {
            initJoin();
        } else {
            initReport();
        }
        // This lookup works only after initJoin or initReport has set the content view, so it has
        // to stay below them.
        findViewById(R.id.tv_my_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initJoin() {
        setContentView(R.layout.dialog_join_chatroom);
        TextView name = findViewById(R.id.tv_my_dialog_name);
        TextView price = findViewById(R.id.tv_my_dialog_price);
        if (chatroom != null) {
            name.setText(chatroom.name);
            // An empty or "0" price shows the free text; a price of "12" is instead put into the
            // price format string.
            if (TextUtils.isEmpty(chatroom.price) || "0".equals(chatroom.price)) {
                price.setText(R.string.my_dialog_join_free);
            } else {
                price.setText(getContext().getString(R.string.my_dialog_join_price, chatroom.price));
            }
        }
        findViewById(R.id.tv_my_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBackListener != null) {
                    onBackListener.back(1);
                }
            }
        });
    }

    private void initReport() {
        setContentView(R.layout.dialog_report_reason);
        final RadioGroup group = findViewById(R.id.rg_report_reason);
        String[] reasons = getContext().getResources().getStringArray(R.array.my_dialog_report_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1, so the button for reasons[0] gets id 1; the OK handler subtracts 1
            // to turn the checked id back into an array index.
            button.setId(i + 1);
            button.setText(reasons[i]);
            group.addView(button);
        }
        // Preselects the first reason, so pressing OK straight away reports index 0.
        group.check(1);
        findViewById(R.id.tv_my_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the third reason has id 3, so the listener receives index 2; a toast
                // confirms the report before the callback runs.
                int index = group.getCheckedRadioButtonId() - 1;
                dismiss();
                Toast.makeText(getContext(), R.string.my_dialog_report_done, Toast.LENGTH_SHORT).show();
                if (onBackListener != null) {
                    onBackListener.back(index);
                }
            }
        });
    }
}
