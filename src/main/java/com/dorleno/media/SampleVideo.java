package com.dorleno.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorleno.bean.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The course video player: plays one of several definitions of a video (标清/高清/超清). The
 * definition name shows at the bottom left; tapping it switches to the next one. The back button
 * calls the OnClickBackListener.
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    public interface OnClickBackListener {
        void setOnBackclickShare();
    }

    /** Stays null: this player watches no volume (see VolumeObserver). */
    public VolumeObserver volumeObserver;

    private final TextView switchSize;
    private List<SwitchVideoModel> urlList = new ArrayList<>();
    private int sourcePosition;
    private boolean cache;
    private OnClickBackListener clickBackListener;

    public SampleVideo(Context context) {
        this(context, null);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchSize = new TextView(context);
        switchSize.setTextColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        switchSize.setPadding(pad, pad, pad, pad);
        addView(switchSize, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        switchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDefinition();
            }
        });
        getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickBackListener != null) {
                    clickBackListener.setOnBackclickShare();
                }
            }
        });
    }

    /** Sets up the first definition of the list. */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        sourcePosition = 0;
        return setUp2(url, cacheWithPlay, title);
    }

    /** Sets up a new list (e.g. the next chapter) keeping the chosen definition when it has one. */
    public boolean setUp2(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        urlList = url != null ? url : new ArrayList<SwitchVideoModel>();
        cache = cacheWithPlay;
        if (sourcePosition >= urlList.size()) {
            sourcePosition = 0;
        }
        if (urlList.isEmpty()) {
            switchSize.setText("");
            return setUp((String) null, cacheWithPlay, title);
        }
        SwitchVideoModel model = urlList.get(sourcePosition);
        switchSize.setText(model.getName());
        return setUp(model.getUrl(), cacheWithPlay, title);
    }

    private void switchDefinition() {
        if (urlList.size() < 2) {
            return;
        }
        boolean playing = isInPlayingState();
        sourcePosition = (sourcePosition + 1) % urlList.size();
        SwitchVideoModel model = urlList.get(sourcePosition);
        switchSize.setText(model.getName());
        setUp(model.getUrl(), cache, mTitle);
        if (playing) {
            startPlayLogic();
        }
    }

    public void setClickBackListener(OnClickBackListener listener) {
        clickBackListener = listener;
    }

    /** Volume watcher of the player; this player watches no volume, so none is created. */
    public static class VolumeObserver {
        public void unregisterReceiver() {
        }
    }
}
