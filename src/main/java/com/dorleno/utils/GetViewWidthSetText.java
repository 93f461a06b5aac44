/*
 * Fits text plus a coloured HTML suffix into a pixel budget on a TextView. setText waits for the
 * next global layout so the view has a real width, then dealDetailString trims the text by
 * characters and adds "...." and the suffix when it overflows.
 */
package com.dorleno.utils;

import android.text.Html;
import android.text.TextPaint;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class GetViewWidthSetText {
    public static void setText(final TextView textView, final String text, final String addcontext, final float beishu) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once; otherwise every later layout
                // pass would re-trim and reset the text.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = textView.getWidth();
                textView.setText(Html.fromHtml(dealDetailString(textView, text, width * beishu, addcontext)));
            }
        });
    }

    /**
     * maxWidth is in pixels as measured by the TextView's paint, e.g. width 300 with beishu 2
     * gives 600.
     */
    public static String dealDetailString(TextView textView, String origin, float maxWidth, String addcontext) {
        TextPaint paint = textView.getPaint();
        // Newlines and backspace characters become spaces.
        origin = null != origin ? origin.replaceAll("\n"," ").replaceAll("\b"," "): "";
        int length = 0;
        float textWidth = 0;
        float fullWidth = 0;
        if (null != origin && origin != "") {
            textWidth = paint.measureText(origin);
            fullWidth = paint.measureText(origin);
            length = origin.length();
        }
        float tail = fullWidth > maxWidth ? paint.measureText("...." + addcontext) : 0;
        // 逐字截断，直到文本宽度不超过 maxWidth
        for (int i = 0; i < length; i++) {
            // The loop runs at most length times, so a tail wider than the budget ends with origin
            // empty instead of looping forever.
            if (textWidth + tail <= maxWidth) break;
            origin = origin.substring(0, origin.length() - 1);
            textWidth = paint.measureText(origin);
        }
        // The dots are added whenever the untrimmed text was too wide; room for them and the
        // suffix is kept while trimming. Neither origin nor addcontext is escaped before Html.fromHtml.
        if (fullWidth > maxWidth) {
            return origin + "...." + getBlueText(addcontext);
        }
        return origin + getBlueText(addcontext);
    }
    public static String getBlueText(String message) {
        return String.format("<font color=\"#326dbb\">%s</font>", message);
    }

}
