/*
 * A plain holder filled field by field. Apart from the frame, every value is already a display
 * string, and the dialog prints it unchanged.
 */
package com.norletro.uvxplayerpro;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Properties of one video file for VideoInfoDialogFragment, filled by AppUtils.loadVideoInfo.
 * Serializable so it travels in the fragment's arguments; the frame is kept only in memory.
 */
public class Video implements Serializable {
    public String path;
    public String name;
    public String codec;
    public String resolution;
    public String duration;
    public String size;
    /**
     * Not serialized, so a copy rebuilt from parcelled arguments comes back with no frame.
     */
    public transient Bitmap thumbnail;
    public String dateAdded;
    public String lastModified;
    public String bitrate;
    public String aspectRatio;
    public String audioCodec;
    public String frameRate;
}
