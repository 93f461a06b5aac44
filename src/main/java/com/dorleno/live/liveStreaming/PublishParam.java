package com.dorleno.live.liveStreaming;

import java.io.Serializable;

/**
 * Settings of a live broadcast, handed to the live room screen.
 */
public class PublishParam implements Serializable {
    /** RTMP push address of the lesson. */
    public String pushUrl;
    /** Video definition, e.g. "HD". */
    public String definition;
    public boolean openVideo;
    public boolean openAudio;
    public boolean useFilter;
    public boolean faceBeauty;
}
