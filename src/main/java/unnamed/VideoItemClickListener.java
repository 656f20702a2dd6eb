/*
 * Handles clicks on a row of the video list adapter, with the action code chosen at construction.
 * Action 0 builds a bottom sheet of item options, wires each button to a BottomSheetClickListener
 * with its own code, and stores the dialog on the adapter. Any other action opens the player for
 * the clicked row. It first tests the title against a keyword list, and on a match it asks for
 * confirmation when the first locale's language is English.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class VideoItemClickListener implements View.OnClickListener {
    public final AllVideosAdapter host;
    public final AllVideosViewHolder holder;
    public final int action;

    public VideoItemClickListener(AllVideosAdapter adapter, AllVideosViewHolder holder, int action) {
        this.action = action;
        this.host = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AllVideosAdapter adapter = this.host;
        switch (action) {
            case 0:
                // Stored on the adapter, replacing any earlier sheet.
                adapter.bottomSheetDialog = new BottomSheetDialog(adapter.activity, R.style.BottomSheetTheme);
                View rootView = LayoutInflater.from(adapter.activity).inflate(R.layout.video_bs_layout, (ViewGroup) view.findViewById(R.id.bottom_sheet));
                // Codes 0 to 6 follow the button order (play, favorite, preview, rename, share,
                // delete, properties), so the receiving listener must switch on the same numbers.
                rootView.findViewById(R.id.bs_play).setOnClickListener(new BottomSheetClickListener(this, 0));
                rootView.findViewById(R.id.bs_favorite).setOnClickListener(new BottomSheetClickListener(this, 1));
                rootView.findViewById(R.id.bs_preview).setOnClickListener(new BottomSheetClickListener(this, 2));
                rootView.findViewById(R.id.bs_rename).setOnClickListener(new BottomSheetClickListener(this, 3));
                rootView.findViewById(R.id.bs_share).setOnClickListener(new BottomSheetClickListener(this, 4));
                rootView.findViewById(R.id.bs_delete).setOnClickListener(new BottomSheetClickListener(this, 5));
                rootView.findViewById(R.id.bs_properties).setOnClickListener(new BottomSheetClickListener(this, 6));
                adapter.bottomSheetDialog.setContentView(rootView);
                adapter.bottomSheetDialog.show();
                return;
            default:
                Context context = adapter.activity;
                ArrayList videos = adapter.videos;
                AllVideosViewHolder holder = this.holder;
                // The title is read at the holder's current position; a null title skips the
                // keyword check entirely.
                String videoName = ((VideoItem) videos.get(holder.getPosition())).title;
                // Entries are lower-cased and regex-quoted before use, so their case and
                // characters such as the plus sign are matched literally. A repeated entry is
                // harmless because the first match wins.
                String[] keywords = {"porn", "adult", "xxx", "slut", "lesbain", "gay sex", "sex", "xvideos", "pornhub", "porno", "erotic", "explicit", "nude", "naked", "mature", "fetish", "hardcore", "threesome", "bisexual", "teen", "naughty", "bitch", "lusty", "lesbo", "fucks", "fucking", "horny", "deepfakes", "deepfake", "pornworld", "cum", "blowjob", "trans", "fucked", "anal", "legalporno", "transangles", "tranny", "shemale", "big cock", "ass licking", "masturbation", "bareback", "BDSM", "18+", "18 years old", "boobs", "big booty", "big dick", "pussy", "tits", "booty", "breasts", "college girls", "college teen", "cam sex", "cum in pussy", "cum shot", "dirty talk", "xhamster", "xvideos2", "hot sex", "virgin", "twink", "killing", "adult only", "Johnny Sins", "Mia Khalifa", "Dani Daniels", "Sunny Leone", "Lana Rhoades", "Sophie Dee", "sinn sage", "Abella Danger", "Riley Reid", "Brazzers", "Chaturbate", "Jerkmate", "YouPorn", "RedTube", "VRPorn", "Tube8", "PornHat", "SexVid", "MatureTube", "Orgasm", "kayden kross", "softcore", "BDSM", "voyeur", "orgy", "gangbang", "amateur", "milf", "hentai", "anime", "cosplay", "hot", "sexy", "wild", "dirty", "taboo", "seductive", "raunchy", "slutty", "free porn", "adult video", "sex tape", "nude clip", "xxx movie", "adult movie", "sex scene", "hot video"};
                if (videoName != null) {
                    // The bound is a fixed count rather than keywords.length, so it must change
                    // whenever entries are added or removed.
                    for (int i = 0; i < 113; i++) {
                        String keyword = keywords[i];
                        // Case-insensitive whole-word test on the file name: no letter or digit
                        // may touch the keyword. The first matching keyword decides, and the loop
                        // stops there.
                        if (AppUtils.wholeWords(Pattern.quote(keyword.toLowerCase())).matcher(videoName.toLowerCase()).find()) {
                            int position = holder.getPosition();
                            String videoTitle = ((VideoItem) adapter.videos.get(holder.getPosition())).title;
                            // Only an English first locale gets the warning; any other language
                            // goes straight to adapter.openPlayer with the same position and
                            // title.
                            if (context.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("en")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Sensitive Content Warning");
                                builder.setMessage("You are about to watch explicit or sensitive content. Do you wish to proceed?");
                                // Watch hands the position and title to WatchClickListener with
                                // code 1, and Cancel uses DialogActionListener with code 2.
                                builder.setPositiveButton("Watch", new WatchClickListener(adapter, position, videoTitle, 1));
                                builder.setNegativeButton("Cancel", new DialogActionListener(2));
                                // Not cancelable, so the user must pick one of the two buttons to
                                // dismiss it.
                                builder.setCancelable(false);
                                builder.show();
                                return;
                            }
                            adapter.openPlayer(position, videoTitle);
                            return;
                        }
                    }
                }
                // With no keyword match, VideoPlayerActivity is launched directly with the
                // position, the title and the whole video list as a parcelable array list.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("position", holder.getPosition());
                intent.putExtra("video_title", ((VideoItem) adapter.videos.get(holder.getPosition())).title);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("videoArrayList", adapter.videos);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return;
        }
    }
}
