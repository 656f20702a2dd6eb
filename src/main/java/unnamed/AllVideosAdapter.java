/*
 * For each row, onBindViewHolder fills in the title, formatted size and duration. It then either
 * loads a video frame through Glide or, for a title that matches the word list under an English
 * locale, shows a placeholder. Next it colours the badges by theme, sets them from resolution and
 * date added, and wires the click and long-click listeners. onCreateViewHolder refreshes the theme
 * and builds each holder's view references once. showPreviewPopup sizes a popup to the video's
 * shape and plays it there; openPlayer starts VideoPlayerActivity with the whole list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norletro.uvxplayerpro.DatabaseHelper;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.VideoPlayerActivity;
import com.norletro.uvxplayerpro.VideosActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Binds VideoItem rows. The row layout is picked from the static listMode when each holder is
 * created. Theme colours come from the theme index read at that same moment.
 */
public final class AllVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every adapter instance. It is read only in createViewHolder, so a
     * change affects only holders inflated afterwards.
     */
    public static boolean listMode = true;
    /**
     * Indexed by position in every bind and sent whole by openPlayer, so its order is the order
     * the player receives.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Set again from the music volume each time a preview opens, so it never carries over from an
     * earlier popup.
     */
    public boolean muted;
    /**
     * Overwritten in each onCreateViewHolder and read in each bind, so the value read by the most
     * recent holder creation colours every row bound afterwards.
     */
    public int themeIndex;
    public VideosActivity activity;
    public int savedVolume;
    public FragmentManager fragmentManager;
    /**
     * Replaced by a new DatabaseHelper every time a holder is created.
     */
    public DatabaseHelper dbHelper;
    public BottomSheetDialog bottomSheetDialog;

    /**
     * Shows a focusable popup three quarters of the screen wide and plays the video in it. The
     * popup closes from its close button or after 15 seconds.
     */
    public static void showPreviewPopup(AllVideosAdapter adapter, Uri uri, Context context) {
        // Only the path of the given uri is kept and rebuilt as a file uri, so the caller must
        // pass a uri whose path is a real file path.
        File fileRef = new File(uri.getPath());
        Uri finalUri = Uri.fromFile(fileRef);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout params are dropped and the
        // PopupWindow sets the size.
        View popupView = inflater.inflate(R.layout.popup_window_layout, null);

        // Passing true makes the popup take focus, so touches and back presses go to it. The
        // match-parent size is replaced by setWidth and setHeight below.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_animation);

        // The display size in pixels at the time of the call, so it follows the current
        // orientation.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // For example, a 1080 px wide screen gives a target width of 810.
        int targetWidth = screenWidth * 3 / 4;

        // Get video dimensions from metadata
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // Width and height are read before release, because the retriever cannot be queried once
        // released.
        try {
            metaRetriever.setDataSource(context, finalUri);
        } catch (RuntimeException e) {
            // An unreadable source still frees the retriever before the error goes on.
            try {
                metaRetriever.release();
            } catch (IOException releaseError) {
                Logger.log(releaseError);
            }
            throw e;
        }

        // extractMetadata returns null for a key the file doesn't carry.
        String rotationString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String videoWidthString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String videoHeightString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        // If release fails, the error is logged and the method returns before anything is shown.
        try {
            metaRetriever.release();
        } catch (IOException e) {
            Logger.log(e);
            return;
        }

        // The file must report width and height. parseInt throws on a missing or non-numeric
        // value.
        int videoWidth = Integer.parseInt(videoWidthString);
        int videoHeight = Integer.parseInt(videoHeightString);

        // Rotated example: a 1920x1080 video at 90 degrees with target 810 gives 1920*810/1080 =
        // 1440.
        int computedHeight;
        // A rotation of 90 or 270 means the stored width is the displayed height. For example,
        // 1920x1080 rotated 90 with target 810 gives 1920*810/1080 = 1440. Multiplying before
        // dividing keeps integer precision. No rotation value counts as 0.
        if ("90".equals(rotationString) || "270".equals(rotationString)) {
            // Swap width and height for vertical videos within the 3/4 width range
            computedHeight = videoWidth * targetWidth / videoHeight;
        } else {
            // Scale height based on width for regular videos within the 3/4 width range
            computedHeight = videoHeight * targetWidth / videoWidth;
        }

        // Set the popup dimensions
        popupWindow.setWidth(targetWidth);
        // Without rotation, 1920x1080 with target 810 gives 1080*810/1920 = 455.625, which integer
        // division truncates to 455, so the popup is 810 by 455.
        popupWindow.setHeight(computedHeight);

        // Center the popup on the screen
        int horizontalOffset = (screenWidth - targetWidth) / 2;
        // On a 1080 by 2340 screen, that 810 by 455 popup gets offsets (1080-810)/2 = 135 and
        // (2340-455)/2 = 942.
        int verticalOffset = (screenHeight - computedHeight) / 2;

        // The context must be an Activity, because the content view is used as the anchor that
        // supplies the window token.
        Activity hostActivity = (Activity) context;
        // The content frame only supplies the window. With NO_GRAVITY, the offsets count from the
        // window's top-left corner.
        View decorView = hostActivity.findViewById(android.R.id.content);
        popupWindow.showAtLocation(decorView, Gravity.NO_GRAVITY, horizontalOffset, verticalOffset);

        VideoView videoView = popupView.findViewById(R.id.videoView);
        videoView.setVideoURI(finalUri);
        // start may be called before the video is prepared; VideoView begins playing once
        // preparation finishes. It plays the same file uri whose metadata sized the popup.
        videoView.start();

        TextView countdownTextView = popupView.findViewById(R.id.countdownTextView);
        // Given the label and the popup, and started only after the popup is on screen.
        PopupCountdownTimer countdownThread = new PopupCountdownTimer(countdownTextView, popupWindow, 1);
        countdownThread.start();

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service, the mute button keeps its layout icon and gets no listener.
        if (audioManager != null) {
            // The popup counts as muted when the music stream volume is zero. The state lives on
            // the adapter so the click and dismiss listeners share it.
            adapter.muted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
            ImageButton muteButton = popupView.findViewById(R.id.muteButton);
            muteButton.setImageResource(adapter.muted ? R.drawable.ic_mute : R.drawable.ic_unmute);

            muteButton.setOnClickListener(new MuteClickListener(adapter, audioManager, muteButton, 1));

            // The dismiss listener that restores volume is installed only when an AudioManager is
            // available.
            popupWindow.setOnDismissListener(new MuteDismissListener(2, adapter, audioManager));
        }

        ImageButton closeButton = popupView.findViewById(R.id.closeButton);
        // Dismisses the same PopupWindow that the delayed task and the dismiss listener act on.
        closeButton.setOnClickListener(new PopupDismissListener(popupWindow, 1));

        // Posted on the VideoView, so the auto-dismiss runs on the UI thread 15000 ms (15 s) after
        // the popup opens.
        videoView.postDelayed(new DelayedDismissRunnable(videoView, popupWindow, 1), 15000);
    }

    @Override
    public int getItemCount() {
        // One row per VideoItem; an empty list shows no rows.
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns an AllVideosViewHolder, so this cast holds for every
        // holder the adapter receives.
        final AllVideosViewHolder customHolder = (AllVideosViewHolder) holder;

        TextView videoName = customHolder.titleView;
        View sensitiveText = customHolder.sensitiveView;
        TextView videoDuration = customHolder.durationView;
        ImageView videoPreviewThumbnail = customHolder.thumbnailView;
        ImageView videoMenu = customHolder.menuView;
        TextView newTextView = customHolder.newBadgeView;
        TextView hdTextView = customHolder.hdView;

        // During a bind, position and the customHolder.getPosition() used further down give the
        // same index.
        videoName.setText(videos.get(position).title);

        String videoSize = videos.get(position).size;
        // size must be a byte count in decimal digits. Long.parseLong throws on anything else,
        // including null.
        customHolder.sizeView.setText(Formatter.formatFileSize(activity, Long.parseLong(videoSize)));

        View.OnLongClickListener longClickListener = new VideoItemLongClickListener(this, customHolder, 1);
        customHolder.itemView.setOnLongClickListener(longClickListener);

        /*Used to configure the time of the video*/
        if (videos.get(customHolder.getPosition()).duration == null) {
            // A missing duration shows 00:00, and the check that follows skips formatting.
            videoDuration.setText("00:00");
        }

        if (videos.get(customHolder.getPosition()).duration != null) {
            // The fractional part is dropped by the long cast before formatting.
            double videoDurationInSeconds = Double.parseDouble(videos.get(customHolder.getPosition()).duration);
            String formatTime = TimeUtils.formatDuration((long) videoDurationInSeconds);

            videoDuration.setText(formatTime);

        }

        /*Used to limit the size of the generated thumbnails*/
        RequestOptions requestOptions =
                (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) RequestOptions.fitCenterTransform()
                        .frame(1000 * 6000L))
                        .transform(new RoundedCorners(5)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .override(videoPreviewThumbnail.getWidth(), videoPreviewThumbnail.getHeight());

        // The item's title field is the text matched, not its path.
        String videoTitle = videos.get(position).title;
        // Each entry is matched as a whole word of the file name: no letter or digit may touch it.
        String[] sensitiveWords = {
                // Pornographic and adult content keywords
                "porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex", "xvideos", "pornhub", "porno", "erotic", "explicit",
                "nude", "naked", "mature", "fetish", "hardcore", "threesome", "bisexual", "teen", "naughty",
                "bitch", "lusty", "lesbo", "fucks", "fucking", "horny", "deepfakes", "deepfake",
                "pornworld", "cum", "blowjob", "trans", "fucked", "anal", "legalporno", "transangles",
                "tranny", "shemale", "big cock", "ass licking", "masturbation", "bareback", "BDSM",
                "18+", "18 years old", "boobs", "big booty", "big dick", "pussy", "tits", "booty",
                "breasts", "college girls", "college teen", "cam sex", "cum in pussy", "cum shot",
                "dirty talk", "xhamster", "xvideos2", "hot sex", "virgin", "twink", "killing",

                "adult only",

                // Pornstar and famous actor names
                "Johnny Sins", "Mia Khalifa", "Dani Daniels", "Sunny Leone", "Lana Rhoades", "Sophie Dee",
                "sinn sage", "Abella Danger", "Riley Reid", "kayden kross",

                // Pornographic websites and platforms
                "Brazzers", "Chaturbate", "Jerkmate", "YouPorn", "RedTube", "VRPorn", "Tube8",
                "PornHat", "SexVid", "MatureTube", "Orgasm"
        };


        // Each word is quoted so characters such as the "+" in "18+" match literally. The words
        // are then joined with "|" into one alternation.
        StringBuilder regexBuilder = new StringBuilder();
        // For example, the words adult and 18+ become \Qadult\E|\Q18+\E; the last word gets no
        // trailing bar.
        for (int i = 0; i < sensitiveWords.length; i++) {
            regexBuilder.append(java.util.regex.Pattern.quote(sensitiveWords[i]));
            if (i < sensitiveWords.length - 1) {
                regexBuilder.append("|");
            }
        }

        String sensitiveRegex = regexBuilder.toString();

        // wholeWords matches case-insensitively, folding only ASCII letters.
        java.util.regex.Pattern pattern = AppUtils.wholeWords(sensitiveRegex);
        // find looks for one occurrence anywhere in the title, and the title must not be null.
        java.util.regex.Matcher matcher = pattern.matcher(videoTitle);
        Context context = activity;

        // A matched title shows the placeholder and label only when the first locale's language is
        // "en". Any other language loads the real thumbnail with the label hidden.
        if (matcher.find()) {
            // Only the language of the first configured locale counts; en-GB and en-US both give
            // "en".
            String languageCode = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            if (languageCode.equals("en")) {

                sensitiveText.setVisibility(View.VISIBLE);

                Drawable drawable = context.getDrawable(R.drawable.sensitivevideothumbnail);
                // A load still running for this row's earlier video would replace the placeholder.
                Glide.with(context).clear(videoPreviewThumbnail);
                videoPreviewThumbnail.setImageDrawable(drawable);
            } else {
                // Hidden explicitly because a recycled row may still show the label from a matched
                // video.
                sensitiveText.setVisibility(View.GONE);
                Context contextPath = activity;
                RequestManager requestManager = Glide.with(contextPath);
                String path = "file://" + videos.get(customHolder.getPosition()).getPath();
                ((RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                        .load(path).apply(requestOptions).skipMemoryCache(false)).centerCrop())
                        .withDefaultTransition().into(videoPreviewThumbnail);
            }
        } else {
            sensitiveText.setVisibility(View.GONE);
            Context contextPath = activity;
            RequestManager requestManager = Glide.with(contextPath);
            String path = "file://" + videos.get(customHolder.getPosition()).getPath();
            ((RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                    .load(path).apply(requestOptions).skipMemoryCache(false)).centerCrop())
                    .withDefaultTransition().into(videoPreviewThumbnail);
        }

        // Theme indexes 1 to 14 recolour the badges. Any other value, including the default 0,
        // leaves the layout's colours as they are.
        if (themeIndex == 1) {
            // applyThemeColors receives the HD badge, the two colours, the menu icon and the New
            // badge. The Resources it returns is used right after to paint the New badge with the
            // primary colour.
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme1ColorPrimary, R.color.theme1ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme1ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 2) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme2ColorPrimary, R.color.theme2ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme2ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);

        }
        if (themeIndex == 3) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme3ColorPrimary, R.color.theme3ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme3ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }

        if (themeIndex == 4) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme4ColorPrimary, R.color.theme4ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme4ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        // Theme 5 sets each colour directly instead of going through ViewStyling.
        if (themeIndex == 5) {
            Resources resources = hdTextView.getResources();
            int primaryColor = resources.getColor(R.color.PrimaryColorWhiteTheme);
            // Both badges get the white theme's primary background with black text, and the menu
            // icon is tinted dark grey.
            hdTextView.setBackgroundColor(primaryColor);
            Resources resources1 = hdTextView.getResources();
            int textColor = resources1.getColor(R.color.black);
            hdTextView.setTextColor(textColor);
            Resources resources2 = hdTextView.getResources();
            int darkGreyColor = resources2.getColor(R.color.darkGrey);
            videoMenu.setColorFilter(darkGreyColor);
            Resources resources3 = newTextView.getResources();
            int PrimaryColorWhiteTheme = resources3.getColor(R.color.PrimaryColorWhiteTheme);
            newTextView.setBackgroundColor(PrimaryColorWhiteTheme);
            Resources resources4 = newTextView.getResources();
            int colorBlack = resources4.getColor(R.color.black);
            newTextView.setTextColor(colorBlack);
        }
        if (themeIndex == 6) {
            // From index 6 on, the colour set number is one lower than the index (6 uses theme5,
            // 13 uses theme12), because index 5 is the white theme.
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme5ColorPrimary, R.color.theme5ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme5ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 7) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme6ColorPrimary, R.color.theme6ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme6ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 8) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme7ColorPrimary, R.color.theme7ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme7ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 9) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme8ColorPrimary, R.color.theme8ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme8ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 10) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme9ColorPrimary, R.color.theme9ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme9ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 11) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme10ColorPrimary, R.color.theme10ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme10ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        if (themeIndex == 12) {
            // Theme 12 passes darkGrey as the second colour and also forces white text on the New
            // badge.
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme11ColorPrimary, R.color.darkGrey, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme11ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
            Resources resources1 = newTextView.getResources();
            int white = resources1.getColor(R.color.white);
            newTextView.setTextColor(white);
        }
        if (themeIndex == 13) {
            Resources resources = ViewStyling.applyThemeColors(hdTextView, R.color.theme12ColorPrimary, R.color.theme12ColorPrimary, videoMenu, newTextView);
            int primaryColor = resources.getColor(R.color.theme12ColorPrimary);
            newTextView.setBackgroundColor(primaryColor);
        }
        // Theme 14 uses white backgrounds with black text, and tints the menu icon white.
        if (themeIndex == 14) {
            Resources resources = hdTextView.getResources();
            int primaryColor = resources.getColor(R.color.white);
            hdTextView.setBackgroundColor(primaryColor);
            Resources resources1 = hdTextView.getResources();
            int textColor = resources1.getColor(R.color.black);
            hdTextView.setTextColor(textColor);
            Resources resources2 = hdTextView.getResources();
            int darkGreyColor = resources2.getColor(R.color.white);
            videoMenu.setColorFilter(darkGreyColor);
            Resources resources3 = newTextView.getResources();
            int PrimaryColorWhiteTheme = resources3.getColor(R.color.white);
            newTextView.setBackgroundColor(PrimaryColorWhiteTheme);
            Resources resources4 = newTextView.getResources();
            int colorBlack = resources4.getColor(R.color.black);
            newTextView.setTextColor(colorBlack);
        }

        /*Used to determine and show the (HD, 4K or 8K) label */
        // A reused row drops the badges of its earlier video first.
        hdTextView.setVisibility(View.GONE);
        newTextView.setVisibility(View.GONE);
        // A null width leaves the resolution badge hidden.
        if (videos.get(customHolder.getPosition()).width != null) {
            String videoWidth = videos.get(customHolder.getPosition()).width;
            String videoHeight = videos.get(customHolder.getPosition()).height;
            if (videoWidth.isEmpty() || videoHeight.isEmpty()) {
                // Do nothing for empty videoWidth and videoHeight
            } else {
                // Width and height must be decimal digits; parseLong throws on anything else.
                long longWidth = Long.parseLong(videoWidth);
                long longHeight = Long.parseLong(videoHeight);
                // Either side counts, so portrait and landscape get the same label: 3840x2160 and
                // 2160x3840 give 4K, 1920x1080 gives HD, and 1280x720 gives none.
                if (longWidth >= 4320 || longHeight >= 4320) {
                    hdTextView.setVisibility(View.VISIBLE);
                    hdTextView.setText("8K");
                } else if (longWidth >= 2160 || longHeight >= 2160) {
                    hdTextView.setVisibility(View.VISIBLE);
                    hdTextView.setText("4K");
                } else if (longWidth >= 1080 || longHeight >= 1080) {
                    hdTextView.setVisibility(View.VISIBLE);
                    hdTextView.setText("HD");
                } else {
                    hdTextView.setVisibility(View.GONE);
                }
            }

        }
        // Today's date is formatted in the device's default time zone, so New means added on the
        // same local calendar day.
        SimpleDateFormat dateTodayFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        // Today's date is read once per bind, so a row bound before midnight keeps its New badge
        // until it is bound again.
        Date todayDate = calendar.getTime();
        String todayFormatDate = dateTodayFormat.format(todayDate);
        /*Used to determine and show the (New) label */

        if (videos.get(customHolder.getPosition()).dateAdded != null) {
            // dateAdded must be whole seconds in decimal digits, or parseLong throws.
            long longDate = Long.parseLong(videos.get(customHolder.getPosition()).dateAdded);
            // dateAdded is in seconds and Date needs milliseconds. For example, 86400 becomes
            // 86,400,000.
            long timeInMillis = longDate * 1000L;
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date currentDate = new Date(timeInMillis);
            // Both dates use the same dd/MM/yyyy pattern, so equal strings mean the same day,
            // month and year.
            String videoDate = outputFormat.format(currentDate);
            if (videoDate.isEmpty()) {
                // returns nothing
            } else {
                if (videoDate.equals(todayFormatDate)) {
                    newTextView.setVisibility(View.VISIBLE);
                    newTextView.setText("New");
                }
                else{
                    newTextView.setVisibility(View.GONE);
                }
            }
        }

        // Mode 0 handles the menu icon and mode 1 handles a tap on the whole row.
        videoMenu.setOnClickListener(new VideoItemClickListener(this, customHolder, 0));
        customHolder.itemView.setOnClickListener(new VideoItemClickListener(this, customHolder, 1));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideosActivity requestedActivity = activity;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requestedActivity);
        // The theme is refreshed only when a holder is created, so after a change the new colours
        // apply once RecyclerView next creates a holder.
        themeIndex = sharedPreferences.getInt("selectedTheme", 0);
        dbHelper = new DatabaseHelper(activity);

        // Nothing reads this retriever, so it is released at once.
        try {
            new MediaMetadataRetriever().release();
        } catch (IOException e) {
            Logger.log(e);
        }

        LayoutInflater itemView = LayoutInflater.from(requestedActivity);
        int videoItemLayout;
        // true inflates the list row layout and false inflates the grid cell layout.
        videoItemLayout = listMode ? R.layout.video_item : R.layout.grid_video_item;
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = itemView.inflate(videoItemLayout, parent, false);
        // The view references are looked up once here, so binds only read them; both layouts must
        // use these ids or the fields end up null.
        AllVideosViewHolder providerHolder = new AllVideosViewHolder(view);

        providerHolder.thumbnailView = view.findViewById(R.id.thumbnail);
        providerHolder.menuView = view.findViewById(R.id.video_menu_more);
        providerHolder.titleView = view.findViewById(R.id.video_name);
        providerHolder.sizeView = view.findViewById(R.id.video_size);
        providerHolder.durationView = view.findViewById(R.id.video_duration);
        providerHolder.hdView = view.findViewById(R.id.hd_text);
        providerHolder.newBadgeView = view.findViewById(R.id.newVideo);
        providerHolder.sensitiveView = view.findViewById(R.id.sensitive_text);
        return providerHolder;
    }

    /**
     * Sends the whole video list plus the tapped index. The intent's size therefore grows with the
     * list, and VideoItem must be Parcelable.
     */
    public void openPlayer(int position, String title) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        // position is the index into the list sent under "videoArrayList", so the player can find
        // the tapped item in it.
        intent.putExtra("position", position);
        intent.putExtra("video_title", title);
        Bundle args = new Bundle();
        args.putParcelableArrayList("videoArrayList", videos);
        intent.putExtras(args);
        activity.startActivity(intent);
    }
}
