/*
 * Binds a list of VideoItem entries to rows in a list or grid. Each bind tags the row, starts a
 * thumbnail worker thread, checks the title against sensitive terms, probes the file for text
 * tracks, and sets the size, duration, resolution and "New" badges, the theme colors, the
 * thumbnail and the click listeners. onCreateViewHolder reads the theme preference and chooses the
 * layout from the static isListLayout flag, so the theme and layout hold for the holders it
 * creates. showVideoPopup plays a preview sized to the video's aspect ratio, with a countdown, a
 * mute toggle that writes muted and a 15-second delayed dismiss. openPlayer passes the whole list
 * and a position to the player.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Raw list of VideoItem objects. Every bind casts its elements, and openPlayer sends the list as
   * a parcelable array list, so the elements must be Parcelable.
   */
  public ArrayList videos;
  /**
   * Refreshed from preferences each time a holder is created. 0 leaves the layout's own colors,
   * and values 1 to 14 each select a color set in onBindViewHolder.
   */
  public int selectedTheme = 0;
  public BottomSheetDialog bottomSheetDialog;
  /**
   * 0 shows the per-row menu button. Any other value hides it and draws the text white, and 1 also
   * makes openPlayer finish the host activity.
   */
  public final int displayMode;
  public final Context context;
  public final Activity activity;
  public final FragmentManager fragmentManager;
  public DatabaseHelper dbHelper;
  public int deletePosition = 0;
  /**
   * Written by showVideoPopup from the music stream volume and shared with the popup's mute and
   * dismiss listeners.
   */
  public boolean muted = false;
  public Uri lastUri;
  public int savedVolume = 0;

  /**
   * Static, so it is shared by every adapter instance. It is read only in onCreateViewHolder, so a
   * change affects only holders created afterwards.
   */
  public static boolean isListLayout = true;
  public Uri selectedUri;

  public VideoListAdapter(
      ArrayList videos,
      Context context,
      FragmentManager fragmentManager,
      int videoDisplayMode,
      AppCompatBaseActivity activity) {
    this.videos = videos;
    this.context = context;
    this.displayMode = videoDisplayMode;
    this.activity = activity;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final int getItemCount() {
    return videos.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder itemSelection, int index) {
    VideoViewHolder holder = (VideoViewHolder) itemSelection;

    TextView tvName = holder.nameText;
    TextView tvSize = holder.sizeText;
    TextView tvDuration = holder.durationText;
    TextView tvHDText = holder.hdText;
    TextView tvNew = holder.newText;
    TextView eSub = holder.eSubText;
    TextView nsfw = holder.sensitiveText;

    View itemView = holder.itemView;
    ImageView thumbnail = holder.thumbnail;
    ImageView btnMore = holder.moreButton;

    // The row's tag is set from this path before the worker thread starts.
    String thumbnailPath = ((VideoItem) videos.get(index)).getPath();

    // Starts a new thread on every bind; TaskRunnable gets the adapter, the path, the holder and
    // mode 11. The row is tagged with its video, so a late result for an earlier one is dropped.
    itemView.setTag(thumbnailPath);
    new Thread(
        new TaskRunnable(
            this,
            thumbnailPath,
            holder,
            11)).start();

    String videoName = ((VideoItem) videos.get(index)).title;
    // Keywords checked against the title. Any case-insensitive whole-word match swaps the thumbnail
    // for a placeholder and shows the sensitive badge.
    final String[] adultTags = {"porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex", "xvideos", "pornhub", "porno",
      "erotic", "explicit", "nude", "naked", "mature", "fetish", "hardcore", "threesome", "bisexual", "teen",
      "naughty", "bitch", "lusty", "lesbo", "fucks", "fucking", "horny", "deepfakes", "deepfake", "pornworld","cum","blowjob","trans","fucked","anal",
            "legalporno","transangles","tranny","shemale","big cock","ass licking","masturbation","bareback","BDSM","18+","18 years old","boobs","big booty",
            "big dick", "pussy", "tits", "booty", "breasts", "college girls", "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster",
            "xvideos2", "hot sex", "virgin", "twink", "killing", "adult only","Johnny Sins","Mia Khalifa","Dani Daniels","Sunny Leone","Lana Rhoades","Sophie Dee",
            "sinn sage","Abella Danger","Riley Reid","Brazzers","Chaturbate","Jerkmate","YouPorn","RedTube","VRPorn","Tube8","PornHat","SexVid","MatureTube","Orgasm",
            "kayden kross"
    };
    // Each term is quoted, so characters such as the "+" in "18+" match literally; the quoted
    // terms are joined with "|" into one alternation.
    StringBuilder regexBuilder = new StringBuilder();
    for (int i = 0; i < adultTags.length; i++) {
      regexBuilder.append(Pattern.quote(adultTags[i]));
      if (i < adultTags.length - 1) {
        regexBuilder.append("|");
      }
    }
    // Matching is by whole word: no letter or digit may touch a term.
    Pattern pattern = AppUtils.wholeWords(regexBuilder.toString());
    Matcher matcher = pattern.matcher(videoName);

    tvName.setText(((VideoItem) videos.get(index)).displayName);
    // size must be a decimal string; a null or non-numeric value throws NumberFormatException and
    // aborts the bind.
    long size = Long.parseLong(((VideoItem) videos.get(index)).size);
    tvSize.setText(Formatter.formatFileSize(context, size));
    itemView.setOnLongClickListener(
        new VideoItemLongClickListener(this, holder, 0));

    String filePath = ((VideoItem) videos.get(index)).getPath();
    // A new extractor opens the file on every bind and stops at the first track whose MIME type
    // starts with "text/".
    MediaExtractor extractor = new MediaExtractor();

    // Show the subtitle badge when the file has an embedded text track
    boolean hasTextTrack = false;
    try {
      extractor.setDataSource(filePath);

      int trackCount = extractor.getTrackCount();
      for (int i = 0; i < trackCount; i++) {
        MediaFormat format = extractor.getTrackFormat(i);
        String mime = format.getString(MediaFormat.KEY_MIME);

        if (mime.startsWith("text/")) {
          hasTextTrack = true;
          break;
        }
      }
    } catch (IOException e) {
      // A file that cannot be opened counts as having no text track, so only the path check below
      // can still show the badge.
      e.printStackTrace();
    } finally {
      // Released in finally so native resources are freed whether the probe succeeds or fails.
      extractor.release();
    }
    if (hasTextTrack) {
      eSub.setVisibility(View.VISIBLE);
    } else {
      eSub.setVisibility(View.GONE);
    }

    // The "ESub" marker in the path also shows the badge; the check is case-sensitive.
    if (filePath.contains("ESub")) {
      eSub.setVisibility(View.VISIBLE);
    } else if (!hasTextTrack) {
      eSub.setVisibility(View.GONE);
    }

    // From here on, the item is looked up by getPosition rather than index. A null duration
    // shows "00:00".
    if (((VideoItem) videos.get(holder.getPosition())).duration == null) {
      tvDuration.setText("00:00");
    }

    // Themes 1 to 4 and 6 to 13 call applyThemeColors and then paint the "New" badge with the
    // returned Resources. From theme 6 on, the resource number is one lower than the theme value:
    // theme 6 uses theme5ColorPrimary, and theme 13 uses theme12ColorPrimary. Theme 12 passes
    // darkGrey as its second color.
    if (selectedTheme == 1) {
      Resources theme1Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme1ColorPrimary,
                  R.color.theme1ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme1Colors.getColor(R.color.theme1ColorPrimary));
    }
    if (selectedTheme == 2) {
      Resources theme2Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme2ColorPrimary,
                  R.color.theme2ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme2Colors.getColor(R.color.theme2ColorPrimary));
    }
    if (selectedTheme == 3) {
      Resources theme3Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme3ColorPrimary,
                  R.color.theme3ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme3Colors.getColor(R.color.theme3ColorPrimary));
    }

    if (selectedTheme == 4) {
      Resources theme4Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme4ColorPrimary,
                  R.color.theme4ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme4Colors.getColor(R.color.theme4ColorPrimary));
    }

    // Theme 5 does not use applyThemeColors: it gives both badges the white-theme primary
    // background with black text and tints the menu icon dark grey.
    if (selectedTheme == 5) {
      tvHDText.setBackgroundColor(
          tvHDText.getResources().getColor(R.color.PrimaryColorWhiteTheme));
      tvHDText.setTextColor(tvHDText.getResources().getColor(R.color.black));
      btnMore.setColorFilter(tvHDText.getResources().getColor(R.color.darkGrey));

      tvNew.setBackgroundColor(tvNew.getResources().getColor(R.color.PrimaryColorWhiteTheme));
      tvNew.setTextColor(tvNew.getResources().getColor(R.color.black));
    }

    if (selectedTheme == 6) {
      Resources theme5Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme5ColorPrimary,
                  R.color.theme5ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme5Colors.getColor(R.color.theme5ColorPrimary));
    }

    if (selectedTheme == 7) {
      Resources theme6Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme6ColorPrimary,
                  R.color.theme6ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme6Colors.getColor(R.color.theme6ColorPrimary));
    }
    if (selectedTheme == 8) {
      Resources theme7Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme7ColorPrimary,
                  R.color.theme7ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme7Colors.getColor(R.color.theme7ColorPrimary));
    }
    if (selectedTheme == 9) {
      Resources theme8Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme8ColorPrimary,
                  R.color.theme8ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme8Colors.getColor(R.color.theme8ColorPrimary));
    }
    if (selectedTheme == 10) {
      Resources theme9Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme9ColorPrimary,
                  R.color.theme9ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme9Colors.getColor(R.color.theme9ColorPrimary));
    }
    if (selectedTheme == 11) {
      Resources theme10Colors =
          ViewStyling
              .applyThemeColors(
                  tvHDText,
                  R.color.theme10ColorPrimary,
                  R.color.theme10ColorPrimary,
                  btnMore,
                  tvNew);

      tvNew.setBackgroundColor(theme10Colors.getColor(R.color.theme10ColorPrimary));
    }
    if (selectedTheme == 12) {
      Resources theme11Colors =
          ViewStyling
              .applyThemeColors(tvHDText, R.color.theme11ColorPrimary, R.color.darkGrey, btnMore, tvNew);

      tvNew.setBackgroundColor(theme11Colors.getColor(R.color.theme11ColorPrimary));
    }

    if (selectedTheme == 13) {
        Resources theme12Colors =
                ViewStyling
                        .applyThemeColors(tvHDText, R.color.theme12ColorPrimary, R.color.theme12ColorPrimary, btnMore, tvNew);

        tvNew.setBackgroundColor(theme12Colors.getColor(R.color.theme12ColorPrimary));
    }

    // Theme 14 is like theme 5, but with white badge backgrounds and a white menu icon.
    if (selectedTheme == 14) {
        tvHDText.setBackgroundColor(
                tvHDText.getResources().getColor(R.color.white));
        tvHDText.setTextColor(tvHDText.getResources().getColor(R.color.black));
        btnMore.setColorFilter(tvHDText.getResources().getColor(R.color.white));

        tvNew.setBackgroundColor(tvNew.getResources().getColor(R.color.white));
        tvNew.setTextColor(tvNew.getResources().getColor(R.color.black));
    }

    // The resolution badge appears only when width is present; a reused row drops its earlier one.
    tvHDText.setVisibility(View.GONE);
    if (((VideoItem) videos.get(holder.getPosition())).width != null) {
      String videoWidth = ((VideoItem) videos.get(holder.getPosition())).width;
      String videoHeight = ((VideoItem) videos.get(holder.getPosition())).height;
      if (!videoWidth.isEmpty() || !videoHeight.isEmpty()) {
        long widthValue = Long.parseLong(videoWidth);
        long heightValue = Long.parseLong(videoHeight);

        // Either dimension decides the badge. For example, 3840x2160 gives "4K", 1920x1080 gives
        // "HD", and 1280x720 shows no badge.
        if ((widthValue >= 4320 || heightValue >= 4320)) {
          tvHDText.setVisibility(View.VISIBLE);
          tvHDText.setText("8K");
        } else if ((widthValue >= 2160 || heightValue >= 2160)) {
          tvHDText.setVisibility(View.VISIBLE);
          tvHDText.setText("4K");
        } else if ((widthValue >= 1080 || heightValue >= 1080)) {
          tvHDText.setVisibility(View.VISIBLE);
          tvHDText.setText("HD");
        } else {
          tvHDText.setVisibility(View.GONE);
        }
      }
    }

    // Both dates use the default time zone and day precision, so "New" means the video was added
    // on the same calendar day.
    String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
    final String DATE_FORMAT_12 = "dd/MM/yyyy";

    tvNew.setVisibility(View.GONE);
    if (((VideoItem) videos.get(holder.getPosition())).dateAdded == null) {} else {
      // dateAdded holds epoch seconds and must be numeric; multiplying by 1000 gives the
      // milliseconds that Date expects.
      long epochSeconds = Long.parseLong(((VideoItem) videos.get(holder.getPosition())).dateAdded);

      SimpleDateFormat dateFormat_12 = new SimpleDateFormat(DATE_FORMAT_12);

      String videoDate = dateFormat_12.format(new Date(epochSeconds * 1000));

      if (videoDate.isEmpty()) {

      } else {
        if (videoDate.equals(todayDate)) {
          tvNew.setVisibility(View.VISIBLE);
          tvNew.setText("New");
        } else {
          tvNew.setVisibility(View.GONE);
        }
      }
    }

    if (((VideoItem) videos.get(holder.getPosition())).duration == null) {
    } else {
      // The duration string may contain a fraction; it is parsed as a double and truncated before
      // TimeUtils.formatDuration formats it.
      long duration = (long) Double.parseDouble(((VideoItem) videos.get(holder.getPosition())).duration);

      tvDuration.setText(TimeUtils.formatDuration(duration));
    }
    RequestOptions options = RequestOptions.fitCenterTransform();

    // Glide's frame option is in microseconds, so 6000000 picks the frame at 6 seconds.
    // RoundedCorners(5) rounds the corners with a 5-pixel radius.
    RequestOptions requestOption =
        (RequestOptions)
            ((RequestOptions) options.frame(6000000L))
                .transform(new RoundedCorners(5));

    RequestOptions requestOptions = (RequestOptions) requestOption.diskCacheStrategy(DiskCacheStrategy.ALL);
    // Uses the view's size at bind time; before the first layout pass getWidth and getHeight
    // return 0.
    RequestOptions thumbnailOptions =
        (RequestOptions) requestOptions.override(thumbnail.getWidth(), thumbnail.getHeight());

    // find succeeds on a match anywhere in the title, so a single term is enough to hide the
    // thumbnail.
    if (matcher.find()) {
      nsfw.setVisibility(View.VISIBLE);
      // A load still running for this row's earlier video would replace the placeholder.
      Glide.with(context).clear(thumbnail);
      thumbnail.setImageDrawable(context.getDrawable(R.drawable.sensitivevideothumbnail));
    } else {
      nsfw.setVisibility(View.GONE);
      {
        RequestManager glide = Glide.with(context);

        String CLEANED_SOURCE = "file://" + ((VideoItem) videos.get(holder.getPosition())).getPath();

        ((RequestBuilder)
                ((RequestBuilder)
                        new RequestBuilder(glide.glide, glide, Drawable.class, glide.context)
                            .load(CLEANED_SOURCE)
                            .centerCrop())
                    .apply(thumbnailOptions)
                    .skipMemoryCache(false))
            .dontAnimate()
            .into(thumbnail);
      }
    }

    // The menu button listener uses mode 0 and the row listener below uses mode 1, each given this
    // holder.
    if (displayMode == 0) {
      btnMore.setOnClickListener(
          new VideoClickListener(this, holder, 0));
    } else {
      btnMore.setVisibility(View.GONE);
      tvName.setTextColor(-1);
      tvSize.setTextColor(-1);
      tvDuration.setTextColor(-1);
    }
    itemView.setOnClickListener(
        new VideoClickListener(this, holder, 1));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Read once per holder creation; every later bind uses the value for as long as the adapter
    // lives.
    selectedTheme = PreferenceManager.getDefaultSharedPreferences(context).getInt("selectedTheme", 0);

    dbHelper = new DatabaseHelper(context);
    // true inflates the list row and false the grid cell; both layouts must contain every id
    // looked up below.
    int layoutToInflate = isListLayout ? R.layout.video_item : R.layout.grid_video_item;
    final View view =
        LayoutInflater.from(context).inflate(layoutToInflate, parent, false);
    VideoViewHolder holder = new VideoViewHolder(view);

    holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    holder.moreButton = (ImageView) view.findViewById(R.id.video_menu_more);
    holder.nameText = (TextView) view.findViewById(R.id.video_name);
    holder.sizeText = (TextView) view.findViewById(R.id.video_size);
    holder.durationText = (TextView) view.findViewById(R.id.video_duration);
    holder.hdText = (TextView) view.findViewById(R.id.hd_text);
    holder.newText = (TextView) view.findViewById(R.id.newVideo);
    holder.eSubText = (TextView) view.findViewById(R.id.eSub_text);
    holder.sensitiveText = (TextView) view.findViewById(R.id.sensitive_text);

    return holder;
  }

  /**
   * Static, but it takes the adapter so the popup's mute state can be stored in that adapter's
   * muted field.
   */
  public static void showVideoPopup(final VideoListAdapter adapter, Uri videoUri, Context context) {
    Log.d("VIDEO_URI", videoUri.toString());

    Log.d("VIDEO_PATH", videoUri.getPath());

    // Builds a file Uri from only the path part of videoUri, dropping its scheme and authority.
    String CLEANED_PATH = videoUri.getPath();
    Uri finalVideoUri = Uri.fromFile(new File(CLEANED_PATH));
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = inflater.inflate(R.layout.popup_window_layout, null);

    PopupWindow popupWindow =
        new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setAnimationStyle(R.style.popup_window_animation);

    int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
    // Three quarters of the display width, using integer division; a 1080-px display gives 810.
    int popupWidth = displayWidth * 3 / 4;
    int popupHeight;

    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(context, finalVideoUri);
    } catch (RuntimeException e) {
      // An unreadable source still frees the retriever before the error goes on.
      try {
        retriever.release();
      } catch (IOException releaseError) {
        Logger.log(releaseError);
      }
      throw e;
    }
    String rotation =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    String width =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    String height =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

    try {
      retriever.release();
    } catch (IOException e) {
      Logger.log(e);
      return;
    }

    // A source without width or height metadata gives null here, and parseInt then throws
    // NumberFormatException before anything is shown.
    int videoWidth = Integer.parseInt(width);
    int videoHeight = Integer.parseInt(height);

    // For 90 and 270 degree rotation, width and height swap. Example: a 1920x1080 video rotated 90
    // on a 1080-px-wide display gives popupWidth 810 and height 1920*810/1080 = 1440. No rotation
    // value counts as 0.
    if ("90".equals(rotation) || "270".equals(rotation)) {
      popupHeight = videoWidth * popupWidth / videoHeight;
    } else {
      popupHeight = videoHeight * popupWidth / videoWidth;
    }

    popupWindow.setWidth(popupWidth);
    popupWindow.setHeight(popupHeight);

    // Centers the popup. Continuing the example, (1080 - 810) / 2 = 135 for x.
    int centerX = (displayWidth - popupWidth) / 2;
    int centerY = (displayHeight - popupHeight) / 2;

    // context must be an Activity, because its content view anchors the popup; any other Context
    // throws ClassCastException.
    popupWindow.showAtLocation(
        (View) ((Activity) context).findViewById(android.R.id.content),
        Gravity.NO_GRAVITY,
        centerX,
        centerY);

    VideoView videoView = popupView.findViewById(R.id.videoView);
    videoView.setVideoURI(finalVideoUri);
    videoView.start();

    TextView countdownTextView = popupView.findViewById(R.id.countdownTextView);
    PopupCountdownTimer countdownTimer =
        new PopupCountdownTimer(countdownTextView, popupWindow, 0);
    countdownTimer.start();

    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    if (audioManager != null) {
      // muted is true when the music stream volume is 0 when the popup opens.
      adapter.muted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;

      ImageButton muteButton = popupView.findViewById(R.id.muteButton);
      muteButton.setImageResource(adapter.muted ? R.drawable.ic_mute : R.drawable.ic_unmute);
      muteButton.setOnClickListener(
          new MuteClickListener(
              adapter,
              audioManager,
              muteButton, 0));

      // The dismiss listener is set only when an AudioManager was obtained.
      popupWindow.setOnDismissListener(
          new MuteDismissListener(
              1,
              adapter,
              audioManager));
    }

    ImageButton closeButton = popupView.findViewById(R.id.closeButton);
    closeButton.setOnClickListener(
        new PopupDismissListener(
            popupWindow, 0));

    // Runs 15000 ms after posting through the video view, whether or not the user has already
    // closed the popup.
    videoView.postDelayed(
        new DelayedDismissRunnable(
            videoView,
            popupWindow, 0),
        15000);
  }

  /**
   * Opens the player at position with the whole list; in display mode 1 the host screen closes
   * behind it.
   */
  public void openPlayer(int position, String title) {
    Intent intent = new Intent(context, VideoPlayerActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("video_title", title);
    Bundle bundle = new Bundle();
    // The full list goes to the player, and position indexes into it.
    bundle.putParcelableArrayList("videoArrayList", videos);
    intent.putExtras(bundle);
    context.startActivity(intent);
    if (displayMode == 1) {
      ((Activity) context).finish();
    }
  }
}
