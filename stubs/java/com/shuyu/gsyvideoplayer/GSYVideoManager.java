// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: keeps the player that is playing
// and the one shown fullscreen, so they can be released or brought back from fullscreen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer playing;
    private static StandardGSYVideoPlayer fullscreen;

    /** Set by the player. */
    public static void setPlaying(StandardGSYVideoPlayer player) {
        playing = player;
    }

    /** Set by the player; null when none is fullscreen. */
    public static void setFullscreen(StandardGSYVideoPlayer player) {
        fullscreen = player;
    }

    /** Leaves fullscreen; false when no player was fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreen == null) {
            return false;
        }
        fullscreen.quitFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        if (fullscreen != null) {
            fullscreen.quitFullscreen();
        }
        if (playing != null) {
            playing.release();
        }
    }
}
