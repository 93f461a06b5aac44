package com.dorleno.eventbus;

/**
 * Posted when the current tab's title is tapped again; name tells which list scrolls back.
 */
public class ScrollEvent {

    private String name;

    public ScrollEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
