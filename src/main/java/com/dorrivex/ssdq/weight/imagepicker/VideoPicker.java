/*
 * Holds the video picker's one shared setting: whether several videos may be picked at once.
 */
package com.dorrivex.ssdq.weight.imagepicker;

/**
 * The video picker's settings, read by VideoGridActivity.
 */
public class VideoPicker {
    private static final VideoPicker INSTANCE = new VideoPicker();
    /**
     * Defaults to false. Set it before VideoGridActivity starts, since that activity reads it when
     * it builds its list.
     */
    private boolean multiMode;

    public static VideoPicker getInstance() {
        return INSTANCE;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
