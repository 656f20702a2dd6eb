/*
 * Handles taps on a video list row in one of two modes set at construction. Mode 0 opens a bottom
 * sheet whose seven action buttons each get their own sheet listener. Any other mode plays the
 * tapped video. Its title is scanned for listed keywords first, and a hit shows a confirmation
 * dialog instead of playing. Playback either switches the running player to that video when the
 * list sits inside VideoPlayerActivity, or starts VideoPlayerActivity with the whole list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.util.regex.Pattern;

public final class VideoClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoListAdapter owner;
    public final VideoViewHolder positionSource;

    public VideoClickListener(VideoListAdapter owner, VideoViewHolder positionSource, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.positionSource = positionSource;
    }

    @Override
    public final void onClick(View v) {
        VideoViewHolder positionSource = this.positionSource;
        VideoListAdapter adapter = this.owner;
        switch (this.mode) {
            case 0:
                // The dialog is kept on the adapter, so each tap replaces the earlier reference.
                adapter.bottomSheetDialog = new BottomSheetDialog(adapter.context, R.style.BottomSheetTheme);
                View sheetView = LayoutInflater.from(adapter.context).inflate(R.layout.video_bs_layout, (ViewGroup) v.findViewById(R.id.bottom_sheet));
                // The second VideoSheetClickListener argument, 0 to 6, tells which sheet action
                // was tapped.
                sheetView.findViewById(R.id.bs_play).setOnClickListener(new VideoSheetClickListener(this, 0));
                sheetView.findViewById(R.id.bs_preview).setOnClickListener(new VideoSheetClickListener(this, 1));
                sheetView.findViewById(R.id.bs_favorite).setOnClickListener(new VideoSheetClickListener(this, 2));
                sheetView.findViewById(R.id.bs_rename).setOnClickListener(new VideoSheetClickListener(this, 3));
                sheetView.findViewById(R.id.bs_share).setOnClickListener(new VideoSheetClickListener(this, 4));
                sheetView.findViewById(R.id.bs_delete).setOnClickListener(new VideoSheetClickListener(this, 5));
                sheetView.findViewById(R.id.bs_properties).setOnClickListener(new VideoSheetClickListener(this, 6));
                adapter.bottomSheetDialog.setContentView(sheetView);
                adapter.bottomSheetDialog.show();
                return;
            default:
                // The holder's current position indexes adapter.videos, so the title, the path and
                // the intent all describe the same row.
                int position = positionSource.getPosition();
                Context context = adapter.context;
                String title = ((VideoItem) adapter.videos.get(position)).title;
                String desc = ((VideoItem) adapter.videos.get(position)).title;
                // Matched as lowercase whole words of the title: no letter or digit may touch them.
                String[] keywords = {"porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex", "xvideos", "pornhub", "porno", "erotic", "explicit", "nude", "naked", "mature", "fetish", "hardcore", "threesome", "bisexual", "teen", "naughty", "bitch", "lusty", "lesbo", "fucks", "fucking", "horny", "deepfakes", "deepfake", "pornworld", "cum", "blowjob", "trans", "fucked", "anal", "legalporno", "transangles", "tranny", "shemale", "big cock", "ass licking", "masturbation", "bareback", "BDSM", "18+", "18 years old", "boobs", "big booty", "big dick", "pussy", "tits", "booty", "breasts", "college girls", "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster", "xvideos2", "hot sex", "virgin", "twink", "killing", "adult only", "Johnny Sins", "Mia Khalifa", "Dani Daniels", "Sunny Leone", "Lana Rhoades", "Sophie Dee", "sinn sage", "Abella Danger", "Riley Reid", "Brazzers", "Chaturbate", "Jerkmate", "YouPorn", "RedTube", "VRPorn", "Tube8", "PornHat", "SexVid", "MatureTube", "Orgasm", "kayden kross", "softcore", "BDSM", "voyeur", "orgy", "gangbang", "amateur", "milf", "hentai", "anime", "cosplay porn", "hot sex", "sexy", "wild", "dirty", "taboo", "seductive", "raunchy", "slutty", "free porn", "adult video", "sex tape", "nude clip", "xxx movie", "adult movie", "sex scene", "hot video"};
                boolean flagged = false;
                // A null title skips the check, so the video plays with no warning.
                if (desc != null) {
                    int index = 0;
                    while (true) {
                        // Keywords are tried in order, and the first match flags the title and
                        // stops the scan. For example, a title containing "nude clip" is flagged
                        // by the earlier entry "nude".
                        if (index >= 113) {
                            break;
                        }
                        String keyword = keywords[index];
                        // Keyword and title are both lowercased and the keyword is quoted, so
                        // "18+" matches literally and mixed-case entries such as "BDSM" still
                        // match.
                        if (AppUtils.wholeWords(Pattern.quote(keyword.toLowerCase())).matcher(desc.toLowerCase()).find()) {
                            flagged = true;
                            break;
                        }
                        index++;
                    }
                }
                if (!flagged) {
                    // Inside the player, the list acts as a playlist picker: the running player is
                    // reused and no new activity is started.
                    if (context instanceof VideoPlayerActivity) {
                        VideoPlayerActivity ctx = (VideoPlayerActivity) context;
                        String path = ((VideoItem) adapter.videos.get(position)).getPath();
                        // With no player, or a null or empty playlist, the tap does nothing.
                        if (VideoPlayerActivity.currentPlayer != null && VideoPlayerActivity.playlist != null && !VideoPlayerActivity.playlist.isEmpty()) {
                            int matchPosition = -1;
                            int id = 0;
                            // The row is found in the playlist by path, not by adapter position,
                            // and the first equal path wins. For example, a path at playlist index
                            // 3 seeks to item 3.
                            for (id = 0; id < VideoPlayerActivity.playlist.size(); id++) {
                                if (path.equals(((VideoItem) VideoPlayerActivity.playlist.get(id)).getPath())) {
                                    matchPosition = id;
                                    break;
                                }
                            }
                            if (matchPosition != -1) {
                                VideoPlayerActivity.playlistIndex = matchPosition;
                                // seekTo(index, 0) starts the chosen item from its beginning, and
                                // setPlayWhenReady(true) resumes playback if it was paused.
                                VideoPlayerActivity.currentPlayer.seekTo(matchPosition, 0L);
                                VideoPlayerActivity.currentPlayer.setPlayWhenReady(true);
                                // The activity's title and path fields and its title view are
                                // moved to the newly selected item.
                                ctx.videoTitle = ((VideoItem) VideoPlayerActivity.playlist.get(VideoPlayerActivity.playlistIndex)).title;
                                ctx.currentPath = ((VideoItem) VideoPlayerActivity.playlist.get(VideoPlayerActivity.playlistIndex)).getPath();
                                ctx.titleText.setText(ctx.videoTitle);
                                Log.d("UVX_PLAYLIST", "Selected position: " + VideoPlayerActivity.playlistIndex + ", title: " + ctx.videoTitle);
                                return;
                            }
                            Toast.makeText(ctx, "Unable to find selected video", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    // From any other context, a new player activity is launched with the position,
                    // the title, the path and the full video list as a parcelable list.
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("video_title", title);
                    intent.putExtra("video_path", ((VideoItem) adapter.videos.get(position)).getPath());
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("videoArrayList", adapter.videos);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // In display mode 1 the launching activity is finished after the start, so
                    // going back does not return to it.
                    if (adapter.displayMode == 1) {
                        ((Activity) context).finish();
                        return;
                    }
                    return;
                }
                // Flagged titles get a warning dialog. Watch hands the position and title to
                // WatchClickListener, Cancel uses DialogActionListener, and with
                // setCancelable(false) the back key cannot dismiss it.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context).setTitle("Sensitive Content Warning");
                dialogBuilder.setMessage("You are about to watch explicit or sensitive content. Do you wish to proceed?");
                dialogBuilder.setPositiveButton("Watch", new WatchClickListener(adapter, position, title, 0));
                dialogBuilder.setNegativeButton("Cancel", new DialogActionListener(0));
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
                return;
        }
    }
}
