/*
 * Binds a list of media entries to RecyclerView rows. Each row shows the name, formatted size,
 * duration, a Glide frame thumbnail, and labels for resolution and for a file added today. Titles
 * that match a keyword list get a masking drawable, and under an English locale a tap on them asks
 * for confirmation first; any other tap starts the player activity with the whole list and the
 * tapped index. A long press or the menu's preview entry opens a 15-second popup preview with its
 * own mute button, and a per-row bottom sheet offers favourite, rename, share, delete and
 * properties. The theme index and the list-or-grid choice are read when holders are created, so
 * they apply to rows made from then on.
 */
package com.norletro.uvxplayerpro;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binding reads each row's data through holder.getBindingAdapterPosition() inside listeners, so a
 * click acts on the item the row shows at click time, not the one it showed when bound.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
    /**
     * One field reused by every row: each menu tap replaces it, and each sheet action dismisses
     * whichever sheet it holds at click time.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Assigned a new helper in every onCreateViewHolder call; the favourite action needs it, and
     * it exists once any holder has been created.
     */
    DatabaseHelper myDb;
    SharedPreferences sharedPreferences;
    /**
     * 0 matches none of the theme branches in onBindViewHolder, so rows keep their layout colours;
     * values 1 to 14 pick a colour set.
     */
    int selectedTheme = 0;
    private Context context;
    private ArrayList<MediaFiles> videoList;
    private FragmentManager fragmentManager;
    MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Static, so one value is shared by all adapter instances. It is read only when a holder is
     * inflated, so rows already created keep the layout they were built with.
     */
    public static boolean isListVideo=true;
    /**
     * Holds the last duration parsed in onBindViewHolder and is overwritten on every bind that has
     * a duration.
     */
    double milliSeconds=0;
    /**
     * Adapter-wide rather than per popup, so every preview opened from this adapter reads and
     * writes the same mute state.
     */
    private boolean isMuted = false; // Variable to track audio state
    private int originalVolume = 0; // Variable to store the original volume

    /**
     * Keeps the caller's list reference as is, so removals made by the delete action show up in
     * the caller's list too, until updateVideoFiles swaps in a copy.
     */
    public VideosAdapter(ArrayList<MediaFiles> videoList, FragmentManager fragmentManager,Context context) {
        this.videoList = videoList;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Case-insensitive substring test, so short keywords also hit inside longer words: for "Beach
     * Photos", the lowercase "photos" contains "hot" and the method returns true. A null title
     * returns false. This list has entries the thumbnail list in onBindViewHolder lacks, such as
     * "anime", so such a title can trigger the warning dialog while its row shows a normal
     * thumbnail.
     */
    private boolean isSensitive(String title) {
        String[] sensitiveWords = {
                "porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex", "xvideos", "pornhub",
                "porno", "erotic", "explicit", "nude", "naked", "mature", "fetish", "hardcore",
                "threesome", "bisexual", "teen", "naughty", "bitch", "lusty", "lesbo", "fucks",
                "fucking", "horny", "deepfakes", "deepfake", "pornworld", "cum", "blowjob",
                "trans", "fucked", "anal", "legalporno", "transangles", "tranny", "shemale",
                "big cock", "ass licking", "masturbation", "bareback", "BDSM", "18+", "18 years old",
                "boobs", "big booty", "big dick", "pussy", "tits", "booty", "breasts", "college girls",
                "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster",
                "xvideos2", "hot sex", "virgin", "twink", "killing", "adult only", "Johnny Sins",
                "Mia Khalifa", "Dani Daniels", "Sunny Leone", "Lana Rhoades", "Sophie Dee", "sinn sage",
                "Abella Danger", "Riley Reid", "Brazzers", "Chaturbate", "Jerkmate", "YouPorn",
                "RedTube", "VRPorn", "Tube8", "PornHat", "SexVid", "MatureTube", "Orgasm",
                "kayden kross", "softcore", "BDSM", "voyeur", "orgy", "gangbang", "amateur", "milf",
                "hentai", "anime", "cosplay", "hot", "sexy", "wild", "dirty", "taboo",
                "seductive", "raunchy", "slutty", "free porn", "adult video", "sex tape", "nude clip",
                "xxx movie", "adult movie", "sex scene", "hot video"
        };

        // Check for sensitive content
        if (title != null) {
            for (String keyword : sensitiveWords) {
                // Both sides are lowercased on every pass, so the mixed-case entries match any
                // casing in the title.
                if (title.toLowerCase().contains(keyword.toLowerCase())) {
                    return true; // Found sensitive content
                }
            }
        }
        return false; // No sensitive content found
    }
    /**
     * Sends the same extras as the plain tap path in onBindViewHolder: the index into the full
     * list and the list itself as a parcelable array, so the player receives every row, not only
     * the chosen one.
     */
    private void openVideo(int position, String displayName) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("video_title", displayName);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videoArrayList", videoList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * The popup is 3/4 of the screen width, and its height comes from the video's aspect ratio. On
     * a 1080x2340 screen the width is 810; a 1920x1080 video with rotation 0 gets height
     * 1080*810/1920 = 455 (integer division), placed at x = 135, y = 942. With rotation 90 the
     * height is 1920*810/1080 = 1440. The source must report width, height and rotation, since the
     * parses and the rotation check have no fallback.
     */
    private void showPreviewPopup(Uri videoUri, Context context) {
        // Non-file URIs, including raw paths with no scheme, have every '#' replaced by %23 before
        // the Uri is rebuilt. The whole string is checked: Uri.parse took the '#' as the start of
        // a fragment, so the parsed path ends before it.
        if (videoUri.getScheme() == null || !videoUri.getScheme().equals("file")) {
            String filePath = videoUri.toString();

            if (filePath.contains("#")) {
                String fixedFilePath = filePath.replace("#", "%23");
                videoUri = Uri.parse(fixedFilePath);
            }
        }

        // Inflate the popup window layout
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_layout, null);
        // Created full-screen and focusable, so the popup takes touch and key input; setWidth and
        // setHeight below shrink it before it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_animation);

        // Pixel sizes of the whole display, which also serve as the frame for the centring
        // arithmetic below.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Calculate the width of the PopupWindow (3/4 of the screen width)
        int width = screenWidth * 3 / 4;

        // Retrieve video metadata to know its dimensions and orientation
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String rotation;
        String widthText;
        String heightText;
        try {
            retriever.setDataSource(context, videoUri);
            rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            // release() runs even when the source can't be read. It can throw IOException, which
            // is rethrown unchecked, so the preview aborts.
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // Metadata comes back as decimal strings and is parsed here, after the retriever has been
        // released.
        int videoWidth = Integer.parseInt(widthText);
        int videoHeight = Integer.parseInt(heightText);

        // Calculate the height dynamically based on the aspect ratio
        int height;
        // A quarter-turn rotation means the stored frame is displayed sideways, so the stored
        // height becomes the on-screen width and the ratio is inverted.
        if (rotation.equals("90") || rotation.equals("270")) {
            // Rotated video, swap width and height
            height = videoWidth * width / videoHeight;
        } else {
            // Unrotated video
            height = videoHeight * width / videoWidth;
        }

        // Adjust the PopupWindow layout to have a 3/4 width and adjusted height
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        // Calculate the X and Y coordinates for centering the PopupWindow
        int x = (screenWidth - width) / 2;
        // The offsets are relative to the top-left of the window, because showAtLocation is called
        // with Gravity.NO_GRAVITY.
        int y = (screenHeight - height) / 2;
        // The context must be an Activity; the cast throws ClassCastException for any other
        // context, such as an application context.
        popupWindow.showAtLocation(((Activity) context).findViewById(android.R.id.content), Gravity.NO_GRAVITY, x, y);

        final VideoView videoView = popupView.findViewById(R.id.videoView);
        videoView.setVideoURI(videoUri);
        // Playback starts at once, after the popup is on screen, so the 15-second timers below run
        // from roughly the same moment as the video.
        videoView.start(); // Start video playback
// Reference to the TextView for countdown
        TextView countdownTextView = popupView.findViewById(R.id.countdownTextView);

// Define the duration of the video preview in milliseconds
        long videoDuration = 15000; // 15 seconds

// Start a countdown timer
        new CountDownTimer(videoDuration, 1000) {
            // Integer division truncates, so 14,999 ms left shows as 14; the last tick before
            // finish shows 0 or 1 depending on timer slack.
            @Override
            public void onTick(long millisUntilFinished) {
                // Update the TextView with the remaining time
                countdownTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            // Runs whatever the playback state, so the popup closes at 15 s even if the video
            // ended or stalled earlier.
            @Override
            public void onFinish() {
                // Dismiss the popup when the countdown finishes
                popupWindow.dismiss();
            }
        }.start();
// Reference to the AudioManager
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

// Check if audioManager is not null
        if (audioManager != null) {
            // Set initial mute state based on current volume level
            isMuted = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
            // Captured at open even when the volume is already 0. In that case isMuted starts true
            // and originalVolume is 0, so the first tap sets isMuted false and restores volume 0,
            // and the sound stays off.
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Reference to the mute button
            ImageButton muteButton = popupView.findViewById(R.id.muteButton);

            // Set initial mute button icon based on current mute state
            muteButton.setImageResource(isMuted ? R.drawable.ic_mute : R.drawable.ic_unmute);

            // Mute button click listener
            muteButton.setOnClickListener(new View.OnClickListener() {
                // Each tap flips the shared flag and then either saves the current level and
                // zeroes the music stream, or writes back the saved level. No flags are passed, so
                // no system volume UI is shown.
                @Override
                public void onClick(View v) {
                    // Toggle mute state
                    isMuted = !isMuted;

                    // originalVolume is captured when the popup opens and again at the moment of
                    // muting through this button. Unmuting and dismissing restore whatever it holds.
                    if (isMuted) {
                        // Save the original volume before muting
                        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Set the volume to 0 (mute)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        // Update the mute button icon
                        muteButton.setImageResource(R.drawable.ic_mute);
                    } else {
                        // Restore the original volume (unmute)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                        // Update the mute button icon
                        muteButton.setImageResource(R.drawable.ic_unmute);
                    }
                }
            });

            // Handle mute state when popup is dismissed
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // Restores the saved level only while isMuted is true, so closing an unmuted
                // preview leaves any volume change made elsewhere in place.
                @Override
                public void onDismiss() {
                    // Restore the original volume when popup is dismissed if it was muted
                    if (isMuted) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                    }
                }
            });
        }

        // Reference to the Close button
        ImageButton closeButton = popupView.findViewById(R.id.closeButton);

// Close button click listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            // Dismissing here also runs the dismiss listener above, so a muted preview gets its
            // volume back when closed this way.
            @Override
            public void onClick(View v) {
                // Dismiss the popup when the close button is clicked
                popupWindow.dismiss();
            }
        });
        // Stop the video and dismiss the PopupWindow after 15 seconds (15000 milliseconds)
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only if the video is still playing at 15 s: it stops playback and closes
                // the popup. A preview that has already finished is closed by the countdown's
                // onFinish instead.
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                    popupWindow.dismiss();
                }
            }
        }, 15000);
    }
    /**
     * Not cancelable, so a back press or an outside tap doesn't close it; only the two buttons do.
     * The position and name are captured when the dialog is built.
     */
    private void showSensitiveContentWarning(Context context, String displayName, int position) {
        new AlertDialog.Builder(context)
                .setTitle("Sensitive Content Warning")
                .setMessage("You are about to watch explicit or sensitive content. Do you wish to proceed?")
                .setPositiveButton("Watch", (dialog, which) -> {
                    openVideo(position, displayName);
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date. It formats in the default
     * time zone as dd/MM/yyyy with a new formatter per call, so the result compares directly with
     * the currentDate string built the same way in onBindViewHolder.
     */
    public String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(new Date(milliSeconds * 1000));
    }
    @Override
    public int getItemCount() {
        // Reads the current videoList, so after updateVideoFiles or a delete the count follows the
        // new list.
        return videoList.size();
    }
    /**
     * Fills text first, then the thumbnail (masked or real), theme colours, resolution and "New"
     * badges, and finally the menu and click listeners. Branches that don't set a view leave it as
     * the recycled holder had it.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.videoName.setText(videoList.get(position).getDisplayName());
        String s = videoList.get(position).getSize();
        // The size must be a numeric string of bytes; Long.parseLong throws on null or non-digits.
        // formatFileSize then picks the unit for the current locale.
        holder.videoSize.setText(Formatter.formatFileSize(context, Long.parseLong(s)));

        // Position is read when the long press happens, not when the row is bound, so a row moved
        // by a delete previews the item it shows now.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Get the video path from the selected item
                String videoPath = videoList.get(holder.getBindingAdapterPosition()).getPath();
                Uri videoUri = Uri.parse(videoPath);
                // Show the preview popup window when long clicked
                showPreviewPopup(videoUri, v.getContext());
                return true;
            }
        });

        // A missing duration shows "00:00". Otherwise the string is parsed as a double, so decimal
        // text is accepted, and the cast to long truncates the fraction.
        if (videoList.get(holder.getBindingAdapterPosition()).getDuration() == null) {
            String formatted = "00:00";
            holder.videoDuration.setText(formatted);
        }
        if (videoList.get(holder.getBindingAdapterPosition()).getDuration() != null) {
            milliSeconds = Double.parseDouble(videoList.get(holder.getBindingAdapterPosition()).getDuration());
            holder.videoDuration.setText(Utility.timeConversion(((long) milliSeconds)));
        }
        // Initialize RequestOptions with common settings
        RequestOptions options = RequestOptions.fitCenterTransform()
                .frame(6000000)
                .transform(new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight());

        // Get the title
        String title = videoList.get(position).getTitle();

        // Shorter than the list in isSensitive, so it decides only the thumbnail mask, not the tap
        // behaviour.
        String[] sensitiveWords = {
                "porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex", "xvideos", "pornhub",
                "porno", "erotic", "explicit", "nude", "naked", "mature", "fetish", "hardcore",
                "threesome", "bisexual", "teen", "naughty", "bitch", "lusty", "lesbo", "fucks",
                "fucking", "horny", "deepfakes", "deepfake", "pornworld", "cum", "blowjob",
                "trans", "fucked", "anal", "legalporno", "transangles", "tranny", "shemale",
                "big cock", "ass licking", "masturbation", "bareback", "BDSM", "18+", "18 years old",
                "boobs", "big booty", "big dick", "pussy", "tits", "booty", "breasts", "college girls",
                "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster",
                "xvideos2", "hot sex", "virgin", "twink", "killing", "adult only", "Johnny Sins",
                "Mia Khalifa", "Dani Daniels", "Sunny Leone", "Lana Rhoades", "Sophie Dee", "sinn sage",
                "Abella Danger", "Riley Reid", "Brazzers", "Chaturbate", "Jerkmate", "YouPorn",
                "RedTube", "VRPorn", "Tube8", "PornHat", "SexVid", "MatureTube", "Orgasm",
                "kayden kross"
        };

        // Escape the words and join them with a regex OR operator
        StringBuilder regexBuilder = new StringBuilder();
        // Each word is wrapped by Pattern.quote, so characters such as '+' in "18+" match
        // literally instead of acting as regex quantifiers; the pieces are joined with '|' into
        // one alternation, with no trailing bar.
        for (int i = 0; i < sensitiveWords.length; i++) {
            regexBuilder.append(Pattern.quote(sensitiveWords[i]));
            if (i < sensitiveWords.length - 1) {
                regexBuilder.append("|");
            }
        }

        // Compile the pattern with case-insensitive flag
        Pattern pattern = Pattern.compile(regexBuilder.toString(), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(title);

        // Check if any of the words in sensitiveWords are in the title
        if (matcher.find()) {
            // The language of the first configured locale decides whether the row is masked, so
            // the same title shows a masked or a real thumbnail depending on device language.
            String currentLanguage = context.getResources().getConfiguration().getLocales().get(0).getLanguage();

            // Check the current language
            if (currentLanguage.equals("en")) {
                // Load the "hot" thumbnail for English
                holder.sensitive_video.setVisibility(View.VISIBLE);
                Drawable hotThumbnail = ContextCompat.getDrawable(context, R.drawable.sensitivevideothumbnail);
                // A frame still loading for the video this recycled row showed before would
                // replace the mask.
                Glide.with(context).clear(holder.thumbnail);
                holder.thumbnail.setImageDrawable(hotThumbnail);
            } else {
                // Non-English locales hide the label and load the real frame, the same way as a
                // title with no match.
                holder.sensitive_video.setVisibility(View.GONE);
                // Load the regular thumbnail for other languages
                Glide.with(context)
                        .load("file://" + videoList.get(holder.getBindingAdapterPosition()).getPath())
                        .apply(options)
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.videoplaceholdernew)
                        .thumbnail(0.5f)
                        .into(holder.thumbnail);
            }
        } else {
            // Hiding the label here matters because a recycled holder may have shown it for a
            // masked title.
            holder.sensitive_video.setVisibility(View.GONE);
            // Load the video thumbnail
            Glide.with(context)
                    .load("file://" + videoList.get(holder.getBindingAdapterPosition()).getPath())
                    .apply(options)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.videoplaceholdernew)
                    .thumbnail(0.5f)
                    .into(holder.thumbnail);
        }

        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 1){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme1ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme1ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme1ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 2){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme2ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme2ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme2ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 3){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme3ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme3ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme3ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 4){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme4ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme4ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme4ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 5){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.PrimaryColorWhiteTheme));
            holder.hdText.setTextColor(holder.hdText.getResources().getColor(R.color.black));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.darkGrey));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.PrimaryColorWhiteTheme));
            holder.newVideo.setTextColor(holder.newVideo.getResources().getColor(R.color.black));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 6){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme5ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme5ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme5ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 7){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme6ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme6ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme6ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 8){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme7ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme7ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme7ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 9){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme8ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme8ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme8ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 10){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme9ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme9ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme9ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 11){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme10ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme10ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme10ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 12){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme11ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.darkGrey));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme11ColorPrimary));
            holder.newVideo.setTextColor(holder.newVideo.getResources().getColor(R.color.white));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 13){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme12ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme12ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme12ColorPrimary));
        }
        //-------------------For Theme Ui-------------------------
        if (selectedTheme == 14){
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.white));
            holder.hdText.setTextColor(holder.hdText.getResources().getColor(R.color.black));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.white));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.white));
            holder.newVideo.setTextColor(holder.newVideo.getResources().getColor(R.color.black));
        }
        // Either dimension reaching a threshold picks the label: a portrait 720x1280 file has
        // height 1280 ≥ 1080 and shows "HD", and 3840x2160 shows "4K". A null height leaves the
        // badge as it was; when the height is set, the width must be non-null too for isEmpty.
        if (videoList.get(holder.getBindingAdapterPosition()).getHeight() != null){
            String videoHeight = videoList.get(holder.getBindingAdapterPosition()).getHeight();
            String videoWidth = videoList.get(holder.getBindingAdapterPosition()).getWidth();
            // When either string is empty, the label is left as the recycled view had it.
            if (videoHeight.isEmpty() || videoWidth.isEmpty()) {
            }else {
                // The strings must be whole numbers once non-empty; Long.parseLong throws on
                // anything else.
                long height = Long.parseLong(videoHeight);
                long width = Long.parseLong(videoWidth);
                if (height >= 4320 || width >= 4320) {
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("8K");
                } else if (height >= 2160 || width >= 2160) {
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("4K");
                } else if (height >= 1080 || width >= 1080) {
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("HD");
                } else {
                    holder.hdText.setVisibility(View.GONE);
                }
            }
        }
        // Formatted with the same pattern and default time zone as getDate, so equal strings mean
        // the same calendar day.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // Date added is in seconds, and a file added on today's date gets the "New" label. A null
        // date leaves the label as the recycled view had it.
        if (videoList.get(holder.getBindingAdapterPosition()).getDateAdded() != null){
            String videoDate = getDate(Long.parseLong(videoList.get(holder.getBindingAdapterPosition()).getDateAdded()));
            if (videoDate.isEmpty()){
            }else{
                if (videoDate.equals(currentDate)){
                    holder.newVideo.setVisibility(View.VISIBLE);
                    holder.newVideo.setText("New");
                }else{
                    holder.newVideo.setVisibility(View.GONE);
                }
            }
        }
        // A new sheet is built on every tap. The inflate root is looked up in the tapped icon
        // itself, and setContentView below attaches the inflated layout to the sheet.
        holder.menu_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetTheme);
                View bsView = LayoutInflater.from(context).inflate(R.layout.video_bs_layout, v.findViewById(R.id.bottom_sheet));
                bsView.findViewById(R.id.bs_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the row's own click listener, so the sensitive-title check
                        // and warning apply to play from the menu as well.
                        holder.itemView.performClick();
                        bottomSheetDialog.dismiss();
                    }
                });
                bsView.findViewById(R.id.bs_favorite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newName = videoList.get(holder.getBindingAdapterPosition()).getDisplayName();
                        String newSize = videoList.get(holder.getBindingAdapterPosition()).getSize();
                        String newDuration = videoList.get(holder.getBindingAdapterPosition()).getDuration();
                        String newPath = videoList.get(holder.getBindingAdapterPosition()).getPath();
                        // Height and width are read fresh from the file for the favourite record,
                        // not from the list entry's stored values.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(videoList.get(holder.getBindingAdapterPosition()).getPath());
                        String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        // The helper's boolean result alone decides which toast appears.
                        Boolean isInserted = myDb.insertData(newName,newSize,newDuration,newPath,h,w);
                        if (isInserted){
                            Toast.makeText(context, "Added To Favourites", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "Error Adding", Toast.LENGTH_SHORT).show();
                        }
                        bottomSheetDialog.dismiss();
                    }
                });
                bsView.findViewById(R.id.bs_preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Get the video path from the selected item
                        String videoPath = videoList.get(holder.getBindingAdapterPosition()).getPath();
                        // The stored path is parsed as a Uri, so a plain path has no scheme and
                        // takes the escaping branch in showPreviewPopup.
                        Uri videoUri = Uri.parse(videoPath);
                        // Show the preview popup window
                        showPreviewPopup(videoUri, holder.itemView.getContext());
                        bottomSheetDialog.dismiss();
                    }
                });
                bsView.findViewById(R.id.bs_rename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder renameDialog = new AlertDialog.Builder(context);
                        renameDialog.setTitle("Rename to");
                        final EditText name = new EditText(context);
                        String path = videoList.get(holder.getBindingAdapterPosition()).getPath();
                        File file = new File(path);
                        String video_name = file.getName();
                        // The name must contain a dot; the text before the last one is offered for
                        // editing. "clip.final.mp4" shows "clip.final".
                        video_name = video_name.substring(0, video_name.lastIndexOf("."));
                        name.setText(video_name);
                        name.requestFocus();
                        renameDialog.setView(name);
                        name.requestFocus();
                        renameDialog.setPositiveButton("Ok", (dialog, which) -> {
                            if (TextUtils.isEmpty(name.getText().toString())) {
                                Toast.makeText(context, "Can't Rename empty file", Toast.LENGTH_SHORT).show();
                            }else {
                                // The new file keeps the old directory and the old extension:
                                // entering "trip" for "/x/clip.final.mp4" gives "/x/trip.mp4".
                                String onlyPath = Objects.requireNonNull(file.getParentFile()).getAbsolutePath();
                                String ext = file.getAbsolutePath();
                                ext = ext.substring(ext.lastIndexOf("."));
                                String newPath = onlyPath + "/" + name.getText().toString() + ext;
                                File newFile = new File(newPath);
                                // renameTo reports failure by returning false instead of throwing,
                                // which selects the failure toast.
                                boolean rename = file.renameTo(newFile);
                                if (rename) {
                                    ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                                    // The media store row for the old path is deleted and a scan
                                    // of the new file is requested, so the store drops the old
                                    // entry and indexes the new path.
                                    contentResolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(newFile);
                                    intent.setData(uri);
                                    context.getApplicationContext().sendBroadcast(intent);
                                    // The list entry still holds the old path. After the short
                                    // sleep on the UI thread, recreate rebuilds the activity.
                                    notifyDataSetChanged();
                                    Toast.makeText(context, "Video Renamed", Toast.LENGTH_SHORT).show();
                                    SystemClock.sleep(200);
                                    ((Activity) context).recreate();
                                } else {
                                    Toast.makeText(context, "Process Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        renameDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                        renameDialog.create().show();
                        // The sheet closes at once, but the rename dialog's listeners still hold
                        // the holder and file captured above.
                        bottomSheetDialog.dismiss();
                    }
                });
                bsView.findViewById(R.id.bs_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoPath = videoList.get(holder.getBindingAdapterPosition()).getPath();
                        // The video's media store URI is the stream, readable by the chosen app.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoList.get(holder.getBindingAdapterPosition()).getId()));
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The flag lets the receiving app read the content URI without holding
                        // storage permission itself.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(shareIntent, "Share Video Via"));
                        bottomSheetDialog.dismiss();
                    }
                });
                bsView.findViewById(R.id.bs_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
                        deleteDialog.setTitle("Delete");
                        deleteDialog.setMessage("Do you want to delete this video?");
                        deleteDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file is deleted first, and the media store row and list
                                // entry go only if that succeeds, so a failed delete leaves all
                                // three as they were.
                                Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoList.get(holder.getBindingAdapterPosition()).getId()));
                                File fileToDelete = new File(videoList.get(holder.getBindingAdapterPosition()).getPath());
                                if (fileToDelete.delete()) {
                                    context.getContentResolver().delete(contentUri, null, null);
                                    // Read once: after notifyItemRemoved the holder has no position.
                                    int position = holder.getBindingAdapterPosition();
                                    // With five items and index 2 removed, rows at index 2 and
                                    // after are told to rebind so their contents match the shifted
                                    // list.
                                    videoList.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, videoList.size());
                                    Toast.makeText(context, "Video Deleted", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "can't delete ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        deleteDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        deleteDialog.show();
                        bottomSheetDialog.dismiss();
                    }
                });
                bsView.findViewById(R.id.bs_properties).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A file whose info cannot be read is reported with a toast.
                        int position = holder.getBindingAdapterPosition();
                        String filePath = videoList.get(position).getPath();
                        Video video = null;
                        try {
                            // Both checked I/O errors and runtime errors from reading the file end
                            // in the toast-and-return branch.
                            video = VideoUtils.extractVideoInfo(context, filePath);
                        } catch (IOException | RuntimeException e) {
                            Toast.makeText(context, "Can't read video properties", Toast.LENGTH_SHORT).show();
                            bottomSheetDialog.dismiss();
                            return;
                        }
                        // Shown through the FragmentManager given to the constructor, under the
                        // tag "video_info".
                        VideoInfoDialogFragment fragment = VideoInfoDialogFragment.newInstance(video);
                        fragment.show(fragmentManager, "video_info");
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.setContentView(bsView);
                bottomSheetDialog.show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the longer keyword list in isSensitive. A match under an English locale
                // shows the dialog, and other locales open the player directly.
                if (true == isSensitive(videoList.get(holder.getBindingAdapterPosition()).getTitle())) {
                    int position = holder.getBindingAdapterPosition();
                    String displayName = videoList.get(holder.getBindingAdapterPosition()).getDisplayName();
                    String currentLanguage = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
                    if (currentLanguage.equals("en")) {
                        showSensitiveContentWarning(context, displayName, position);
                    }else {
                        openVideo(position, displayName);
                    }
                    return; // Exit early if sensitive content is found
                }

                // Start the video player activity if no sensitive content is found
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                // Same extras as openVideo: index and full list, read at click time.
                intent.putExtra("position", (holder.getBindingAdapterPosition()));
                intent.putExtra("video_title", videoList.get(holder.getBindingAdapterPosition()).getDisplayName());
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("videoArrayList", videoList);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Every new holder reloads the theme and creates a new DatabaseHelper. Because selectedTheme
     * is one field, a changed preference also affects rows bound after that from older holders.
     */
    @NonNull
    @Override
    public VideosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //---------- start sharedPreference --------------------------------
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Initialize the selectedTheme variable with the value from shared preferences
        selectedTheme = sharedPreferences.getInt("selectedTheme", 0);
        //---------- End sharedPreference --------------------------------
        myDb = new DatabaseHelper(context);
        // Created only once, on the first holder.
        if (mediaMetadataRetriever == null) mediaMetadataRetriever = new MediaMetadataRetriever();
        View view;
        // The static flag picks the row layout at inflation time, so both layouts must supply the
        // views ViewHolder looks up.
        if (isListVideo) {
            view = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.grid_video_item, parent, false);
        }
        return new ViewHolder(view);
    }
    /**
     * Looks up each child view once per inflated row. Binding uses all eight, so both item layouts
     * need every one of these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView menu_more;
        TextView videoName;
        TextView videoSize;
        TextView videoDuration;
        TextView hdText;
        TextView newVideo;
        TextView sensitive_video;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            menu_more = itemView.findViewById(R.id.video_menu_more);
            videoName = itemView.findViewById(R.id.video_name);
            videoSize = itemView.findViewById(R.id.video_size);
            videoDuration = itemView.findViewById(R.id.video_duration);
            hdText = itemView.findViewById(R.id.hd_text);
            newVideo = itemView.findViewById(R.id.newVideo);
            sensitive_video = itemView.findViewById(R.id.sensitive_text);
        }
    }
    /**
     * Treats the value as milliseconds: 3,725,000 gives 1 h, 62 % 60 = 2 min and 5 s, so
     * "01:02:05"; 125,000 gives "02:05" with no hour part. The int cast wraps values past about
     * 24.8 days.
     */
    public String timeConversion(long value) {
        String songTime;
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        // Evaluated left to right as (dur % 60000) / 1000, so only the seconds within the current
        // minute remain.
        int scs = dur % 60000 / 1000;
        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            songTime = String.format("%02d:%02d", mns, scs);
        }
        return songTime;
    }
    /**
     * Copies into a new list, so later changes to the caller's list don't reach the adapter, and
     * the adapter's deletes don't reach the caller.
     */
    void updateVideoFiles(ArrayList<MediaFiles> files) {
        videoList = new ArrayList<>();
        videoList.addAll(files);
        notifyDataSetChanged();
    }
}
