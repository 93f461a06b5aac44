/*
 * Shows a modal update prompt built from a HttpStruct.Version, where the four-argument constructor
 * stores the context, version and listener and then builds the views. Tapping the download text
 * calls the listener with 1 and disables it. The caller then feeds download state through
 * setProgress, which shows a percentage while running and re-enables the text as an install button
 * when complete. Only the four-argument constructor runs init(), so the other constructors leave
 * the views unset.
 */
package com.dorleno.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.UpdateEvent;
import com.dorleno.utils.DataUtil2;

public class UpdateDialog extends Dialog {

    private Context context;
    private HttpStruct.Version version;
    private OnBackListener listener;
    private ProgressBar progress_bar;
    private TextView download_text;

    /**
     * These constructors skip init(), so no content is set and setProgress returns at once.
     */
    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public UpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public UpdateDialog(Context context, HttpStruct.Version version, OnBackListener listener) {
        super(context, R.style.DimDialogTheme);
        this.context = context;
        this.version = version;
        this.listener = listener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_update2);
        // The dialog cannot be closed by back or by an outside tap, only through the close image.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Dialog width is 80% of the screen: on a 1080 px screen that is 864 px, and the top image
        // gets 864 * 423 / 870 = 420 px height, keeping its 870:423 shape.
        int width = context.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        getWindow().getAttributes().width = width;

        ImageView update_top_image = (ImageView) findViewById(R.id.update_top_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) update_top_image.getLayoutParams();
        params.height = width * 423 / 870;

        TextView update_title = (TextView) findViewById(R.id.update_title);
        if (DataUtil2.StringNotNull(version.value5)) {
            update_title.setText(context.getString(R.string.update_or_not_, version.value5));
        }

        TextView update_content = (TextView) findViewById(R.id.update_content);
        update_content.setText(version.value2);

        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        download_text = (TextView) findViewById(R.id.download_text);
        download_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the text stays enabled.
                if (listener != null) {
                    listener.back(1);
                    download_text.setEnabled(false);
                }
            }
        });

        LinearLayout update_close_layout = (LinearLayout) findViewById(R.id.update_close_layout);
        // 1-强制升级
        if ("1".equals(version.value4)) {
            // With the close row hidden and cancelling off, the user has no way to dismiss the
            // dialog.
            update_close_layout.setVisibility(View.GONE);
        }

        ImageView update_close_image = (ImageView) findViewById(R.id.update_close_image);
        update_close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setProgress(UpdateEvent tag) {
        if (progress_bar == null) return;

        if (tag != null) {
            // Re-enabled so a further tap reaches the listener again with the same value 1.
            if (tag.isCompleted()) {
                progress_bar.setVisibility(View.GONE);
                download_text.setBackgroundResource(R.drawable.bg_cr_orange5);
                download_text.setText(context.getString(R.string.click_install));
                download_text.setEnabled(true);
            } else {
                progress_bar.setVisibility(View.VISIBLE);
                download_text.setBackground(null);
                download_text.setText("下载中 " + tag.getProgress() + "%");
                download_text.setEnabled(false);

                // setProgress(int, boolean), which animates the change, exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progress_bar.setProgress(tag.getProgress(), true);
                } else {
                    progress_bar.setProgress(tag.getProgress());
                }
            }

        }
    }

    public interface OnBackListener {
        void back(int tag);
    }

}
