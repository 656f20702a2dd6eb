/*
 * Routes a click to one of several actions, chosen by the integer kind given at construction, and
 * casts target and payload to the types that kind expects. The actions are: launch an element's
 * intent, show a toast, fill and show a movie bottom sheet, run a player overflow-menu action, or
 * open the folder screen. The player branch reads the clicked row's adapter position and the
 * listener's type to pick the URL player or the local video player. It then flips flags kept on
 * that activity (menuExpanded, nightMode, muted) and calls notifyDataSetChanged on the menu
 * adapter after changing its item list. Instances keep no state beyond their three final fields.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norletro.uvxplayerpro.AboutUsActivity;
import com.norletro.uvxplayerpro.MovieData;
import com.norletro.uvxplayerpro.MovieListActivity;
import com.norletro.uvxplayerpro.MovieListAdapter;
import com.norletro.uvxplayerpro.NetworkUtils;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.UrlPlayerActivity;
import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Locale;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick and, with it, the types that target and payload are cast to; a
     * mismatched pair fails with ClassCastException when the click happens, not at construction.
     */
    public final int kind;
    /**
     * Cast per kind: About for 0, AboutUsActivity for 1, MovieListAdapter for 3, a
     * RecyclerView.ViewHolder for 4, and FolderHolder for every other kind.
     */
    public final Object target;
    /**
     * Cast per kind: Element for 0, String for 1 and for the default branch, a
     * RecyclerView.ViewHolder for 3, and IconClickListener for 4; kinds 3 and 4 swap which field
     * holds the view holder.
     */
    public final Object payload;

    /**
     * Kinds 0, 1, 3 and 4 each select a branch in onClick; any other value falls through to opening
     * the folder screen.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // Every case ends in break, including both paths of kind 0, so a matched kind never falls
        // into the folder-opening default.
        switch (kind) {
            case 0:
                Element row = (Element) payload;
                // A missing handler for the element's intent is caught and logged with the
                // element's title, so the click does nothing visible instead of crashing the app.
                try {
                    ((About) target).context.startActivity(row.intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    Log.e("u82", "failed to launch intent for '" + row.title + "' element", e);
                    break;
                }
            case 1:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
                // The payload string is the toast text, and the activity is also the toast's
                // context.
                Toast.makeText(aboutUsActivity, (String) payload, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                RecyclerView.ViewHolder selectionHolder = (RecyclerView.ViewHolder) payload;
                MovieListAdapter movieSheet = (MovieListAdapter) target;
                // The clicked holder's position indexes this list for the title, description,
                // banner resource and release date set below; getPosition is called once per
                // field.
                ArrayList movies = movieSheet.movieDataArrayList;
                MovieListActivity movieListActivity = (MovieListActivity) movieSheet.context;
                // The sheet layout is inflated again on each click, so the views and listeners set
                // below belong only to this opening; the parent passed is looked up inside the
                // clicked view.
                View sheetView = LayoutInflater.from(movieListActivity).inflate(R.layout.movie_bs_layout, (ViewGroup) view.findViewById(R.id.movie_bottomsheet));
                // The spinner and play button are stored on the adapter and replace those of any
                // earlier sheet, so later reads through the adapter reach this sheet's controls.
                movieSheet.loadingSpinner = (ProgressBar) sheetView.findViewById(R.id.loading_spinner);
                movieSheet.moviePlayBtn = (Button) sheetView.findViewById(R.id.movie_play_bs);
                // Connectivity is checked only when the sheet opens: with no network the button
                // stays disabled and a toast is shown, and a connection made later does not enable
                // it until the sheet is opened again.
                if (NetworkUtils.isConnectedToNetwork(movieListActivity)) {
                    movieSheet.moviePlayBtn.setEnabled(true);
                } else {
                    Toast.makeText(movieListActivity, "Please Connect to the Internet to watch", Toast.LENGTH_SHORT).show();
                    movieSheet.moviePlayBtn.setEnabled(false);
                }
                // The play listener gets kind 12 and this dispatcher, whose target and payload
                // carry the adapter and the clicked holder.
                sheetView.findViewById(R.id.movie_play_bs).setOnClickListener(new ClickHandler(12, this));
                ((TextView) sheetView.findViewById(R.id.movie_title_bs)).setText(((MovieData) movies.get(selectionHolder.getPosition())).getMovie_title());
                ((TextView) sheetView.findViewById(R.id.movie_description_bs)).setText(((MovieData) movies.get(selectionHolder.getPosition())).getMovie_description());
                ((ImageView) sheetView.findViewById(R.id.movie_banner)).setImageResource(((MovieData) movies.get(selectionHolder.getPosition())).getMovie_banner());
                ((TextView) sheetView.findViewById(R.id.movie_release_date_bs)).setText(((MovieData) movies.get(selectionHolder.getPosition())).getMovie_release_date());
                // movie_view is looked up before the layout becomes the dialog's content and is
                // used for the bottom sheet behavior afterwards; its state is set before show is
                // called.
                View movieView = sheetView.findViewById(R.id.movie_view);
                movieSheet.bottomSheetDialog.setContentView(sheetView);
                // Open the sheet fully expanded
                BottomSheetBehavior.from(movieView).setState(3);
                movieSheet.bottomSheetDialog.show();
                break;
            case 4:
                IconClickListener playerHolder = (IconClickListener) payload;
                // A null listener makes this whole kind do nothing.
                if (playerHolder != null) {
                    RecyclerView.ViewHolder selectionSource = (RecyclerView.ViewHolder) target;
                    int position = selectionSource.getPosition();
                    // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an
                    // adapter position, so such a click is dropped.
                    if (position != -1) {
                        String audioFormat = null;
                        // Type 1 selects the URL player's menu; any other type is handled as the
                        // local video player.
                        if (playerHolder.type == 1) {
                            UrlPlayerActivity urlPlayerActivity = (UrlPlayerActivity) playerHolder.activity;
                            // icons is the list the menu adapter shows; each change to it below is
                            // followed by notifyDataSetChanged so the menu redraws.
                            ArrayList menuItems = urlPlayerActivity.icons;
                            // Item 0 toggles between the short and the long menu, and menuExpanded
                            // records which one is shown.
                            if (position == 0) {
                                if (urlPlayerActivity.menuExpanded) {
                                    // Collapsing discards the list and rebuilds the four default
                                    // items, so labels changed by Night or Mute return to their
                                    // defaults.
                                    menuItems.clear();
                                    menuItems.add(new IconItem(R.drawable.ic_right, "More"));
                                    menuItems.add(new IconItem(R.drawable.ic_night_mode, "Night"));
                                    menuItems.add(new IconItem(R.drawable.ic_volume_off, "Mute"));
                                    menuItems.add(new IconItem(R.drawable.ic_rotate, "Rotate"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.menuExpanded = false;
                                } else {
                                    // The five extra items are appended only while the list holds
                                    // exactly the four short items, so expanding again never
                                    // duplicates them; the list then has nine entries, indices 0
                                    // to 8, matching the position checks below.
                                    if (menuItems.size() == 4) {
                                        menuItems.add(new IconItem(R.drawable.ic_volume, "Volume"));
                                        menuItems.add(new IconItem(R.drawable.ic_brightness, "Brightness"));
                                        menuItems.add(new IconItem(R.drawable.ic_equalizer, "Equalizer"));
                                        menuItems.add(new IconItem(R.drawable.ic_speed, "Speed"));
                                        menuItems.add(new IconItem(R.drawable.ic_audiotrack, "Audio Track"));
                                    }
                                    // Item 0 becomes Less, so the next tap on it takes the
                                    // collapse path above.
                                    menuItems.set(position, new IconItem(R.drawable.ic_left, "Less"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.menuExpanded = true;
                                }
                            }
                            // The position checks are separate ifs, but a click's position matches
                            // at most one of them.
                            if (position == 1) {
                                boolean nightMode = urlPlayerActivity.nightMode;
                                View nightOverlay = urlPlayerActivity.nightModeView;
                                // The overlay's visibility, item 1's icon and label, and the
                                // nightMode flag change together in both directions.
                                if (nightMode) {
                                    nightOverlay.setVisibility(View.GONE);
                                    menuItems.set(position, new IconItem(R.drawable.ic_night_mode, "Night"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.nightMode = false;
                                } else {
                                    nightOverlay.setVisibility(View.VISIBLE);
                                    menuItems.set(position, new IconItem(R.drawable.ic_day, "Day"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.nightMode = true;
                                }
                            }
                            if (position == 2) {
                                boolean muted = urlPlayerActivity.muted;
                                ExoPlayer exoPlayer = urlPlayerActivity.player;
                                // Volume 1.0 restores full player volume and 0.0 silences it; the
                                // flag, the item label and a toast change with it.
                                if (muted) {
                                    exoPlayer.setVolume(1.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume_off, "Mute"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(urlPlayerActivity, "UNMUTED", Toast.LENGTH_SHORT).show();
                                    urlPlayerActivity.muted = false;
                                } else {
                                    exoPlayer.setVolume(0.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume, "Unmute"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(urlPlayerActivity, "MUTED", Toast.LENGTH_SHORT).show();
                                    urlPlayerActivity.muted = true;
                                }
                            }
                            if (position == 3) {
                                // The requested orientation is the opposite of the current
                                // configuration's; a value that is neither portrait nor landscape
                                // changes nothing.
                                if (urlPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    urlPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                } else if (urlPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    urlPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                }
                            }
                            if (position == 4) {
                                // Volume and Brightness each open a dialog fragment under the tag
                                // dialog; the adapter refresh leaves the item list unchanged.
                                new VolumeDialogFragment().show(urlPlayerActivity.getSupportFragmentManager(), "dialog");
                                urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 5) {
                                new BrightnessDialogFragment().show(urlPlayerActivity.getSupportFragmentManager(), "dialog");
                                urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 6) {
                                Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                                // resolveActivity checks that some activity handles the
                                // audio-effect panel action before starting it, which avoids
                                // ActivityNotFoundException; if none does, a toast is shown
                                // instead, and 123 is the request code the activity's result
                                // callback receives.
                                if (intent.resolveActivity(urlPlayerActivity.getPackageManager()) != null) {
                                    urlPlayerActivity.startActivityForResult(intent, 123);
                                } else {
                                    Toast.makeText(urlPlayerActivity, "No Equalizer Found", Toast.LENGTH_SHORT).show();
                                }
                                urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 7) {
                                AlertDialog.Builder speedDialog = new AlertDialog.Builder(urlPlayerActivity);
                                AlertDialog.Builder titled = speedDialog
                                        .setTitle("Select Playback Speed");
                                titled.setPositiveButton("Ok", null);
                                // Five speed labels with no item preselected (-1); a choice goes
                                // to ChoiceListener mode 0 with the player listener, and Ok only
                                // dismisses the dialog because it has no listener.
                                speedDialog.setSingleChoiceItems(new String[]{"0.5x", "Normal Speed", "1.25x", "1.5x", "2x"}, -1, new ChoiceListener(playerHolder, 0));
                                speedDialog.create().show();
                            }
                            if (position == 8) {
                                // languages and labels are filled in parallel, so index i in one
                                // describes the same entry as index i in the other; the track
                                // dialog handler receives both lists.
                                ArrayList languages = new ArrayList();
                                ArrayList labels = new ArrayList();
                                // Walks every track group the player currently exposes, starting
                                // at index 0.
                                ListIterator iterator = urlPlayerActivity.player.getCurrentTracks().groups.listIterator(0);
                                String language = null;
                                while (iterator.hasNext()) {
                                    TrackGroup trackInfo = ((TracksGroup) iterator.next()).info;
                                    // Only audio track groups
                                    if (trackInfo.type == 1) {
                                        for (int index = 0; index < trackInfo.length; index++) {
                                            Format[] entries = trackInfo.entries;
                                            // audioFormat and language keep only the last audio
                                            // entry seen; they feed the fallback message and the
                                            // name mapping below.
                                            audioFormat = entries[index].mimeType;
                                            language = entries[index].language;
                                            String label = entries[index].label;
                                            // An undetermined-language track with an empty label
                                            // gets an extra "Default" line, with its language, so
                                            // labels and languages stay index for index.
                                            if (language != null && label != null && language.contains("und") && label.isEmpty()) {
                                                labels.add("#" + (labels.size() + 1) + ". Default");
                                                languages.add(language);
                                            }
                                            // Example: entries (und, empty label) then (en,
                                            // Stereo) give labels #1. Default, then #2. with the
                                            // display name for und and a trailing space, then #3.
                                            // with the display name for en plus Stereo, and
                                            // languages und, und, en; a null language becomes the
                                            // string null before the Locale lookup.
                                            languages.add(entries[index].language);
                                            // Lines are numbered from 1: "#1. ", "#2. ", ...
                                            labels.add("#" + (labels.size() + 1) + ". " + new Locale(String.valueOf(entries[index].language)).getDisplayLanguage() + (label != null ? " " + label : ""));
                                        }
                                    }
                                }
                                // Only the last collected language is mapped to a name, by
                                // substring: a code containing en becomes English, then one
                                // containing hi becomes Hindi; any other code stays as it is.
                                if (language != null) {
                                    if (language.contains("en")) {
                                        language = "English";
                                    }
                                    if (language.contains("hi")) {
                                        language = "Hindi";
                                    }
                                }
                                // audioTrackDialog is one builder kept on the activity and set up
                                // again on each click; the message is added only when no audio
                                // entry was collected.
                                if (languages.isEmpty()) {
                                    AlertDialog.Builder infoDialog = urlPlayerActivity.audioTrackDialog;
                                    infoDialog.setMessage("Default Language : " + language + "\n\nAudio Format : " + audioFormat);
                                    infoDialog.setTitle("Audio Tracks");
                                }
                                CharSequence[] items = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                                // This title replaces the Audio Tracks title set just above.
                                urlPlayerActivity.audioTrackDialog.setTitle("Audio Track");
                                // Audio Off goes to ChoiceListener mode 1; picking a label calls
                                // DialogClickHandler mode 0 with the two parallel lists.
                                urlPlayerActivity.audioTrackDialog.setPositiveButton("Audio Off", new ChoiceListener(playerHolder, 1));
                                AlertDialog.Builder trackDialog = urlPlayerActivity.audioTrackDialog;
                                DialogClickHandler dialogClickHandler = new DialogClickHandler(playerHolder, labels, languages, 0);
                                trackDialog.setItems(items, dialogClickHandler);
                                trackDialog.create().show();
                            }
                        } else {
                            VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) playerHolder.activity;
                            // overflowItems is the video player's menu list; its layout differs
                            // from the URL menu, so the same position triggers a different action
                            // here.
                            ArrayList menuItems = videoPlayerActivity.overflowItems;
                            if (position == 0) {
                                if (videoPlayerActivity.menuExpanded) {
                                    menuItems.clear();
                                    menuItems.add(new IconItem(R.drawable.ic_right, "More"));
                                    menuItems.add(new IconItem(R.drawable.ic_night_mode, "Night"));
                                    menuItems.add(new IconItem(R.drawable.ic_pip_mode, "PopUp"));
                                    menuItems.add(new IconItem(R.drawable.ic_equalizer, "Equalizer"));
                                    menuItems.add(new IconItem(R.drawable.ic_rotate, "Rotate"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    videoPlayerActivity.menuExpanded = false;
                                } else {
                                    // The short menu has five items; six are appended only when
                                    // exactly five are present, giving eleven entries, indices 0
                                    // to 10.
                                    if (menuItems.size() == 5) {
                                        menuItems.add(new IconItem(R.drawable.ic_volume_off, "Mute"));
                                        menuItems.add(new IconItem(R.drawable.ic_volume, "Volume"));
                                        menuItems.add(new IconItem(R.drawable.ic_brightness, "Brightness"));
                                        menuItems.add(new IconItem(R.drawable.ic_speed, "Speed"));
                                        menuItems.add(new IconItem(R.drawable.ic_subtitles, "Subtitle"));
                                        menuItems.add(new IconItem(R.drawable.ic_audiotrack, "Audio Track"));
                                    }
                                    menuItems.set(position, new IconItem(R.drawable.ic_left, "Less"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    videoPlayerActivity.menuExpanded = true;
                                }
                            }
                            if (position == 1) {
                                boolean nightMode = videoPlayerActivity.nightMode;
                                View nightOverlay = videoPlayerActivity.nightModeView;
                                if (nightMode) {
                                    nightOverlay.setVisibility(View.GONE);
                                    menuItems.set(position, new IconItem(R.drawable.ic_night_mode, "Night"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    videoPlayerActivity.nightMode = false;
                                } else {
                                    nightOverlay.setVisibility(View.VISIBLE);
                                    menuItems.set(position, new IconItem(R.drawable.ic_day, "Day"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    videoPlayerActivity.nightMode = true;
                                }
                            }
                            if (position == 2) {
                                // The picture-in-picture window is requested at a 16:9 aspect
                                // ratio; on API 31 and above the builder is passed to
                                // PipParamsHelper before the activity enters that mode.
                                Rational rational = new Rational(16, 9);
                                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                                builder.setAspectRatio(rational);
                                if (Build.VERSION.SDK_INT >= 31) {
                                    PipParamsHelper.configureApi31(builder);
                                }
                                videoPlayerActivity.enterPictureInPictureMode(builder.build());
                            }
                            if (position == 3) {
                                Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                                if (intent.resolveActivity(videoPlayerActivity.getPackageManager()) != null) {
                                    videoPlayerActivity.startActivityForResult(intent, 123);
                                } else {
                                    Toast.makeText(videoPlayerActivity, "No Equalizer Found", Toast.LENGTH_SHORT).show();
                                }
                                videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 4) {
                                if (videoPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    videoPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                } else if (videoPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    videoPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                }
                            }
                            if (position == 5) {
                                if (videoPlayerActivity.muted) {
                                    // Mute here acts on the static currentPlayer, not on a field
                                    // of the activity instance.
                                    VideoPlayerActivity.currentPlayer.setVolume(1.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume_off, "Mute"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(videoPlayerActivity, "UNMUTED", Toast.LENGTH_SHORT).show();
                                    videoPlayerActivity.muted = false;
                                } else {
                                    VideoPlayerActivity.currentPlayer.setVolume(0.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume, "Unmute"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(videoPlayerActivity, "MUTED", Toast.LENGTH_SHORT).show();
                                    videoPlayerActivity.muted = true;
                                }
                            }
                            if (position == 6) {
                                new VolumeDialogFragment().show(videoPlayerActivity.getSupportFragmentManager(), "dialog");
                                videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 7) {
                                new BrightnessDialogFragment().show(videoPlayerActivity.getSupportFragmentManager(), "dialog");
                                videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 8) {
                                // Offers the same five speeds as the URL menu but uses the
                                // TransparentAlertDialog style, and the choice goes to
                                // VideoActionListener kind 5.
                                AlertDialog.Builder speedDialog = new AlertDialog.Builder(videoPlayerActivity, R.style.TransparentAlertDialog);
                                speedDialog.setTitle("Select Playback Speed").setPositiveButton("Ok", null);
                                speedDialog.setSingleChoiceItems(new String[]{"0.5x", "Normal Speed", "1.25x", "1.5x", "2x"}, -1, new VideoActionListener(5, playerHolder));
                                speedDialog.create().show();
                            }
                            if (position == 9) {
                                DialogProperties subtitleHolder = videoPlayerActivity.subtitleHolder;
                                // getClass() throws NullPointerException if subtitleHolder is
                                // null, before its extensions (.srt and .vtt) and root directory
                                // are set.
                                subtitleHolder.getClass();
                                subtitleHolder.extensions = new String[]{".srt", ".vtt"};
                                subtitleHolder.rootDir = new File("/storage/emulated/0");
                                FilePickerDialog filePickerDialog = videoPlayerActivity.filePickerDialog;
                                DialogProperties pathConfig = videoPlayerActivity.subtitleHolder;
                                if (pathConfig == null) {
                                    filePickerDialog.getClass();
                                    pathConfig = new DialogProperties();
                                }
                                // pathConfig is assigned first because ensurePaths and the new
                                // ExtensionFilter both read it; the select button is refreshed
                                // only when the picker is already showing, has an adapter and
                                // SubtitleUtils.canBrowse accepts the config.
                                filePickerDialog.pathConfig = pathConfig;
                                filePickerDialog.ensurePaths();
                                filePickerDialog.fileFilter = new ExtensionFilter(filePickerDialog.pathConfig);
                                if (filePickerDialog.isShowing() && filePickerDialog.adapter != null && SubtitleUtils.canBrowse(filePickerDialog.videoActivity, filePickerDialog.pathConfig)) {
                                    filePickerDialog.updateSelectButton();
                                }
                                videoPlayerActivity.filePickerDialog.show();
                                // The selection callback, DismissListener kind 5 with the player
                                // listener, is attached right after show.
                                videoPlayerActivity.filePickerDialog.selectionCallback = new DismissListener(5, playerHolder);
                            }
                            if (position == 10) {
                                ArrayList languages = new ArrayList();
                                ArrayList labels = new ArrayList();
                                // Track listing follows the same steps as the URL player's but
                                // reads from the static currentPlayer.
                                ListIterator iterator = VideoPlayerActivity.currentPlayer.getCurrentTracks().groups.listIterator(0);
                                String language = null;
                                while (iterator.hasNext()) {
                                    TrackGroup trackInfo = ((TracksGroup) iterator.next()).info;
                                    // Only audio track groups
                                    if (trackInfo.type == 1) {
                                        for (int index = 0; index < trackInfo.length; index++) {
                                            Format[] entries = trackInfo.entries;
                                            audioFormat = entries[index].mimeType;
                                            language = entries[index].language;
                                            String label = entries[index].label;
                                            if (language != null && label != null && language.contains("und") && label.isEmpty()) {
                                                labels.add("#" + (labels.size() + 1) + ". Default");
                                                languages.add(language);
                                            }
                                            languages.add(entries[index].language);
                                            labels.add("#" + (labels.size() + 1) + ". " + new Locale(String.valueOf(entries[index].language)).getDisplayLanguage() + (label != null ? " " + label : ""));
                                        }
                                    }
                                }
                                if (language != null) {
                                    if (language.contains("en")) {
                                        language = "English";
                                    }
                                    if (language.contains("hi")) {
                                        language = "Hindi";
                                    }
                                }
                                if (languages.isEmpty()) {
                                    AlertDialog.Builder infoDialog = videoPlayerActivity.audioTrackDialog;
                                    infoDialog.setMessage("Default Language : " + language + "\n\nAudio Format : " + audioFormat);
                                    infoDialog.setTitle("Audio Tracks");
                                }
                                CharSequence[] items = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                                videoPlayerActivity.audioTrackDialog.setTitle("Audio Track");
                                videoPlayerActivity.audioTrackDialog.setPositiveButton("Ok", new DialogActionListener(7));
                                // Unlike the URL menu, items are single-choice with
                                // selectedAudioTrack preselected, Ok goes to DialogActionListener
                                // kind 7, and DialogClickHandler runs in mode 2.
                                videoPlayerActivity.audioTrackDialog.setSingleChoiceItems(items, videoPlayerActivity.selectedAudioTrack, new DialogClickHandler(playerHolder, labels, languages, 2));
                                videoPlayerActivity.audioTrackDialog.create().show();
                            }
                        }
                    }
                }
                break;
            default:
                FolderHolder folderHolder = (FolderHolder) target;
                Intent folderIntent = new Intent(folderHolder.context, VideoFilesActivity.class);
                // The payload is sent as the folderName extra, and the holder's context starts
                // VideoFilesActivity.
                folderIntent.putExtra("folderName", (String) payload);
                folderHolder.context.startActivity(folderIntent);
                break;
        }
    }
}
