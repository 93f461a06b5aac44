package com.dorleno.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The comment input of the comment dialogs. A back press while it has focus goes to
 * OnCancelDialogImp, so the dialog closes together with the keyboard.
 */
public class CommentEdittext extends AppCompatEditText {

    public interface OnCancelDialogImp {
        void onCancelDialog();
    }

    private OnCancelDialogImp onCancelDialogImp;

    public CommentEdittext(Context context) {
        super(context);
    }

    public CommentEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCancelDialogImp(OnCancelDialogImp onCancelDialogImp) {
        this.onCancelDialogImp = onCancelDialogImp;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onCancelDialogImp != null) {
            onCancelDialogImp.onCancelDialog();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
