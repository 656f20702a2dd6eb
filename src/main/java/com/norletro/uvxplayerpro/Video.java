package com.norletro.uvxplayerpro;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Properties of one video file for VideoInfoDialogFragment, filled by VideoUtils.extractVideoInfo.
 * Serializable so it travels in the fragment's arguments; the frame is kept only in memory.
 */
public class Video implements Serializable {
    public String path;
    public String name;
    public String codec;
    public String resolution;
    public String duration;
    public String size;
    public transient Bitmap thumbnail;
    public String dateAdded;
    public String lastModified;
    public String bitrate;
    public String aspectRatio;
    public String audioCodec;
    public String frameRate;

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }
}
