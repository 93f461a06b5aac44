package com.dorleno.bean;

/**
 * Progress of the update download, shown by UpdateDialog.
 */
public class UpdateEvent {

    private int progress;
    private boolean completed;

    public UpdateEvent(int progress, boolean completed) {
        this.progress = progress;
        this.completed = completed;
    }

    /** Percent, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }
}
