package com.dorrivex.ssdq.weight.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked video file.
 */
public class VideoItem implements Serializable {
    public String path;
}
