/*
 * Shows a bottom-sheet dialog, opened fully expanded, docked to the end side of the screen at half
 * its width, that lists the videos in the folder whose name is saved under "playlistFolderName" in
 * the "my pref" preferences. onCreateDialog inflates the layout, reads that folder name, shows it
 * as the title, loads the matching videos through fetchMedia and binds them with a new
 * VideoFilesAdapter. onStart then resizes the dialog window. The list and adapter given to the
 * constructor are replaced in onCreateDialog, so the sheet always shows what the MediaStore query
 * returns.
 */
package com.norletro.uvxplayerpro;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {
    BottomSheetBehavior bottomSheetBehavior;
    BottomSheetDialog bottomSheetDialog;
    RecyclerView recyclerView;
    VideoFilesAdapter videoFilesAdapter;
    TextView folder;
    /**
     * Starts empty so an instance made with the no-argument constructor still has a list until
     * onCreateDialog assigns the query result.
     */
    ArrayList<MediaFiles> arrayList = new ArrayList<>();

    // The system re-creates the sheet through this one; onCreateDialog fills the list and adapter.
    public CustomBottomSheetDialogFragment() {
    }

    /**
     * Both values are overwritten when onCreateDialog runs, so they only matter before the dialog
     * is created.
     */
    public CustomBottomSheetDialogFragment(ArrayList<MediaFiles> arrayList, VideoFilesAdapter videoFilesAdapter) {
        this.arrayList = arrayList;
        this.videoFilesAdapter = videoFilesAdapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bottomSheetDialog = new BottomSheetDialog(requireContext(),R.style.CustomBottomSheetDialogTheme);
        View view  = LayoutInflater.from(getContext()).inflate(R.layout.playlist_bs_landscape, null);
        bottomSheetDialog.setContentView(view);
        // Must come after setContentView, because the inflated view gets the sheet container as
        // its parent only then; BottomSheetBehavior.from reads the behavior off that container.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        recyclerView  = view.findViewById(R.id.playlist_rv);
        folder = view.findViewById(R.id.playlist_name);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("my pref", Context.MODE_PRIVATE);
        // When the key is missing, the literal "abc" is shown as the title and used as the folder
        // name in the query.
        String folderName = sharedPreferences.getString("playlistFolderName", "abc");
        folder.setText(folderName);
        arrayList = fetchMedia(folderName);

        FragmentManager fragmentManager = getParentFragmentManager();
        // A new adapter over the fetched list replaces any adapter passed to the constructor.
        videoFilesAdapter = new VideoFilesAdapter(arrayList, getContext(),fragmentManager,1,getActivity());
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoFilesAdapter);
        videoFilesAdapter.notifyDataSetChanged();
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be absent when onStart runs, so resizing is skipped in that
        // case.
        if (getDialog()!= null && getDialog().getWindow()!= null){
            int width = requireActivity().getWindowManager().getDefaultDisplay().getWidth();
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // The int cast truncates. A 2400 px wide display gives a 1200 px sheet, and a 1081 px
            // display gives 540 px.
            layoutParams.width = (int) (width*0.5);
            layoutParams.gravity = Gravity.END;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }


    /**
     * Returns every MediaStore video right in a folder of this name, as home lists the folders.
     * All columns are read as strings. The list is empty when the query returns no cursor.
     */
    private ArrayList<MediaFiles> fetchMedia(String folder){
        ArrayList<MediaFiles> videoArrayList = new ArrayList<>();
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // Matches on the bucket's display name only, so videos from different directories that
        // share a folder name all match.
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME +"=?";
        // The folder text goes in as a bind argument, not into the SQL string.
        String[] selectionArg = new String[]{folder};

        // A null projection returns every column and a null sort order leaves the order to the
        // provider.
        Cursor cursor = getContext().getContentResolver().query(queryUri, null, selection, selectionArg, null );
        if (cursor != null){
            while (cursor.moveToNext()){
               // getColumnIndexOrThrow throws IllegalArgumentException if the provider leaves a
               // column out, instead of returning -1.
               String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_ADDED));
                String height = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));
                String width = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH));

                MediaFiles mediaFiles = new MediaFiles(id, title, displayName, size, duration, path, dateAdded, height, width);
                videoArrayList.add(mediaFiles);
            }
            cursor.close();
        }
        return videoArrayList;
    }
}
