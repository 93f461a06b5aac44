package com.dorleno.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Builds common dialogs; the caller shows them.
 */
public class DialogHelper {

    /** A spinning progress dialog with the message, not cancelable by touching outside. */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** A confirm dialog: the positive button runs onOkClick, the negative one only closes. */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String okText, String cancelText,
                                                       DialogInterface.OnClickListener onOkClick) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, onOkClick)
                .setNegativeButton(cancelText, null);
    }
}
