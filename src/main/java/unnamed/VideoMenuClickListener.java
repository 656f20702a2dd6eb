/*
 * Handles the player's popup-menu choices for a VideoPlayerActivity: adding the current video to
 * favourites, moving to the next one, sharing it, closing the player while saving the resume
 * position, and showing a metadata dialog. Most actions read the activity's playlist at
 * playlistIndex. The launching intent's "floatBtn" and "favorite" extras decide which actions are
 * blocked with a toast. The handler returns true for every item, unknown ids included, so each
 * click is reported as consumed.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoPlayerActivity activity ;


    public VideoMenuClickListener(VideoPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Preferences file name shared by the floating-button share path and the close path.
        String prefsName = activity.prefsName;
        // Adding is refused when the player was opened with "floatBtn"; a true "favorite" extra is
        // treated as meaning the video is already a favourite.
        if (item.getItemId()==R.id.addFavorite){
            if (activity.getIntent().getBooleanExtra("floatBtn", false)){
                Toast.makeText(activity,"Can't Add Favorite",Toast.LENGTH_SHORT).show();
                return true;
            }
            if (!activity.getIntent().getBooleanExtra("favorite",false)) {
                // All six fields come from the same VideoItem, so the playlist must hold an item
                // at playlistIndex.
                String vName = ((VideoItem) activity.playlist.get(activity.playlistIndex)).title;
                String vSize = ((VideoItem) activity.playlist.get(activity.playlistIndex)).size;
                String vDuration = ((VideoItem) activity.playlist.get(activity.playlistIndex)).duration;
                String vPath = ((VideoItem) activity.playlist.get(activity.playlistIndex)).getPath();
                String vHeight = ((VideoItem) activity.playlist.get(activity.playlistIndex)).height;
                String vWidth = ((VideoItem) activity.playlist.get(activity.playlistIndex)).width;
                // The boolean from insertData alone decides which of the two toasts is shown.
                boolean result = activity.favoritesDb.insertData(vName, vSize, vDuration, vPath, vHeight, vWidth);
                if (result){
                    Toast.makeText(activity.getApplicationContext(), "Added To Favourites", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Error Adding", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else {
                Toast.makeText(activity,"Already Favorites",Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (item.getItemId() == R.id.next) {
            if (activity.getIntent().getBooleanExtra("floatBtn", false)){
                Toast.makeText(activity,"No Next Video",Toast.LENGTH_SHORT).show();
                return true;
            }
            if (activity.getIntent().getBooleanExtra("favorite",false)) {
                Toast.makeText(activity,"No Next Video",Toast.LENGTH_SHORT).show();
                return true;
            }

            // The index is advanced before initLocalPlayer, so the player is rebuilt for the new
            // item. An exception anywhere in this sequence, such as reading past the end of the
            // playlist, reaches the outer catch. That catch toasts and finishes the activity,
            // leaving playlistIndex advanced.
            try {
                if (!activity.repeatEnabled){
                    activity.playlistIndex++;
                    activity.initLocalPlayer();
                    activity.startPlayback();
                    activity.titleText.setText(((VideoItem) activity.playlist.get(activity.playlistIndex)).title);
                    return true;
                } else {
                    // With repeat on, the index is left unchanged and only a toast is shown.
                    try {
                        Toast.makeText(activity, "Turn off repeat to watch next", Toast.LENGTH_SHORT).show();
                        return true;
                    } catch (Exception e){
                        Toast.makeText(activity, "No Next Video", Toast.LENGTH_SHORT).show();
                        activity.finish();
                        return true;
                    }
                }
            } catch (Exception e){
                Toast.makeText(activity, "No Next Video", Toast.LENGTH_SHORT).show();
                activity.finish();
                return true;
            }
        } else if (item.getItemId() == R.id.share) {
            if (activity.getIntent().getBooleanExtra("favorite",false)) {
                Toast.makeText(activity, "Can't Share Favorite", Toast.LENGTH_SHORT).show();
                return true;
            }
            // The floating-button case shares the path saved under "vPath" in the activity's
            // preferences instead of a playlist entry.
            if (activity.getIntent().getBooleanExtra("floatBtn", false)){
                SharedPreferences mPref = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                String vPath = mPref.getString("vPath", "");
                String vTitle = mPref.getString("vTitle", "");
                Uri uri = Uri.parse(vPath);
                String mimeType = "video/*";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(intent, "Share Video Via"));
                return true;
            }
            // The video's media store URI is the stream, readable by the chosen app.
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(((VideoItem) activity.playlist.get(activity.playlistIndex)).id));
            // The item's id must be a numeric string, since Long.parseLong above throws
            // NumberFormatException otherwise; this branch then falls through to the final return
            // true.
            String mimeType = "video/*";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share Video Via"));
        } else if (item.getItemId() == R.id.close) {
            // The position is saved only when both a player and a path exist. It is read before
            // pause and release, and the field is nulled afterwards so later code sees no player.
            if (activity.currentPlayer!=null && activity.currentPath!=null) {
                long currentPosition = activity.activePlayer().getCurrentPosition();
                // The resume position is keyed by the path of the video now playing, which replaces
                // currentPath first.
                activity.currentPath = activity.currentVideoPath();
                // apply writes in the background and does not hold up the finish call below.
                activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .edit()
                        .putLong(activity.currentPath, currentPosition)
                        .apply();
                activity.activePlayer().pause();
                activity.currentPlayer.release();
                activity.currentPlayer = null;
            }
            activity.finish();
            return true;
        } else if (item.getItemId() == R.id.videoInfo) {
            if (activity.getIntent().getBooleanExtra("favorite",false)) {
                Toast.makeText(activity, "Information can't be displayed right now", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (activity.getIntent().getBooleanExtra("floatBtn", false)){
                Toast.makeText(activity, "Information can't be displayed right now", Toast.LENGTH_SHORT).show();
                return true;
            }
            // The same parsed URI feeds both the metadata retriever and the extractor.
            String path = ((VideoItem) activity.playlist.get(activity.playlistIndex)).getPath();
            Uri uri = Uri.parse(path);

            // retrieve metadata using MediaMetadataRetriever
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity, uri);
            String resolution = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "x"
                    + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // For example, "3725000" ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as
            // "01:02:05"; missing metadata shows "N/A".
            long timeInMillis = duration != null ? Long.parseLong(duration) : 0; // time in milliseconds
            long durationInSeconds = timeInMillis / 1000;
            long hours = durationInSeconds / 3600;
            long minutes = (durationInSeconds % 3600) / 60;
            long seconds = durationInSeconds % 60;
            String formattedDuration = duration != null ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds) : "N/A";

            // Get bitrate
            String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String bitrate = "N/A";
            if (bitrateStr != null) {
                long bitrateValue = Long.parseLong(bitrateStr);
                // Integer division truncates: 2,500,000 shows as "2 Mbps" and 800,000 as "800
                // kbps".
                if (bitrateValue >= 1000000) {
                    bitrate = (bitrateValue / 1000000) + " Mbps";
                } else {
                    bitrate = (bitrateValue / 1000) + " kbps";
                }
            }
            try {
                // release is declared to throw IOException; the exception is only printed and the
                // info flow continues.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Get media details using MediaExtractor
            String frameRate = "N/A";
            String videoCodec = "N/A";
            String audioCodec = "N/A";
            String audioChannels = "Unknown";
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(activity, uri, null);
                // Each track of a kind overwrites the values from earlier tracks of that kind, so
                // with several audio tracks the last one's codec and channels are shown.
                // substring(6) drops the "video/" or "audio/" prefix, so "audio/mp4a-latm" becomes
                // "MP4A-LATM".
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/")) {
                        videoCodec = mime.substring(6).toUpperCase();
                        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            frameRate = String.valueOf(format.getInteger(MediaFormat.KEY_FRAME_RATE));
                        }
                    } else if (mime.startsWith("audio/")) {
                        audioCodec = mime.substring(6).toUpperCase();
                        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                            // For example, 1 channel shows "Mono", 2 shows "Stereo" and 6 shows "6
                            // channels".
                            if (channels == 1) {
                                audioChannels = "Mono";
                            } else if (channels == 2) {
                                audioChannels = "Stereo";
                            } else {
                                audioChannels = channels + " channels";
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to extract detailed codec info", Toast.LENGTH_SHORT).show();
            } finally {
                extractor.release();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle);
            builder.setTitle("Video Information");
            View messageView = LayoutInflater.from(activity).inflate(R.layout.button_dialog, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams. WRAP_CONTENT);
            layoutParams.width = 20;
            messageView.setLayoutParams(layoutParams);
            // Size comes from File.length, which yields 0 when the path does not name a readable
            // file. The frame-rate line always gets the " fps" suffix, including when the rate is
            // "N/A".
            String dialogMessage = StringFormatUtils.buildInfo(
                    new StringBuilder().append("Video Path: ").append(path).append("\n\nDuration: ").append(formattedDuration)
                            .append("\n\nSize: ").append(Formatter.formatFileSize(activity, new File(path).length())).append("\n\nResolution: ").append(resolution)
                            .append("\n\nBitrate: ").append(bitrate).append("\n\nFrame Rate: ").append(frameRate)
                            .append(" fps\n\nVideo Codec: ").append(videoCodec).append("\n\nAudio Codec: "),
                    audioCodec,
                    "\n\nAudio Channels: ",
                    audioChannels
            );
            builder.setMessage(dialogMessage);
            builder.setView(messageView);
            Dialog dialog = builder.create();
            dialog.show();

            // The dismiss control is the inflated layout's own positiveButton, looked up after
            // show and given a listener that holds the dialog.
            Button button = messageView.findViewById(R.id.positiveButton);
            button.setOnClickListener(new DialogButtonClickListener(13,dialog));
            return true;
        }
        // Ids not matched above are still reported as handled.
        return true;
    }
}
