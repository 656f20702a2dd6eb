/*
 * Handles a click in one of four dialogs, chosen by mode. Mode 0 switches the audio language of a
 * URL stream by rebuilding its player, mode 1 renames a video file from a list, mode 2 switches
 * the audio language of a local video in place, and any other mode renames from a bottom sheet.
 * For the language modes, input and payload are parallel lists: the clicked index picks a display
 * name for the toast from input and a language code from payload. For the rename modes, input is
 * the EditText with the new name and payload is the File to rename.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.norletro.uvxplayerpro.UrlPlayerActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DialogClickHandler implements DialogInterface.OnClickListener{
    public final int mode;
    public final Object owner;
    public final Object input;
    public final Serializable payload;

    /**
     * The fields are fixed here, and onClick casts them according to mode. A mode that does not
     * match the owner and input types fails with ClassCastException on click.
     */
    public DialogClickHandler(Object owner, Object input, Serializable payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                IconClickListener iconClickListener = (IconClickListener) this.owner;
                Toast.makeText((UrlPlayerActivity) iconClickListener.activity, (String) ((ArrayList) this.input).get(which) + " Selected", Toast.LENGTH_SHORT).show();
                UrlPlayerActivity urlPlayerActivity = (UrlPlayerActivity) iconClickListener.activity;
                String language = (String) ((ArrayList) this.payload).get(which);
                // The URI of the item now playing is read from the old player, so the rebuilt
                // source points at the same stream.
                Uri data = urlPlayerActivity.player.getCurrentMediaItem().localConfiguration.uri;
                String userAgent = Util.getUserAgent(urlPlayerActivity);
                DataSourceFactory factory = new DataSourceFactory(urlPlayerActivity, userAgent);
                ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                int kind = 4;
                ProgressiveMediaExtractorFactory mediaSourceFactory2 = new ProgressiveMediaExtractorFactory(kind, extractorsFactory);
                Object lock = new Object();
                LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(kind);
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(String.valueOf(data)));
                mediaItem.localConfiguration.getClass();
                mediaItem.localConfiguration.getClass();
                DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                DrmSessionManager drmSessionManager;
                // An item without a DRM configuration uses DrmSessionManager.DUMMY; otherwise a
                // manager is created from that configuration while a lock local to this call is
                // held.
                if (drmConfiguration == null) {
                    drmSessionManager = DrmSessionManager.DUMMY;
                } else {
                    synchronized (lock) {
                        DrmSessionManager manager = !drmConfiguration.equals(null) ? DefaultDrmSessionManagerProvider.createManager(drmConfiguration) : null;
                        manager.getClass();
                        drmSessionManager = manager;
                    }
                }
                ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource(mediaItem, factory, mediaSourceFactory2, drmSessionManager, loadErrorPolicy, 1048576, true, null);
                // The position is read before release() so the rebuilt player can seek back to it
                // after prepare().
                long position = urlPlayerActivity.player.getCurrentPosition();
                urlPlayerActivity.player.release();
                // The track selector outlives the player. The new parameters disable text tracks,
                // force selection and prefer the chosen language, and the rebuilt player is given
                // this same selector and renderers factory.
                TrackSelector trackSelector = urlPlayerActivity.trackSelector;
                TrackSelectionParameters trackSelectionParameters = trackSelector.parameters;
                trackSelectionParameters.getClass();
                TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder(trackSelectionParameters);
                trackSelectionBuilder.setTextTracksEnabled(false);
                trackSelectionBuilder.forceSelection = true;
                trackSelectionBuilder.setPreferredAudioLanguage(language);
                trackSelector.setParameters(new TrackSelectionParameters(trackSelectionBuilder));
                urlPlayerActivity.renderersFactory.extensionRendererMode = 2;
                PlayerBuilder playerBuilder = new PlayerBuilder(urlPlayerActivity);
                playerBuilder.setTrackSelector(urlPlayerActivity.trackSelector);
                playerBuilder.setRenderersFactory(urlPlayerActivity.renderersFactory);
                // The new player replaces the field on the activity, so later code that uses
                // urlPlayerActivity.player sees it. The listener and the player view are attached
                // to it before any media is set.
                ExoPlayer newPlayer = urlPlayerActivity.player = playerBuilder.build();
                PlaybackListener playbackListener = new PlaybackListener(urlPlayerActivity, 2);
                newPlayer.addListener(playbackListener);
                urlPlayerActivity.playerView.setPlayer(urlPlayerActivity.player);
                urlPlayerActivity.playerView.setKeepScreenOn(true);
                ExoPlayer exoPlayer = urlPlayerActivity.player;
                exoPlayer.verifyApplicationThread();
                exoPlayer.verifyApplicationThread();
                List mediaSources = Collections.singletonList(progressiveMediaSource);
                exoPlayer.verifyApplicationThread();
                exoPlayer.verifyApplicationThread();
                // The single progressive source becomes the whole playlist; prepare and the seek
                // below then run on the new player.
                exoPlayer.setMediaSourcesInternal(mediaSources, -1, Player.TIME_UNSET, true);
                exoPlayer.prepare();
                // Restores the position saved before the old player was released.
                urlPlayerActivity.player.seekTo(position);
                urlPlayerActivity.startPlayback();
                return;
            case 1:
                File file = (File) this.payload;
                VideoClickListener itemListener = ((VideoSheetClickListener) this.owner).itemListener;
                EditText editText = (EditText) this.input;
                // When the name is empty, only a toast is shown and the file is left untouched.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(itemListener.owner.context, "Can't Rename empty file", Toast.LENGTH_SHORT).show();
                    return;
                }
                String parentPath = Objects.requireNonNull(file.getParentFile()).getAbsolutePath();
                String filePath = file.getAbsolutePath();
                // The extension is kept from the last dot of the old path. For
                // /sdcard/Movies/clip.mp4 and the text trip, newPath is /sdcard/Movies/trip.mp4.
                String extension = filePath.substring(filePath.lastIndexOf("."));
                String newPath = parentPath + "/" + editText.getText().toString() + extension;
                File renamedFile = new File(newPath);
                if (file.renameTo(renamedFile)) {
                    // After a successful rename, the MediaStore row whose _data equals the old
                    // path is deleted and a scan broadcast is sent for the new file. The media
                    // index thus drops the old entry and picks up the new one.
                    itemListener.owner.context.getApplicationContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(renamedFile));
                    itemListener.owner.context.getApplicationContext().sendBroadcast(intent);
                    itemListener.owner.notifyDataSetChanged();
                    Toast.makeText(itemListener.owner.context, "Video Renamed", Toast.LENGTH_SHORT).show();
                    // Waits 200 ms, then recreates the hosting activity; the adapter's context is
                    // cast to Activity, so it must be one.
                    SystemClock.sleep(200);
                    ((Activity) itemListener.owner.context).recreate();
                    return;
                }
                // renameTo returned false, so nothing changed and only a toast reports it.
                Toast.makeText(itemListener.owner.context, "Process Failed", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                IconClickListener trackClickListener = (IconClickListener) this.owner;
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) trackClickListener.activity;
                Toast.makeText(videoPlayerActivity, (String) ((ArrayList) this.input).get(which) + " Selected", Toast.LENGTH_SHORT).show();
                String audioLanguage = (String) ((ArrayList) this.payload).get(which);
                TrackSelector videoTrackSelector = videoPlayerActivity.trackSelector;
                // Without a track selector the language preference is not applied, yet the index
                // is still stored and the dialog is dismissed. Unlike mode 0, the player keeps
                // running and is not rebuilt.
                if (videoTrackSelector != null) {
                    TrackSelectionParameters currentParameters = videoTrackSelector.parameters;
                    currentParameters.getClass();
                    TrackSelectionBuilder parametersBuilder = new TrackSelectionBuilder(currentParameters);
                    parametersBuilder.setTextTracksEnabled(false);
                    parametersBuilder.forceSelection = true;
                    parametersBuilder.setPreferredAudioLanguage(audioLanguage);
                    videoTrackSelector.setParameters(new TrackSelectionParameters(parametersBuilder));
                    Toast.makeText(videoPlayerActivity, "Audio track changed", Toast.LENGTH_SHORT).show();
                }
                // The clicked index is stored on the activity whether or not the parameters were
                // changed.
                videoPlayerActivity.selectedAudioTrack = which;
                dialogInterface.dismiss();
                return;
            default:
                // Runs the same rename steps as mode 1, but the messages, the scan broadcast and
                // the recreate go through the bottom-sheet listener's host activity.
                File videoFile = (File) this.payload;
                VideoItemClickListener videoItemClickListener = ((BottomSheetClickListener) this.owner).itemListener;
                EditText nameInput = (EditText) this.input;
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    Toast.makeText(videoItemClickListener.host.activity, "Can't Rename empty file", Toast.LENGTH_SHORT).show();
                    return;
                }
                String videoParentPath = Objects.requireNonNull(videoFile.getParentFile()).getAbsolutePath();
                String videoFilePath = videoFile.getAbsolutePath();
                String videoExtension = videoFilePath.substring(videoFilePath.lastIndexOf("."));
                String videoNewPath = videoParentPath + "/" + nameInput.getText().toString() + videoExtension;
                File renamedVideo = new File(videoNewPath);
                if (videoFile.renameTo(renamedVideo)) {
                    videoItemClickListener.host.activity.getApplicationContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{videoFile.getAbsolutePath()});
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    scanIntent.setData(Uri.fromFile(renamedVideo));
                    videoItemClickListener.host.activity.getApplicationContext().sendBroadcast(scanIntent);
                    videoItemClickListener.host.notifyDataSetChanged();
                    Toast.makeText(videoItemClickListener.host.activity, "Video Renamed", Toast.LENGTH_SHORT).show();
                    SystemClock.sleep(200);
                    videoItemClickListener.host.activity.recreate();
                    return;
                }
                Toast.makeText(videoItemClickListener.host.activity, "Process Failed", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
