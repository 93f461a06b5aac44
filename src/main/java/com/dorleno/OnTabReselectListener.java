/*
 * Declares one no-argument callback, onTabReselect, for implementers to run.
 */
package com.dorleno;

public interface OnTabReselectListener {
    void onTabReselect();
}
