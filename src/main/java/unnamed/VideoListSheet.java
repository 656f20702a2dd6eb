/*
 * Builds the playlist dialog from videoList when the dialog is created and, for the landscape
 * kind, resizes its window when it starts. The caller must set videoList before the sheet is
 * shown. onCreateDialog titles the sheet after the folder of the first entry and passes the list
 * to the adapter, which then handles row taps. onStart runs once the dialog window exists, so the
 * window size can only be changed there.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The player's playlist sheet: videoList in a VideoListAdapter of display mode 1 (no menu button,
 * white text), whose row tap switches the player to that video (VideoClickListener's in-player
 * branch). Kind 1 is a bottom sheet (portrait), kind 0 a sheet along the right half of the screen
 * (landscape).
 */
public final class VideoListSheet extends BottomSheetDialogFragment {
    public final int kind;
    public ArrayList videoList;
    public ArrayList extraList;

    public VideoListSheet(int kind) {
        this.kind = kind;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be VideoPlayerActivity, or this cast fails. It serves as the context, as
        // the listener and as the source of the fragment manager.
        VideoPlayerActivity activity = (VideoPlayerActivity) requireActivity();
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.video_list_sheet, null);
        dialog.setContentView(view);
        // The content view's parent is the sheet container. Opening it expanded shows the whole
        // list rather than a peeked part.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        // With an empty list the title keeps the layout's own text. A videoList left null fails
        // here.
        if (!videoList.isEmpty()) {
            File folder = new File(((VideoItem) videoList.get(0)).getPath()).getParentFile();
            ((TextView) view.findViewById(R.id.video_list_sheet_title)).setText(folder != null ? folder.getName() : "");
        }
        RecyclerView list = view.findViewById(R.id.video_list_sheet_list);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        list.setAdapter(new VideoListAdapter(videoList, activity, activity.getSupportFragmentManager(), 1, activity));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (kind == 0 && getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            // Half the display width, pinned to the end edge: a 2400 px display gives a 1200 px
            // sheet.
            attributes.width = requireActivity().getResources().getDisplayMetrics().widthPixels / 2;
            attributes.gravity = Gravity.END;
            getDialog().getWindow().setAttributes(attributes);
        }
    }
}
