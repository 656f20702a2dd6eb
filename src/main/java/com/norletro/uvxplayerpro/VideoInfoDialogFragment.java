/*
 * newInstance puts the Video into the fragment's arguments, and onCreateDialog reads it back. From
 * it, onCreateDialog builds an AlertDialog with a frame view and a single text message. Passing
 * the Video through the arguments lets the dialog be rebuilt when the fragment is recreated.
 */
package com.norletro.uvxplayerpro;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The "Properties" dialog of a video: a frame from the file above its name, path, size, duration,
 * resolution, aspect ratio, codecs, bitrate, frame rate and dates.
 */
public class VideoInfoDialogFragment extends DialogFragment {

    public static VideoInfoDialogFragment newInstance(Video video) {
        VideoInfoDialogFragment fragment = new VideoInfoDialogFragment();
        Bundle args = new Bundle();
        // The key "video" must match the one read in onCreateDialog.
        args.putSerializable("video", video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Video video = (Video) getArguments().getSerializable("video");
        ImageView frame = new ImageView(getActivity());
        // The view's bounds follow the bitmap's aspect ratio, so the frame isn't stretched.
        frame.setAdjustViewBounds(true);
        frame.setImageBitmap(video.thumbnail);
        // String concatenation prints a null field as the word "null".
        String info = "Name: " + video.name
                + "\nPath: " + video.path
                + "\nSize: " + video.size
                + "\nDuration: " + video.duration
                + "\nResolution: " + video.resolution
                + "\nAspect ratio: " + video.aspectRatio
                + "\nVideo codec: " + video.codec
                + "\nAudio codec: " + video.audioCodec
                + "\nBitrate: " + video.bitrate
                + "\nFrame rate: " + video.frameRate
                + "\nDate added: " + video.dateAdded
                + "\nLast modified: " + video.lastModified;
        return new AlertDialog.Builder(getActivity())
                .setTitle("Properties")
                .setMessage(info)
                .setView(frame)
                .setPositiveButton("Ok", null)
                .create();
    }
}
