/*
 * Attaches a picked subtitle to the video playing in VideoPlayerActivity, which is reached through
 * the IconClickListener held as target; kind is stored but not read. It first stores the subtitle
 * URI and then rebuilds the queue through buildMediaSource. The stored entry therefore has to be
 * written before the rebuild for the subtitle to be found.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Kind 5: receives the subtitle file picked in VideoPlayerActivity's file picker. The file is saved
 * as a file: URI under "video pref"/"subtitle_" + the video's path, where buildMediaSource looks
 * for it, and the player's media is built again from where it was, so the subtitle comes with it,
 * with text tracks on.
 */
public final class DismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The picker's selection (absolute paths); the first file is taken. */
    public void onSelectedFilePaths(String[] files) {
        VideoPlayerActivity activity = (VideoPlayerActivity) ((IconClickListener) target).activity;
        String videoPath = activity.currentVideoPath();
        // Nothing happens when there is no file, no current video path or no player; any files
        // after the first are ignored.
        if (files == null || files.length == 0 || videoPath == null || VideoPlayerActivity.currentPlayer == null) {
            return;
        }
        // For /sdcard/sub.srt the stored value is the file URI of that path, under the key
        // "subtitle_" plus the video's path.
        activity.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE).edit()
                .putString("subtitle_" + videoPath, Uri.fromFile(new File(files[0])).toString()).apply();

        // The same queue again, each item built anew, at the same item and position.
        ArrayList items = new ArrayList();
        // Playlist mode means the player was opened with neither floatBtn nor favorite. Only then
        // is the whole playlist rebuilt; otherwise the queue is a single item for the current
        // video.
        boolean playlistMode = !activity.getIntent().getBooleanExtra("floatBtn", false)
                && !activity.getIntent().getBooleanExtra("favorite", false);
        if (playlistMode) {
            for (Object video : VideoPlayerActivity.playlist) {
                items.add(activity.buildMediaSource(((VideoItem) video).getPath()));
            }
        } else {
            items.add(activity.buildMediaSource(videoPath));
        }
        // The player built its track parameters with text off; a chosen file turns text on.
        TrackSelectionBuilder builder = new TrackSelectionBuilder(activity.trackSelector.parameters);
        activity.trackSelector.setParameters(new TrackSelectionParameters(builder.setTextTracksEnabled(true)));
        ExoPlayer player = VideoPlayerActivity.currentPlayer;
        // The position is read before the media is replaced. With a playlist at index 2 and 42000
        // ms played, playback resumes at item 2 at 42000 ms; a single video resumes at item 0.
        long position = player.getCurrentPosition();
        player.setMediaItems(items, playlistMode ? VideoPlayerActivity.playlistIndex : 0, position);
        player.prepare();
        activity.activePlayer().play();
        Toast.makeText(activity, "Subtitle loaded", Toast.LENGTH_SHORT).show();
    }
}
