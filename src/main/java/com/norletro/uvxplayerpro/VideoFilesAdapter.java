/*
 * Shows a list of MediaFiles as list or grid rows in a RecyclerView and carries out the actions
 * offered on each row. onBindViewHolder fills a row with name, size, duration, a resolution badge,
 * a "New" badge, a subtitle badge, and either a thumbnail or a mask for titles that match a
 * keyword list. It also wires the clicks: a tap opens VideoPlayerActivity, and a long press shows
 * a timed preview popup. When viewType is 0, the menu opens a bottom sheet for play, preview,
 * favourite, rename, share, delete and properties. On newer Android, delete works through a
 * document-tree permission; handleActivityResult stores the tree, and the delete handler shares
 * fileUri, contenturi and videoPosition with deleteFileWithStorageAccessFramework.
 */
package com.norletro.uvxplayerpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every adapter position given by RecyclerView indexes straight into videoList, so removals must
 * update the list and send the matching notify calls together.
 */
public class VideoFilesAdapter extends RecyclerView.Adapter<VideoFilesAdapter.ViewHolder> {
    /**
     * This flag is static, so every adapter instance shares it. It is read only in
     * onCreateViewHolder, so holders that already exist keep the layout they were inflated with
     * until RecyclerView creates new ones.
     */
    public static boolean isListVideoFiles = true;

    /**
     * This is the caller's list object until updateVideoFiles replaces it, so deletions also
     * shrink the caller's list. The whole list is passed as a parcelable extra when the player is
     * launched.
     */
    private ArrayList<MediaFiles> videoList;
    private Context context;
    /**
     * This is overwritten on every bind with that row's duration in milliseconds, so it only ever
     * holds the value of the last row bound.
     */
    double milliSeconds = 0;
    /**
     * This is the constructor argument, not RecyclerView's view type. With 0 the row menu is
     * shown; with 1 the hosting activity is finished after the player is launched; with any other
     * value the menu is hidden and the text is drawn in white.
     */
    private int viewType;
    /**
     * A new dialog is stored here on each menu tap. The sheet's button handlers dismiss whatever
     * dialog this field holds at the moment of the click.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Reread from the default preferences in every onCreateViewHolder. Values 1 to 14 recolour the
     * badges and the menu icon during bind; 0 keeps the layout's own colours.
     */
    int selectedTheme = 0;
    /**
     * A new helper is created in every onCreateViewHolder; only the favourite action uses it.
     */
    DatabaseHelper myDb;
    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * This is the document-tree URI that deleteFileWithStorageAccessFramework walks. It is taken
     * from the first persisted permission, or set by handleActivityResult.
     */
    private Uri fileUri;
    /**
     * The MediaStore row of the video whose deletion is pending on the tree-permission path. It is
     * set just before deleteFileWithStorageAccessFramework is called.
     */
    private Uri contenturi;
    private Uri tempFileUri;
    /**
     * The list index of the pending tree-permission deletion. It is read after the file is
     * deleted, to remove that row.
     */
    int videoPosition = 0;
    SharedPreferences sharedPreferences;

    /**
     * isMuted and originalVolume are shared by the preview popup's mute button and its dismiss
     * listener, so only the most recently opened popup's values are held.
     */
    private boolean isMuted = false;
    private int originalVolume = 0;

    /**
     * The list reference is kept as it is, so changes the adapter makes to it are visible to the
     * caller as well.
     */
    public VideoFilesAdapter(ArrayList<MediaFiles> videoList, Context context, FragmentManager fragmentManager, int viewType, Activity activity) {
        this.videoList = videoList;
        this.context = context;
        this.viewType = viewType;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }
    /**
     * The new entries are copied into a fresh list, so later changes to the argument do not reach
     * the adapter. Every row is then rebound.
     */
    void updateVideoFiles(ArrayList<MediaFiles> videoArrayList) {
        videoList = new ArrayList<>();
        videoList.addAll(videoArrayList);
        notifyDataSetChanged();
    }

    /**
     * Besides inflating the row, this refreshes the theme and database fields that later binds and
     * menu actions use.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        selectedTheme = sharedPreferences.getInt("selectedTheme", 0);
        myDb = new DatabaseHelper(context);
        View view;
        // The layout comes from the static flag; the viewType argument RecyclerView passes in is
        // ignored.
        if (isListVideoFiles) {
            view = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.grid_video_item, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Fills one row and attaches its listeners. Click handlers read the position again when they
     * run, because the position captured at bind time goes stale after items are removed.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String videoPath = videoList.get(position).getPath();
        // getSubtitleTracks runs off the main thread, and the result is posted back to the main
        // looper because views may only be changed there. The row is tagged with its video, so a
        // result that arrives after the holder was rebound to another video is dropped.
        holder.itemView.setTag(videoPath);
        // A new thread starts on every bind and is never cancelled. The tag check below is the
        // only thing that keeps a late result out of a row that has since been reused.
        new Thread(() -> {
            List<String> subtitleTracks = VideoPlayerActivity.getSubtitleTracks(videoPath);

            new Handler(Looper.getMainLooper()).post(() -> {
                // For example, if the row was rebound from a.mp4 to b.mp4 before a.mp4's tracks
                // were read, the tag now holds b.mp4's path, so a.mp4's result is dropped.
                if (!videoPath.equals(holder.itemView.getTag())) return;
                // This result arrives after the synchronous badge checks further down, so when it
                // lands it decides the final badge visibility.
                if (!subtitleTracks.isEmpty()) {
                    holder.eSubtitles.setVisibility(View.VISIBLE);
                    // The subtitle choice is handed to the player only when this adapter lives
                    // inside VideoPlayerActivity; in any other context the click does nothing.
                    holder.eSubtitles.setOnClickListener(view -> {
                        if (context instanceof VideoPlayerActivity) {
                            ((VideoPlayerActivity) context).showSubtitleOptions(subtitleTracks);
                        }
                    });
                } else {
                    holder.eSubtitles.setVisibility(View.GONE);
                }
            });
        }).start();

        // hiding thumbnails of sensitive contents
        String videoTitle = videoList.get(position).getTitle();
        // This list masks thumbnails. isSensitive uses a longer list, so some titles trigger the
        // playback warning while still showing a real thumbnail.
        String[] sensitiveKeywords = {"porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex",
                "xvideos", "pornhub", "porno", "erotic", "explicit", "nude", "naked", "mature",
                "fetish", "hardcore", "threesome", "bisexual", "teen", "naughty", "bitch", "lusty",
                "lesbo", "fucks", "fucking", "horny", "deepfakes", "deepfake", "pornworld", "cum",
                "blowjob", "trans", "fucked", "anal", "legalporno", "transangles", "tranny", "shemale",
                "big cock", "ass licking", "masturbation", "bareback", "BDSM", "18+", "18 years old",
                "boobs", "big booty", "big dick", "pussy", "tits", "booty", "breasts", "college girls",
                "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster", "xvideos2",
                "hot sex", "virgin", "twink", "killing", "adult only", "Johnny Sins", "Mia Khalifa",
                "Dani Daniels", "Sunny Leone", "Lana Rhoades","Sophie Dee", "sinn sage", "Abella Danger",
                "Riley Reid", "Brazzers", "Chaturbate", "Jerkmate", "YouPorn", "RedTube", "VRPorn",
                "Tube8", "PornHat", "SexVid", "MatureTube", "Orgasm", "kayden kross"
        };
        // The pattern is rebuilt and recompiled on every bind, from the same constant list each
        // time.
        StringBuilder regexBuilder = new StringBuilder();

        for (int i = 0; i < sensitiveKeywords.length; i++) {
            String keyword = sensitiveKeywords[i];
            // Pattern.quote makes each keyword literal, so the "+" in "18+" matches a plus sign
            // instead of acting as a quantifier.
            regexBuilder.append(Pattern.quote(keyword));
            if (i < sensitiveKeywords.length - 1) {
                regexBuilder.append("|");
            }
        }
        String regex = regexBuilder.toString();
        // With CASE_INSENSITIVE, "BDSM" and "bdsm" match the same way.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // matcher.find() below looks for a keyword anywhere in the title, including inside longer
        // words: "Essex trip" matches "sex".
        Matcher matcher = pattern.matcher(videoTitle);
        holder.videoName.setText(videoList.get(position).getDisplayName());
        String videoSize = videoList.get(position).getSize();
        // The size string must be a whole number of bytes; a non-numeric value makes parseLong
        // throw NumberFormatException and fails the bind.
        holder.videoSize.setText(Formatter.formatFileSize(context, Long.parseLong(videoSize)));

        // The preview opens from a long press as well as from the bottom sheet. Returning true
        // consumes the event, so no tap follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read again at press time so it reflects any removals made after
                // this bind.
                int position = holder.getBindingAdapterPosition();
                Uri videoUri = Uri.parse(videoList.get(position).getPath());
                showPreviewPopup(videoUri, v.getContext());
                return true;
            }
        });

        // showing or hiding the embedded subs badge
        String path = videoList.get(position).getPath();
        // This opens the file through MediaExtractor on the thread doing the bind.
        if(hasEmbeddedSubtitles(path)) {
            holder.eSubtitles.setVisibility(View.VISIBLE);
        } else {
            holder.eSubtitles.setVisibility(View.GONE);
        }

        // Checking if video path has ESub in it
        if (path.contains("ESub")) {
            holder.eSubtitles.setVisibility(View.VISIBLE);
        } else {
            holder.eSubtitles.setVisibility(View.GONE);
        }

        // A null duration shows "00:00"; a non-null duration is formatted further down.
        if (videoList.get(holder.getBindingAdapterPosition()).getDuration() == null) {
            holder.videoDuration.setText("00:00");
        }

        // Each theme value recolours the same three views. Themes 5 and 14 also switch the badge
        // text to black, because their badge backgrounds are light.
        if (selectedTheme == 1) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme1ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme1ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme1ColorPrimary));
        }
        if (selectedTheme == 2) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme2ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme2ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme2ColorPrimary));
        }
        if (selectedTheme == 3) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme3ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme3ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme3ColorPrimary));
        }
        if (selectedTheme == 4) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme4ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme4ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme4ColorPrimary));
        }
        if (selectedTheme == 5) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.PrimaryColorWhiteTheme));
            holder.hdText.setTextColor(holder.hdText.getResources().getColor(R.color.black));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.darkGrey));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.PrimaryColorWhiteTheme));
            holder.newVideo.setTextColor(holder.newVideo.getResources().getColor(R.color.black));
        }
        if (selectedTheme == 6) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme5ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme5ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme5ColorPrimary));
        }
        if (selectedTheme == 7) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme6ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme6ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme6ColorPrimary));
        }
        if (selectedTheme == 8) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme7ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme7ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme7ColorPrimary));
        }
        if (selectedTheme == 9) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme8ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme8ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme8ColorPrimary));
        }
        if (selectedTheme == 10) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme9ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme9ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme9ColorPrimary));
        }
        if (selectedTheme == 11) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme10ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme10ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme10ColorPrimary));
        }
        if (selectedTheme == 12) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme11ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.darkGrey));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme11ColorPrimary));
        }
        if (selectedTheme == 13) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme12ColorPrimary));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.theme12ColorPrimary));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.theme12ColorPrimary));
        }
        if (selectedTheme == 14) {
            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.white));
            holder.hdText.setTextColor(holder.hdText.getResources().getColor(R.color.black));
            holder.menu_more.setColorFilter(holder.hdText.getResources().getColor(R.color.white));
            holder.newVideo.setBackgroundColor(holder.newVideo.getResources().getColor(R.color.white));
            holder.newVideo.setTextColor(holder.newVideo.getResources().getColor(R.color.black));
        }

        // A row whose height is null, or whose width or height string is empty, skips this block,
        // so hdText keeps whatever the layout or an earlier binding of this holder left.
        if (videoList.get(holder.getBindingAdapterPosition()).getHeight() != null) {
            String videoHeightStr = videoList.get(holder.getBindingAdapterPosition())
                    .getHeight();
            String videoWidthStr = videoList.get(holder.getBindingAdapterPosition())
                    .getWidth();
            if (!videoHeightStr.isEmpty() && !videoWidthStr.isEmpty()) {
                long videoHeight = Long.parseLong(videoHeightStr);
                long videoWidth = Long.parseLong(videoWidthStr);
                // Either dimension can reach a threshold, so portrait videos count too. For
                // example, 3840x2160 gives "4K", 1920x1080 gives "HD", a 720-wide by 1280-high
                // video gives "HD", and 1280x720 hides the badge.
                if (videoHeight >= 4320 || videoWidth >= 4320) {
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("8K");
                } else if (videoHeight >= 2160 || videoWidth >= 2160) {
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("4K");
                } else if (videoHeight >= 1080 || videoWidth >= 1080) {
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("HD");
                } else {
                    holder.hdText.setVisibility(View.GONE);
                }
            }
        }
        // Today's date is formatted in the device's default time zone, the same way getDate
        // formats the video's date.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dateNow = dateFormat.format(Calendar.getInstance().getTime());
        if (videoList.get(holder.getBindingAdapterPosition()).getDateAdded() != null) {
            // dateAdded is stored in seconds; getDate converts it. The row is marked "New" only
            // when both fall on the same local calendar day, as compared through their dd/MM/yyyy
            // strings.
            long date = Long.parseLong(videoList.get(holder.getBindingAdapterPosition()).getDateAdded());
            String dateVideo = getDate(date);
            if (!dateVideo.isEmpty()) {
                if (dateVideo.equals(dateNow)) {
                    holder.newVideo.setVisibility(View.VISIBLE);
                    holder.newVideo.setText("New");
                } else {
                    holder.newVideo.setVisibility(View.GONE);
                }
            }
        }
        if (videoList.get(holder.getBindingAdapterPosition()).getDuration() != null) {
            // The duration is parsed as a double and truncated to whole milliseconds for
            // Utility.timeConversion, so a value such as "61500.7" is passed on as 61500.
            milliSeconds = Double.parseDouble(videoList.get(holder.getBindingAdapterPosition()).getDuration());
            holder.videoDuration.setText(Utility.timeConversion((long) milliSeconds));
        }

        // Set options for Glide
        RequestOptions options = RequestOptions.fitCenterTransform()
                .frame(6000000)
                .transform(new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // Match the thumbnail view size
                .override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight());

        // A matching title shows the mask and the "sensitive" label instead of a decoded frame.
        if (matcher.find()) {
            holder.sensitive_video.setVisibility(View.VISIBLE);
            // A frame still loading for the video this recycled row showed before would replace
            // the mask.
            Glide.with(context).clear(holder.thumbnail);
            holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sensitivevideothumbnail));
        } else {
            holder.sensitive_video.setVisibility(View.GONE);
            // Glide decodes a still from the local file. The options built above ask for the frame
            // at 6,000,000 microseconds, which is 6 seconds into the video, with rounded corners
            // and disk caching of both source and result.
            Glide.with(context).load("file://" + videoList.get(holder.getBindingAdapterPosition()).getPath())
                    .placeholder(R.drawable.videoplaceholdernew).apply(options)
                    .skipMemoryCache(false)
                    .thumbnail(0.5f)
                    .into(holder.thumbnail);
        }
        // Only viewType 0 gets the bottom-sheet menu; any other value hides the menu icon in the
        // else branch.
        if (viewType == 0) {
            holder.menu_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh sheet and view are built on each tap, so every listener below
                    // captures this holder and reads its position when clicked.
                    bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetTheme);
                    View bsView = LayoutInflater.from(context).inflate(R.layout.video_bs_layout,
                            v.findViewById(R.id.bottom_sheet));

                    bsView.findViewById(R.id.bs_play).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Play reuses the row's tap handler, so the sensitive-content warning
                            // and the player launch behave exactly as a direct tap on the row.
                            holder.itemView.performClick();
                            bottomSheetDialog.dismiss();
                        }
                    });

                    bsView.findViewById(R.id.bs_preview).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Get the video URI for the position in the viewHolder
                            int position = holder.getBindingAdapterPosition();
                            Uri videoUri = Uri.parse(videoList.get(position).getPath());

                            // Show the preview popup for the selected video
                            showPreviewPopup(videoUri, holder.itemView.getContext());

                            // Dismiss the bottom sheet
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // Name, size, duration and path come from the list entry; height and width are
                    // read from the file itself before the row is saved.
                    bsView.findViewById(R.id.bs_favorite).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String name = videoList.get(holder.getBindingAdapterPosition()).getDisplayName();
                            String size = videoList.get(holder.getBindingAdapterPosition()).getSize();
                            String duration = videoList.get(holder.getBindingAdapterPosition()).getDuration();
                            String path = videoList.get(holder.getBindingAdapterPosition()).getPath();

                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            String videoPath = videoList.get(holder.getBindingAdapterPosition()).getPath();
                            /*
                            checking whether the string representation of the path contains
                             the pattern "%23", and if so, replace it with the "#" character
                            if the path does not contain the pattern,
                             the setDataSource method will use the original string as is.
                             */
                            if (videoPath != null && !videoPath.isEmpty()) {
                                // Only the text "%23" is turned back into "#"; the rest of the
                                // path is passed on unchanged.
                                videoPath = videoPath.replace("%23", "#");
                            }
                            retriever.setDataSource(videoPath);
                            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            try {
                                // release() declares IOException here, and onClick cannot throw
                                // checked exceptions, so the exception is rethrown unchecked.
                                retriever.release();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                            // height and width are stored as the retriever returned them and can
                            // be null if the file has no video track metadata.
                            boolean isInserted = myDb.insertData(name, size, duration, path, height, width);
                            if (isInserted) {
                                Toast.makeText(context, "Added To Favourites", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Error Adding", Toast.LENGTH_SHORT).show();
                            }
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // Rename shows the current name without its extension and keeps the extension
                    // when building the new name.
                    bsView.findViewById(R.id.bs_rename).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder renameDialog = new AlertDialog.Builder(context);
                            renameDialog.setTitle("Rename to");
                            final EditText editText = new EditText(context);
                            String path = videoList.get(holder.getBindingAdapterPosition()).getPath();
                            final File file = new File(path);
                            String videoName = file.getName();
                            // The file name must contain a dot: lastIndexOf returns -1 otherwise,
                            // and substring(0, -1) throws StringIndexOutOfBoundsException.
                            videoName = videoName.substring(0, videoName.lastIndexOf("."));
                            editText.setText(videoName);
                            // focus the edit text when rename alert shows up
                            editText.requestFocus();

                            renameDialog.setView(editText);
                            // moving focus of cursor to edit text automatically
                            editText.requestFocus();

                            renameDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // An empty name is rejected before any file operation happens.
                                    if (TextUtils.isEmpty(editText.getText().toString())) {
                                        Toast.makeText(context, "Can't Rename empty file", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String onlyPath = Objects.requireNonNull(file.getParentFile()).getAbsolutePath();
                                        String ext = file.getAbsolutePath();
                                        ext = ext.substring(ext.lastIndexOf("."));
                                        // For example, /storage/emulated/0/Movies/clip.mp4 renamed
                                        // to "trip" becomes /storage/emulated/0/Movies/trip.mp4,
                                        // because ext holds ".mp4" including the dot.
                                        String newPath = onlyPath + "/" + editText.getText().toString() + ext;
                                        File newFile = new File(newPath);
                                        boolean isRenamed = file.renameTo(newFile);
                                        if (isRenamed) {
                                            // The MediaStore row for the old path is deleted by
                                            // matching its DATA column, and then the scan
                                            // broadcast asks the scanner to index the new file, so
                                            // listings show only the new name.
                                            context.getApplicationContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                                                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(newFile));
                                            context.getApplicationContext().sendBroadcast(intent);
                                            notifyDataSetChanged();
                                            Toast.makeText(context, "Video Renamed", Toast.LENGTH_SHORT).show();
                                            // The UI thread sleeps 200 ms before recreating the
                                            // host, giving the scan a short head start; the
                                            // recreated activity then reloads its list. The cast
                                            // requires the context to be an Activity.
                                            SystemClock.sleep(200);
                                            ((Activity) context).recreate();
                                        } else {
                                            Toast.makeText(context, "Process Failed", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                            renameDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            renameDialog.create().show();
                            bottomSheetDialog.dismiss();
                        }
                    });

                    bsView.findViewById(R.id.bs_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when Share is tapped, and the entry's id must
                            // parse as a long to build the MediaStore URI.
                            int position = holder.getBindingAdapterPosition();
                            // The video's media store URI is the stream, readable by the chosen app.
                            Uri videoURI = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoList.get(position).getId()));
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                            // The read grant lets the app chosen in the chooser open the content
                            // URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(Intent.createChooser(shareIntent, "Share Video Via"));
                            bottomSheetDialog.dismiss();
                        }
                    });

                    bsView.findViewById(R.id.bs_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
                            deleteDialog.setTitle("Delete");
                            deleteDialog.setMessage("Do you want to delete this video?");
                            deleteDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Above API level S (31), deletion goes through a
                                    // document-tree permission; at S and below, the file is
                                    // deleted directly further down.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                                        contenturi = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                Long.parseLong(videoList.get(holder.getBindingAdapterPosition()).getId()));

                                        File fileToDelete = new File(videoList.get(holder.getBindingAdapterPosition()).getPath());
                                        // contenturi and videoPosition are saved in fields because
                                        // deleteFileWithStorageAccessFramework reads them instead
                                        // of taking parameters.
                                        videoPosition = holder.getBindingAdapterPosition();

                                        // If a tree Uri permission was persisted, we can delete the file through it
                                        List<UriPermission> uriPermissionList = context.getContentResolver().getPersistedUriPermissions();
                                        // Any persisted permission counts, and the first one in
                                        // the list is used as the tree to search, whichever
                                        // directory it points to.
                                        if (uriPermissionList != null && uriPermissionList.size() > 0) {
                                            fileUri = uriPermissionList.get(0).getUri();
                                            deleteFileWithStorageAccessFramework(fileToDelete);
                                        } else {
                                            /*
                                            Otherwise we request access to the file location
                                             using the Storage Access Framework; the result is
                                             handled in handleActivityResult().
                                             */
                                            new AlertDialog.Builder(context)
                                                    .setTitle("Please select external storage directory (e.g SDCard)")
                                                    .setMessage("Due to change in android security policy it is not possible to delete file from sdcard without permission")
                                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // do nothing
                                                        }
                                                    }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                                            // Request code 1 must match handleActivityResult,
                                                            // and the activity has to forward its result there.
                                                            // Picking a tree only stores the permission; the
                                                            // user then taps Delete again to actually remove the
                                                            // file.
                                                            activity.startActivityForResult(intent, 1);
                                                        }
                                                    }).show();
                                        }
                                    } else {
                                        //Here we are handling the delete video
                                        //the file is deleted directly only if the android version is 12 or below
                                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                Long.parseLong(videoList.get(holder.getBindingAdapterPosition()).getId()));
                                        File file = new File(videoList.get(holder.getBindingAdapterPosition()).getPath());
                                        // The file is removed first; the MediaStore row and the
                                        // list entry are removed only when File.delete() reports
                                        // success.
                                        boolean deleted = file.delete();
                                        if (deleted) {
                                            // file is deleted from storage, remove it from MediaStore too
                                            context.getContentResolver().delete(contentUri, null, null);
                                            // The list item is removed only after both the file
                                            // and its MediaStore row are deleted.
                                            // notifyItemRangeChanged rebinds the following rows so
                                            // their stored positions update.
                                            // Read once: after notifyItemRemoved the holder has
                                            // no position.
                                            int position = holder.getBindingAdapterPosition();
                                            videoList.remove(position);
                                            notifyItemRemoved(position);
                                            // The range starts at the removed index and has a
                                            // count equal to the new list size, so every row after
                                            // it is rebound with its shifted position.
                                            notifyItemRangeChanged(position, videoList.size());
                                            Toast.makeText(context, "Video Deleted", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // File is not deleted
                                            Toast.makeText(context, "can't delete ", Toast.LENGTH_SHORT).show();
                                        }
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
                            // Properties reads the metadata for the tapped row and shows it in
                            // VideoInfoDialogFragment.
                            int position = holder.getBindingAdapterPosition();
                            String videoPath = videoList.get(position).getPath();

                            // Extract video metadata
                            Video video = null;
                            try {
                                video = VideoUtils.extractVideoInfo(context, videoPath);
                            } catch (IOException | RuntimeException e) {
                                // A file whose metadata cannot be read is reported with a toast
                                // instead of ending the app.
                                Toast.makeText(context, "Can't read video properties", Toast.LENGTH_SHORT).show();
                                bottomSheetDialog.dismiss();
                                return;
                            }

                            // Show video info dialog
                            VideoInfoDialogFragment dialogFragment = VideoInfoDialogFragment.newInstance(video);
                            // The dialog is shown on the FragmentManager passed to the
                            // constructor, tagged "video_info".
                            dialogFragment.show(fragmentManager, "video_info");

                            bottomSheetDialog.dismiss();
                        }
                    });

                    bottomSheetDialog.setContentView(bsView);
                    bottomSheetDialog.show();
                }
            });
        } else {
            // Without the menu, name and size are drawn in white, since the constructor's viewType
            // is not 0 in this branch.
            holder.menu_more.setVisibility(View.GONE);
            holder.videoName.setTextColor(Color.WHITE);
            holder.videoSize.setTextColor(Color.WHITE);
        }
        // A tap either shows the warning or opens the video; both paths read the position at tap
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                String videoTitle = videoList.get(position).getDisplayName();

                // First check whether video is sensitive or not using the isSensitive method
                // If video is sensitive then we show Sensitive warning to the user
                if (isSensitive(videoList.get(position).getTitle())) {
                    // The warning dialog's Watch button goes through openVideo, which always
                    // starts a new VideoPlayerActivity.
                    showSensitiveContentWarning(context, videoTitle, position);
                } else {
                    // Check if the context is VideoPlayerActivity
                    if (context instanceof VideoPlayerActivity) {
                        // Retrieve the VideoPlayerActivity instance
                        VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) context;

                        // Call the desired method
                        videoPlayerActivity.playVideoPlaylist(videoList.get(position).getPath());
                    } else {
                        // If the context is not an instance of VideoPlayerActivity,
                        // launch the VideoPlayerActivity
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("video_title", videoTitle);

                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("videoArrayList", videoList);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                        // With viewType 1 the calling activity is finished, so Back from the
                        // player skips it. The cast requires the context to be an Activity.
                        if (viewType == 1) {
                            ((Activity) context).finish();
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns true as soon as any track has a MIME type starting with "text/", such as "text/vtt".
     * It returns false when no such track exists or when the source cannot be opened; only
     * IOException is caught, so any other exception reaches the caller.
     */
    public boolean hasEmbeddedSubtitles(String videoPath) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
            int trackCount = extractor.getTrackCount();
            for (int index = 0; index < trackCount; index++) {
                MediaFormat format = extractor.getTrackFormat(index);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("text/")) {
                    // Subtitle track found
                    return true;
                }
            }
        } catch (IOException e) {
            // Handle IOException
            e.printStackTrace();
        } finally {
            // The extractor is released on every path, including the early return.
            extractor.release();
        }
        return false;
    }

    /**
     * The row count follows the current list, so it drops by one after each deletion that removes
     * an entry.
     */
    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Both the list and grid layouts are used with this holder, and each view is looked up once in
     * whichever layout was inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, menu_more;
        TextView videoName, videoSize, videoDuration, hdText, newVideo, eSubtitles, sensitive_video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            menu_more = itemView.findViewById(R.id.video_menu_more);
            videoName = itemView.findViewById(R.id.video_name);
            videoSize = itemView.findViewById(R.id.video_size);
            videoDuration = itemView.findViewById(R.id.video_duration);
            hdText = itemView.findViewById(R.id.hd_text);
            newVideo = itemView.findViewById(R.id.newVideo);
            eSubtitles = itemView.findViewById(R.id.eSub_text);
            sensitive_video = itemView.findViewById(R.id.sensitive_text);
        }
    }

    /**
     * Finds the file inside the document tree stored in fileUri by walking its path one name at a
     * time, and deletes it through the tree. It relies on contenturi and videoPosition having been
     * set by the delete handler.
     */
    private void deleteFileWithStorageAccessFramework(File fileToDelete) {
        DocumentFile fileToBeDeleted = DocumentFile.fromTreeUri(context, fileUri);
        String filePath = fileToDelete.getPath();
        String[] pathSegments = filePath.split("\\/");
        // The first three segments are skipped, so the tree root is taken to be the storage
        // volume. For example, "/storage/sdcard1/Movies/a.mp4" splits into "", "storage",
        // "sdcard1", "Movies" and "a.mp4", and the walk looks up "Movies" and then "a.mp4".
        int extStorageIndex = 3;
        // walk down the selected tree to the file
        for (int i = extStorageIndex; i < pathSegments.length; i++) {
            if (fileToBeDeleted != null) {
                // findFile returns null when a name is missing; once that happens, the null check
                // keeps the result null for the remaining segments.
                fileToBeDeleted = fileToBeDeleted.findFile(pathSegments[i]);
            }
        }
        // If the stored tree does not contain the file, the user is asked to pick a directory
        // again, using request code 1.
        if (fileToBeDeleted == null) {
            // the file was not found under the selected directory
            Toast.makeText(context, "Please select right directory", Toast.LENGTH_SHORT).show();
            new AlertDialog.Builder(context)
                    .setTitle("Please select external storage directory (e.g SDCard)")
                    .setMessage("Due to change in android security policy it is not possible to delete file from sdcard without permission")
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                            activity.startActivityForResult(intent, 1);
                        }
                    }).show();

        } else {
            // The order of steps is: delete through the tree, then remove the MediaStore row, then
            // remove the list entry at the saved index.
            boolean isDeleted = fileToBeDeleted.delete();
            if (isDeleted) {
                /*
                 AFTER DELETION FROM STORAGE WE
                 HAVE TO DELETE THAT FILE FROM MEDIASTORE AS WELL
                 */
                context.getContentResolver().delete(contenturi, null, null);
                videoList.remove(videoPosition);
                notifyItemRemoved(videoPosition);
                // As in the direct-delete path, the rows after the removed index are rebound so
                // their positions shift.
                notifyItemRangeChanged(videoPosition, videoList.size());
                Toast.makeText(context, "Video Deleted", Toast.LENGTH_SHORT).show();
            } else {
                // File is not deleted
                Toast.makeText(context, "Deletion Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Call this from the activity's onActivityResult. For request code 1 with RESULT_OK, it stores
     * the picked tree and persists read and write access to it. The result data must be non-null,
     * and the persisted grant is what the delete handler finds on its next run.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            fileUri = data.getData();
            activity.getContentResolver().takePersistableUriPermission(fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * The argument is in seconds. For example, 86400 becomes 86,400,000 milliseconds, one day
     * after the epoch, formatted as a day in the device's default time zone.
     */
    public String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date(milliSeconds * 1000); // our timestamp is in seconds so converting it to milliseconds
        return formatter.format(date);
    }

    /**
     * Returns true when any keyword appears anywhere in the title, ignoring case; a null title
     * returns false. Matches inside longer words count, so "Wild Animals" matches "wild" and
     * "Anime Opening" matches "anime".
     */
    private boolean isSensitive(String videoTitle) {
        // Make a list of sensitive keywords
        String[] sensitiveKeywords = {"porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex",
                "xvideos", "pornhub", "porno", "erotic", "explicit", "nude", "naked", "mature",
                "fetish", "hardcore", "threesome", "bisexual", "teen", "naughty", "bitch", "lusty",
                "lesbo", "fucks", "fucking", "horny", "deepfakes", "deepfake", "pornworld", "cum",
                "blowjob", "trans", "fucked", "anal", "legalporno", "transangles", "tranny", "shemale",
                "big cock", "ass licking", "masturbation", "bareback", "BDSM", "18+", "18 years old",
                "boobs", "big booty", "big dick", "pussy", "tits", "booty", "breasts", "college girls",
                "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster", "xvideos2",
                "hot sex", "virgin", "twink", "killing", "adult only", "Johnny Sins", "Mia Khalifa",
                "Dani Daniels", "Sunny Leone", "Lana Rhoades","Sophie Dee", "sinn sage", "Abella Danger",
                "Riley Reid", "Brazzers", "Chaturbate", "Jerkmate", "YouPorn", "RedTube", "VRPorn",
                "Tube8", "PornHat", "SexVid", "MatureTube", "Orgasm", "kayden kross", "softcore",
                // Additional terms related to "porn" and sex
                "BDSM", "voyeur", "orgy", "gangbang", "amateur", "milf", "hentai", "anime", "cosplay porn",
                // Erotic terms
                "hot sex", "sexy", "wild", "dirty", "taboo", "seductive", "raunchy", "slutty",
                // Adult-related terms
                "free porn", "adult video", "sex tape", "nude clip", "xxx movie", "adult movie",
                "sex scene", "hot video"
        };


        // assume that the video is not sensitive
        if (videoTitle != null) {
            // Loop through the sensitive keywords and see if any of them appear in the video title
            for (String keyword : sensitiveKeywords) {
                // Both strings are lowercased on every pass, so the title is lowercased once for
                // each keyword checked.
                if (videoTitle.toLowerCase().contains(keyword.toLowerCase())) {
                    // If a sensitive keyword is found, mark the video as sensitive
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Because setCancelable(false) is set, the dialog can only be closed with Watch or Cancel; it
     * cannot be dismissed by tapping outside it or pressing Back.
     */
    private void showSensitiveContentWarning(Context context, String videoTitle, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Sensitive Content Warning")
                .setMessage("You are about to watch explicit or sensitive content. Do you wish to proceed?")
                .setPositiveButton("Watch", (dialog, which) -> {
                    // Start the video player activity if the user clicks on Watch
                    openVideo(position, videoTitle);
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    // Cancel closes the dialog without opening anything.
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Starts a new VideoPlayerActivity with the index and the full list, even when the adapter
     * already lives inside the player. This differs from a tap on a non-sensitive row there, which
     * plays the video in place.
     */
    private void openVideo(int position, String videoTitle) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("video_title", videoTitle);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videoArrayList", videoList);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // Only call finish() for view type 1
        if (viewType == 1) {
            ((Activity) context).finish();
        }
    }

    /**
     * Plays the video muted or unmuted in a centred popup for up to 15 seconds. The popup is three
     * quarters of the screen wide, and its height follows the video's aspect ratio, with rotation
     * taken into account.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showPreviewPopup(Uri videoUri, Context context) {
        /*
        If the Uri is not a "file" Uri and its string holds a "#" (which Uri.parse took as the
        start of a fragment, cutting the path), every "#" is replaced with "%23".
        */
        if (videoUri.getScheme() == null || !videoUri.getScheme().equals("file")) {
            String path = videoUri.toString();
            if (path.contains("#")) {
                String encodedPath = path.replace("#", "%23");
                videoUri = Uri.parse(encodedPath);
            }
        }
        // Create a new layout inflater
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the popup layout
        View popupView = inflater.inflate(R.layout.popup_window_layout, null);
        // Create the popup window
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_window_animation);
        /*
        Here, we set the width of the preview window to three quarters of the screen width and
        derive the height from the video's aspect ratio. We also center the preview window on the
        screen by subtracting the width and height of the preview window from the screen dimensions
        and dividing by 2.
         */
        // Set the window dimensions and position
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        int windowHeight = context.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080-pixel-wide screen gives a preview width of 810.
        int previewWidth = windowWidth * 3 / 4;
        int previewHeight = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String rotation;
        String widthText;
        String heightText;
        // All three metadata values are read before release(), which runs even when the source
        // can't be read. Width and height must be numeric for parseInt, and the height divides in
        // the preview-height calculation.
        try {
            mmr.setDataSource(context, videoUri);
            rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            widthText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            heightText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        int width = Integer.parseInt(widthText);
        int height = Integer.parseInt(heightText);
        // With a 1920x1080 video and a preview width of 810, a rotation of 0 gives a height of
        // 1080*810/1920 = 455 after integer division, while a rotation of 90 gives 1920*810/1080 =
        // 1440.
        if (rotation.equals("90") || rotation.equals("270")) {
            // swap width and height
            previewHeight = width * previewWidth / height;
        } else {
            previewHeight = height * previewWidth / width;
        }
        popupWindow.setWidth(previewWidth);
        popupWindow.setHeight(previewHeight);
        // With a 1080x2340 screen and an 810x455 preview, the popup is placed at x = 135 and y =
        // 942.
        int x = (windowWidth - previewWidth) / 2;
        int y = (windowHeight - previewHeight) / 2;
        // The popup is anchored to the activity's content view, so the context must be an
        // Activity.
        popupWindow.showAtLocation(((Activity) context)
                .findViewById(android.R.id.content), Gravity.NO_GRAVITY, x, y);
        // Set up the video view and play the video
        final VideoView videoView = popupView.findViewById(R.id.videoView);
        // Playback starts straight away; both the countdown and the delayed stop below close the
        // popup at the 15-second mark.
        videoView.setVideoURI(videoUri);
        videoView.start();

        // Set up the countdown timer
        TextView countdownTextView = popupView.findViewById(R.id.countdownTextView);
        // The countdown ticks once a second, showing the whole seconds left, and dismisses the
        // popup when it finishes.
        new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                countdownTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                popupWindow.dismiss();
            }
        }.start();

        // Mute works by changing the device's music-stream volume, not the VideoView's, so it
        // affects all audio on that stream while the popup is open.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Set the mute state based on the device's current volume level
            isMuted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
            // When the stream is already at 0, originalVolume is 0, so unmuting from this starting
            // state leaves the volume at 0.
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Set up the mute button
            ImageButton muteButton = popupView.findViewById(R.id.muteButton);
            // Display the appropriate image based on the mute state
            muteButton.setImageResource(isMuted ? R.drawable.ic_mute : R.drawable.ic_unmute);
            popupView.findViewById(R.id.muteButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // originalVolume is captured when the popup opens and again when muting from
                    // this button. Unmuting and dismissing restore that captured level. The flag 0
                    // changes the volume without showing the system volume UI.
                    isMuted = !isMuted;
                    if (isMuted) {
                        // Mute the audio of the device
                        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Passing 0 as the volume silences the music stream; the last argument, 0,
                        // means no flags, so no volume UI is shown.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        // Set the image of the mute button to the "mute" icon
                        muteButton.setImageResource(R.drawable.ic_mute);
                    } else {
                        // Unmute the audio of the device
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                        // Set the image of the mute button to the "unmute" icon
                        muteButton.setImageResource(R.drawable.ic_unmute);
                    }
                }
            });

            // The volume is restored only while muted; if the user has already unmuted, the volume
            // they set is left as it is.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    // Restore the original volume level of the device
                    if (isMuted) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                    }
                }
            });
        }
        // Set up the close button
        ImageButton closeButton = popupView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing from the close button also runs the dismiss listener, which restores
                // the volume when muted.
                popupWindow.dismiss();
            }
        });

        // Stop the video after 15 seconds
        videoView.postDelayed(new Runnable() {
            // Dismissal happens only if the video is still playing 15 seconds after opening; a
            // shorter clip that has ended is closed by the countdown instead.
            public void run() {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                    popupWindow.dismiss(); // Close the popup as well
                }
            }
        }, 15000);
    }

}
