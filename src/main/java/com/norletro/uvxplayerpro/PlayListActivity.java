/*
 * Reads the folder name saved by VideoFilesActivity and queries every media-store video whose
 * bucket name equals it. It turns each row into a VideoItem and hands the list to
 * VideoListAdapter. All of this runs once in onCreate, so videos added while the screen is open
 * appear only when it is created again.
 */
package com.norletro.uvxplayerpro;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.VideoItem;
import unnamed.VideoListAdapter;

/**
 * Playlist tab: the videos of the folder last opened in VideoFilesActivity ("my pref" /
 * "playlistFolderName"), found the way VideoFilesActivity finds them. VideoListAdapter in display
 * mode 1 lists them without options; a tap plays the video and closes this screen.
 */
public class PlayListActivity extends BaseActivity {
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        // With no saved folder the name "abc" is used, which matches only a folder of exactly that
        // name.
        String folderName = getSharedPreferences("my pref", MODE_PRIVATE).getString("playlistFolderName", "abc");
        getSupportActionBar().setTitle(folderName);

        // A null projection returns every column. The folder name goes in as a bound argument, so
        // quotes in it need no escaping.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{folderName}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is absent. The arguments run id, title,
                // display name, size, duration, path, date added, height, then width.
                videos.add(new VideoItem(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))));
            }
            cursor.close();
        }

        recyclerView = findViewById(R.id.playlist_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new VideoListAdapter(videos, this, getSupportFragmentManager(), 1, this));
    }
}
