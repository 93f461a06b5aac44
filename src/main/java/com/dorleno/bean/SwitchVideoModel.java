package com.dorleno.bean;

/**
 * One definition of a video (e.g. "标清") and its URL, for the player's definition switch.
 */
public class SwitchVideoModel {

    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
