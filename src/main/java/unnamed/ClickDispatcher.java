package unnamed;

import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norletro.uvxplayerpro.AboutUsActivity;
import com.norletro.uvxplayerpro.MovieListActivity;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.UrlPlayerActivity;
import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Runs one of several click actions chosen by kind. The target and payload must be the types that
 * branch casts them to, or onClick throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Kinds 0 to 5 each select a branch in onClick; any other value falls through to opening the
     * folder screen.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 5 dispatcher whose payload is a DialogParams carrying the menu state's title
     * and its view's context.
     */
    public ClickDispatcher(MenuState menuState) {
        this.kind = 5;
        this.target = menuState;
        Context context = menuState.view.getContext();
        CharSequence title = menuState.title;
        DialogParams dialogParams = new DialogParams();
        dialogParams.numericModifiers = 4096;
        dialogParams.alphabeticModifiers = 4096;
        dialogParams.iconTintList = null;
        dialogParams.iconTintMode = null;
        dialogParams.hasIconTint = false;
        dialogParams.hasIconTintMode = false;
        dialogParams.flags = 16;
        dialogParams.context = context;
        dialogParams.title = title;
        this.payload = dialogParams;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied to locals once, and each branch casts target and payload for
        // itself.
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                ClientSettings orientationWithCheckPlaceResult = (ClientSettings) payload;
                try {
                    ((ActivityHost) ((IntentLauncher) target).host).startActivity((Intent) orientationWithCheckPlaceResult.intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    Log.e("u82", "failed to launch intent for '" + ((String) orientationWithCheckPlaceResult.elementName) + "' element", e);
                    break;
                }
            case 1:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(aboutUsActivity, (String) payload, 0).show();
                break;
            case 2:
                PlayerSheetHolder sheetHolder = (PlayerSheetHolder) target;
                TrackOption trackOption = (TrackOption) payload;
                sheetHolder.sheetState.controller.selectedOption = trackOption;
                trackOption.setSelected(true);
                // 4 is View.INVISIBLE, so the placeholder keeps its layout space while the content
                // is shown.
                sheetHolder.placeholder.setVisibility(4);
                sheetHolder.content.setVisibility(View.VISIBLE);
                break;
            case 3:
                ItemSelection selectionHolder = (SelectionHolder) payload;
                MovieSheet movieSheet = (MovieSheet) target;
                ArrayList movies = movieSheet.movies;
                MovieListActivity movieListActivity = movieSheet.activity;
                View sheetView = LayoutInflater.from(movieListActivity).inflate(R.layout.movie_bs_layout, (ViewGroup) view.findViewById(R.id.movie_bottomsheet));
                movieSheet.loadingSpinner = (ProgressBar) sheetView.findViewById(R.id.loading_spinner);
                movieSheet.playButton = (Button) sheetView.findViewById(R.id.movie_play_bs);
                // Without a connection the play button is disabled and a toast explains why; the
                // sheet still opens.
                if (NetworkUtils.isConnected(movieListActivity)) {
                    movieSheet.playButton.setEnabled(true);
                } else {
                    Toast.makeText(movieListActivity, "Please Connect to the Internet to watch", 0).show();
                    movieSheet.playButton.setEnabled(false);
                }
                // The play button gets a ClickHandler of kind 12 holding this dispatcher. The
                // title, description, banner and date below all come from the movie at the
                // selection's position at the moment of the click.
                sheetView.findViewById(R.id.movie_play_bs).setOnClickListener(new ClickHandler(12, this));
                ((TextView) sheetView.findViewById(R.id.movie_title_bs)).setText(((MovieInfo) movies.get(selectionHolder.getPosition())).title);
                ((TextView) sheetView.findViewById(R.id.movie_description_bs)).setText(((MovieInfo) movies.get(selectionHolder.getPosition())).description);
                ((ImageView) sheetView.findViewById(R.id.movie_banner)).setImageResource(((MovieInfo) movies.get(selectionHolder.getPosition())).bannerResId);
                ((TextView) sheetView.findViewById(R.id.movie_release_date_bs)).setText(((MovieInfo) movies.get(selectionHolder.getPosition())).releaseDate);
                View movieView = sheetView.findViewById(R.id.movie_view);
                movieSheet.sheetDialog.setContentView(sheetView);
                // Open the sheet fully expanded
                BottomSheetBehavior.from(movieView).K(3);
                movieSheet.sheetDialog.show();
                break;
            case 4:
                // A null holder makes the click a no-op.
                PlayerHolder playerHolder = (PlayerHolder) payload;
                if (playerHolder != null) {
                    SelectionSource selectionSource = (SelectionSource) target;
                    int position = selectionSource.getPosition();
                    // -1 marks a click with no valid position; such clicks are ignored.
                    if (position != -1) {
                        String audioFormat = null;
                        // Type 1 is the URL player with its own menu layout; every other type is
                        // handled as the video player. The positions below index that activity's
                        // menuItems.
                        if (playerHolder.type == 1) {
                            UrlPlayerActivity urlPlayerActivity = (UrlPlayerActivity) playerHolder.activity;
                            ArrayList menuItems = urlPlayerActivity.menuItems;
                            // Slot 0 switches between the four-item short menu and the nine-item
                            // long one.
                            if (position == 0) {
                                if (urlPlayerActivity.menuExpanded) {
                                    // Collapsing rebuilds the short list from scratch instead of
                                    // trimming it.
                                    menuItems.clear();
                                    menuItems.add(new IconItem(R.drawable.ic_right, "More"));
                                    menuItems.add(new IconItem(R.drawable.ic_night_mode, "Night"));
                                    menuItems.add(new IconItem(R.drawable.ic_volume_off, "Mute"));
                                    menuItems.add(new IconItem(R.drawable.ic_rotate, "Rotate"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.menuExpanded = false;
                                } else {
                                    // The extra five are appended only while the list holds
                                    // exactly four, so expanding twice never duplicates them.
                                    // Expanded order is 0 Less, 1 Night, 2 Mute, 3 Rotate, 4
                                    // Volume, 5 Brightness, 6 Equalizer, 7 Speed, 8 Audio Track.
                                    if (menuItems.size() == 4) {
                                        menuItems.add(new IconItem(R.drawable.ic_volume, "Volume"));
                                        menuItems.add(new IconItem(R.drawable.ic_brightness, "Brightness"));
                                        menuItems.add(new IconItem(R.drawable.ic_equalizer, "Equalizer"));
                                        menuItems.add(new IconItem(R.drawable.ic_speed, "Speed"));
                                        menuItems.add(new IconItem(R.drawable.ic_audiotrack, "Audio Track"));
                                    }
                                    menuItems.set(position, new IconItem(R.drawable.ic_left, "Less"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.menuExpanded = true;
                                }
                            }
                            if (position == 1) {
                                boolean nightMode = urlPlayerActivity.nightMode;
                                View nightOverlay = urlPlayerActivity.nightOverlay;
                                // 8 is View.GONE and 0 is View.VISIBLE. The label always names the
                                // mode the next tap switches to.
                                if (nightMode) {
                                    nightOverlay.setVisibility(8);
                                    menuItems.set(position, new IconItem(R.drawable.ic_night_mode, "Night"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.nightMode = false;
                                } else {
                                    nightOverlay.setVisibility(0);
                                    menuItems.set(position, new IconItem(R.drawable.ic_day, "Day"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    urlPlayerActivity.nightMode = true;
                                }
                            }
                            if (position == 2) {
                                boolean muted = urlPlayerActivity.muted;
                                AudioController audioController = urlPlayerActivity.player;
                                // Volume 1.0 restores full player volume and 0.0 silences it; the
                                // label shows the next action.
                                if (muted) {
                                    audioController.setVolume(1.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume_off, "Mute"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(urlPlayerActivity, "UNMUTED", 0).show();
                                    urlPlayerActivity.muted = false;
                                } else {
                                    audioController.setVolume(0.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume, "Unmute"));
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(urlPlayerActivity, "MUTED", 0).show();
                                    urlPlayerActivity.muted = true;
                                }
                            }
                            if (position == 3) {
                                // 1 and 2 are Configuration.ORIENTATION_PORTRAIT and
                                // ORIENTATION_LANDSCAPE. Requesting 0 (landscape) or 1 (portrait)
                                // flips the screen, and an undefined orientation changes nothing.
                                if (urlPlayerActivity.getResources().getConfiguration().orientation == 1) {
                                    urlPlayerActivity.setRequestedOrientation(0);
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                } else if (urlPlayerActivity.getResources().getConfiguration().orientation == 2) {
                                    urlPlayerActivity.setRequestedOrientation(1);
                                    urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                                }
                            }
                            if (position == 4) {
                                new SpeedDialogFragment().M(urlPlayerActivity.l(), "dialog");
                                urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 5) {
                                new ChoiceDialogFragment().M(urlPlayerActivity.l(), "dialog");
                                urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 6) {
                                Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
                                // Checking resolveActivity first avoids ActivityNotFoundException
                                // on devices without an audio-effect panel. Any result comes back
                                // with request code 123.
                                if (intent.resolveActivity(urlPlayerActivity.getPackageManager()) != null) {
                                    urlPlayerActivity.startActivityForResult(intent, 123);
                                } else {
                                    Toast.makeText(urlPlayerActivity, "No Equalizer Found", 0).show();
                                }
                                urlPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 7) {
                                AlertDialogBuilder speedDialog = new AlertDialogBuilder(urlPlayerActivity);
                                AlertDialogBuilder titled = speedDialog
                                        .setTitle("Select Playback Speed");
                                titled.setPositiveButton("Ok", null);
                                speedDialog.setSingleChoiceItems(new String[]{"0.5x", "Normal Speed", "1.25x", "1.5x", "2x"}, -1, new ChoiceListener(playerHolder, 0));
                                speedDialog.create().show();
                            }
                            if (position == 8) {
                                ArrayList languages = new ArrayList();
                                ArrayList labels = new ArrayList();
                                // Walks every track group of the current tracks. language and
                                // audioFormat end up holding the values of the last audio entry
                                // seen.
                                ListIterator iterator = urlPlayerActivity.player.getCurrentTracks().groups.listIterator(0);
                                String language = null;
                                while (iterator.hasNext()) {
                                    TrackInfo trackInfo = ((TrackHolder) iterator.next()).info;
                                    // Only audio track groups
                                    if (trackInfo.type == 1) {
                                        for (int index = 0; index < trackInfo.length; index++) {
                                            TrackEntry[] entries = trackInfo.entries;
                                            audioFormat = entries[index].mimeType;
                                            language = entries[index].language;
                                            String label = entries[index].label;
                                            // An undetermined-language track with an empty label
                                            // gets an extra "Default" line, so labels can hold
                                            // more entries than languages.
                                            if (language != null && label != null && language.contains("und") && label.isEmpty()) {
                                                labels.add("#" + labels.size() + "1. Default");
                                            }
                                            languages.add(entries[index].language);
                                            // The prefix is string concatenation, not arithmetic.
                                            // With no labels yet it reads "#01. ", and with two
                                            // already listed it reads "#21. ".
                                            labels.add("#" + labels.size() + "1. " + new Locale(entries[index].language.toString()).getDisplayLanguage() + " " + entries[index].label);
                                        }
                                    }
                                }
                                // Only the last audio entry's code is turned into a name, and only
                                // for codes containing "en" or "hi"; other codes stay raw.
                                if (language != null) {
                                    if (language.contains("en")) {
                                        language = "English";
                                    }
                                    if (language.contains("hi")) {
                                        language = "Hindi";
                                    }
                                }
                                // With no audio entries the dialog gets a message instead, and a
                                // missing language or format prints as "null".
                                if (languages.isEmpty()) {
                                    AlertDialogBuilder infoDialog = urlPlayerActivity.audioTrackDialog;
                                    infoDialog.params.message = "Default Language : " + language + "\n\nAudio Format : " + audioFormat;
                                    infoDialog.setTitle("Audio Tracks");
                                }
                                CharSequence[] items = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                                urlPlayerActivity.audioTrackDialog.setTitle("Audio Track");
                                // In this branch items go straight into params with a
                                // DialogClickHandler in mode 0. The positive button is labelled
                                // Audio Off and is handled by ChoiceListener with 1.
                                urlPlayerActivity.audioTrackDialog.setPositiveButton("Audio Off", new ChoiceListener(playerHolder, 1));
                                AlertDialogBuilder trackDialog = urlPlayerActivity.audioTrackDialog;
                                DialogClickHandler dialogClickHandler = new DialogClickHandler(playerHolder, labels, languages, 0);
                                DialogController2 controller = trackDialog.params;
                                controller.items = items;
                                controller.itemClickListener = dialogClickHandler;
                                trackDialog.create().show();
                            }
                        } else {
                            // In the video player menu, slot 0 switches between five and eleven
                            // items.
                            VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) playerHolder.activity;
                            ArrayList menuItems = videoPlayerActivity.menuItems;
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
                                    // Items are appended only from exactly five, so repeated
                                    // expansion cannot duplicate them. Expanded order is 0 Less, 1
                                    // Night, 2 PopUp, 3 Equalizer, 4 Rotate, 5 Mute, 6 Volume, 7
                                    // Brightness, 8 Speed, 9 Subtitle, 10 Audio Track.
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
                                View nightOverlay = videoPlayerActivity.nightOverlay;
                                if (nightMode) {
                                    nightOverlay.setVisibility(8);
                                    menuItems.set(position, new IconItem(R.drawable.ic_night_mode, "Night"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    videoPlayerActivity.nightMode = false;
                                } else {
                                    nightOverlay.setVisibility(0);
                                    menuItems.set(position, new IconItem(R.drawable.ic_day, "Day"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    videoPlayerActivity.nightMode = true;
                                }
                            }
                            if (position == 2) {
                                // The popup window uses a 16:9 shape. PictureInPictureParams
                                // itself needs API 26; only the extra setup is gated here, at API
                                // 31.
                                Rational rational = new Rational(16, 9);
                                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                                builder.setAspectRatio(rational);
                                if (Build.VERSION.SDK_INT >= 31) {
                                    PipParamsHelper.configureApi31(builder);
                                }
                                videoPlayerActivity.enterPictureInPictureMode(builder.build());
                            }
                            if (position == 4) {
                                if (videoPlayerActivity.getResources().getConfiguration().orientation == 1) {
                                    videoPlayerActivity.setRequestedOrientation(0);
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                } else if (videoPlayerActivity.getResources().getConfiguration().orientation == 2) {
                                    videoPlayerActivity.setRequestedOrientation(1);
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                }
                            }
                            if (position == 5) {
                                // This player is a static field of VideoPlayerActivity, unlike the
                                // URL player's instance field.
                                if (videoPlayerActivity.muted) {
                                    VideoPlayerActivity.player.setVolume(1.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume_off, "Mute"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(videoPlayerActivity, "UNMUTED", 0).show();
                                    videoPlayerActivity.muted = false;
                                } else {
                                    VideoPlayerActivity.player.setVolume(0.0f);
                                    menuItems.set(position, new IconItem(R.drawable.ic_volume, "Unmute"));
                                    videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                                    Toast.makeText(videoPlayerActivity, "MUTED", 0).show();
                                    videoPlayerActivity.muted = true;
                                }
                            }
                            if (position == 6) {
                                new SpeedDialogFragment().M(videoPlayerActivity.l(), "dialog");
                                videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 7) {
                                new ChoiceDialogFragment().M(videoPlayerActivity.l(), "dialog");
                                videoPlayerActivity.menuAdapter.notifyDataSetChanged();
                            }
                            if (position == 8) {
                                AlertDialogBuilder speedDialog = new AlertDialogBuilder(videoPlayerActivity, R.style.TransparentAlertDialog);
                                speedDialog.setTitle("Select Playback Speed").setPositiveButton("Ok", null);
                                speedDialog.setSingleChoiceItems(new String[]{"0.5x", "Normal Speed", "1.25x", "1.5x", "2x"}, -1, new VideoActionListener(5, playerHolder));
                                speedDialog.create().show();
                            }
                            if (position == 9) {
                                SubtitleHolder subtitleHolder = videoPlayerActivity.subtitleHolder;
                                // getClass() throws NullPointerException for a null holder before
                                // any field is written.
                                subtitleHolder.getClass();
                                subtitleHolder.extensions = new String[]{".srt", ".vtt"};
                                // Subtitle browsing is limited to .srt and .vtt files under the
                                // primary shared storage root.
                                subtitleHolder.rootDir = new File("/storage/emulated/0");
                                FilePickerDialog filePickerDialog = videoPlayerActivity.filePickerDialog;
                                SubtitleHolder pathConfig = videoPlayerActivity.subtitleHolder;
                                if (pathConfig == null) {
                                    filePickerDialog.getClass();
                                    pathConfig = new SubtitleHolder();
                                }
                                filePickerDialog.pathConfig = pathConfig;
                                filePickerDialog.ensurePaths();
                                filePickerDialog.fileFilter = new SubtitleAdapter(filePickerDialog.pathConfig);
                                // The select button is refreshed only when the dialog is already
                                // showing, has an adapter, and the path can be browsed.
                                if (filePickerDialog.isShowing() && filePickerDialog.adapter != null && SubtitleUtils.canBrowse(filePickerDialog.videoActivity, filePickerDialog.pathConfig)) {
                                    filePickerDialog.updateSelectButton();
                                }
                                videoPlayerActivity.filePickerDialog.show();
                                // The selection callback is replaced on every open, after show()
                                // has been called.
                                videoPlayerActivity.filePickerDialog.selectionCallback = new DismissListener(5, playerHolder);
                            }
                            if (position == 10) {
                                ArrayList languages = new ArrayList();
                                ArrayList labels = new ArrayList();
                                // This repeats the URL player's audio-track scan, reading the
                                // static player instead.
                                ListIterator iterator = VideoPlayerActivity.player.getCurrentTracks().groups.listIterator(0);
                                String language = null;
                                while (iterator.hasNext()) {
                                    TrackInfo trackInfo = ((TrackHolder) iterator.next()).info;
                                    // Only audio track groups
                                    if (trackInfo.type == 1) {
                                        for (int index = 0; index < trackInfo.length; index++) {
                                            TrackEntry[] entries = trackInfo.entries;
                                            audioFormat = entries[index].mimeType;
                                            language = entries[index].language;
                                            String label = entries[index].label;
                                            if (language != null && label != null && language.contains("und") && label.isEmpty()) {
                                                labels.add("#" + labels.size() + "1. Default");
                                            }
                                            languages.add(entries[index].language);
                                            labels.add("#" + labels.size() + "1. " + new Locale(entries[index].language.toString()).getDisplayLanguage() + " " + entries[index].label);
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
                                    AlertDialogBuilder infoDialog = videoPlayerActivity.audioTrackDialog;
                                    infoDialog.params.message = "Default Language : " + language + "\n\nAudio Format : " + audioFormat;
                                    infoDialog.setTitle("Audio Tracks");
                                }
                                CharSequence[] items = (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
                                videoPlayerActivity.audioTrackDialog.setTitle("Audio Track");
                                videoPlayerActivity.audioTrackDialog.setPositiveButton("Ok", new DialogActionListener(7));
                                // Here the items go through setSingleChoiceItems with
                                // selectedAudioTrack checked, and the handler uses mode 2. Ok is
                                // handled by a DialogActionListener of kind 7.
                                videoPlayerActivity.audioTrackDialog.setSingleChoiceItems(items, videoPlayerActivity.selectedAudioTrack, new DialogClickHandler(playerHolder, labels, languages, 2));
                                videoPlayerActivity.audioTrackDialog.create().show();
                            }
                        }
                    }
                }
                break;
            case 5:
                MenuState menuState = (MenuState) target;
                Window.Callback callback = menuState.windowCallback;
                // The item is forwarded with feature id 0, Window.FEATURE_OPTIONS_PANEL, only when
                // a window callback exists and callbacks are enabled. Otherwise the click is
                // dropped.
                if (callback != null && menuState.callbackEnabled) {
                    callback.onMenuItemSelected(0, (DialogParams) payload);
                    break;
                }
                break;
            default:
                // Every kind not listed above lands here and opens VideoFilesActivity, with the
                // payload as the "folderName" extra.
                FolderHolder folderHolder = (FolderHolder) target;
                Intent folderIntent = new Intent(folderHolder.context, VideoFilesActivity.class);
                folderIntent.putExtra("folderName", (String) payload);
                folderHolder.context.startActivity(folderIntent);
                break;
        }
    }
}
