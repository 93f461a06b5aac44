package com.dorleno.widget;

/**
 * A callback with no arguments, e.g. run when a countdown ends.
 */
public interface Action {
    void onAction();
}
