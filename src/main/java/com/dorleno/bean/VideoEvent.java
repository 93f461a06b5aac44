/*
 * Serializable record of a video's state: which chapter, whether it is playing and whether it is
 * bought.
 */
package com.dorleno.bean;

import java.io.Serializable;

public class VideoEvent implements Serializable {

    /**
     * Boxed, so it stays null until set; unboxing a null into an int throws.
     */
    private Integer chapterPosition;
    private boolean isPlaying;
    private boolean isBuy;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public Integer getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(Integer chapterPosition) {
        this.chapterPosition = chapterPosition;
    }
}
