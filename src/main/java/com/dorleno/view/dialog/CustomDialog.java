/*
 * Shows a yes/no dialog from a layout, with a transparent window background and no title, which a
 * tap outside does not cancel. Texts and listeners are kept in fields and the texts are read only
 * when the dialog is built, so callers set them before show().
 */
package com.dorleno.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorleno.R;

/**
 * A yes/no question: a message and two buttons whose texts and actions the caller sets. The
 * buttons do not close the dialog themselves; the callers' listeners call dismiss().
 */
public class CustomDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private String message;
    private String yesText;
    private String noText;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the window rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_yes_no);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

        TextView messageView = findViewById(R.id.tv_custom_dialog_message);
        TextView yes = findViewById(R.id.tv_custom_dialog_yes);
        TextView no = findViewById(R.id.tv_custom_dialog_no);
        // A null text leaves the layout's own text in place; texts set after the first show are
        // not applied, because onCreate runs only once.
        if (message != null) {
            messageView.setText(message);
        }
        if (yesText != null) {
            yes.setText(yesText);
        }
        if (noText != null) {
            no.setText(noText);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener swapped in after show
                // still takes effect.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the button's text and its action together; passing null text keeps the layout's default
     * label.
     */
    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noText = text;
        noOnclickListener = listener;
    }
}
