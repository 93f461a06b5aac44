package com.dorleno.eventbus;

/**
 * An EventBus message carrying a text.
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
