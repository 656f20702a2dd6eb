/*
 * Before anything is inflated, onCreate applies the saved theme and night mode. If videos can't be
 * read, it hands over to AllowAccessActivity and finishes. Otherwise it fills the folder list
 * through loadFolders, wires the resume button and the bottom navigation, and starts the update
 * check. InAppUpdate is driven from this activity's resume, result and destroy callbacks. The
 * Movies item is synced with its preference on creation and again on every resume, so a change
 * made on another tab shows up when Home returns.
 */
package com.norletro.uvxplayerpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;

import unnamed.FolderHolder;
import unnamed.NavigationListener;
import unnamed.ThemeModeHelper;
import unnamed.VideoActionListener;

/**
 * Home: the folders that hold videos, read from the media store. A folder opens its videos, the
 * bottom navigation opens the other tabs, and the floating button resumes the last video (a long
 * press offers to hide it). Without read access to videos, AllowAccessActivity is shown instead.
 * The theme colours and the wallpaper come from BaseActivity.
 */
public class MainActivity extends BaseActivity {
    public RecyclerView foldersRecyclerView;
    public BottomNavigationView bottomNavigation;
    public View optionBtn;
    public View optionLayout;
    public InAppUpdate inAppUpdate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved colour theme (indexes as in ColorThemes) and day/night mode, before the views
        // are made (and before the base class colours the bar), as the other tabs do.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The array position equals the stored selectedTheme value, and index 5 is the white
        // theme; AllVideosAdapter uses the same numbering for its badge colours.
        int[] themes = {R.style.Theme_UVXPlayerPro, R.style.DynamicTheme1, R.style.DynamicTheme2, R.style.DynamicTheme3,
                R.style.DynamicTheme4, R.style.WhiteTheme, R.style.DynamicTheme5, R.style.DynamicTheme6, R.style.DynamicTheme7,
                R.style.DynamicTheme8, R.style.DynamicTheme9, R.style.DynamicTheme10, R.style.DynamicTheme11,
                R.style.DynamicTheme12, R.style.DynamicTheme13};
        int selectedTheme = prefs.getInt("selectedTheme", 0);
        // A stored value outside 0 to 14, such as -1 or 15, falls back to the default theme
        // instead of reading past the array.
        setTheme(selectedTheme >= 0 && selectedTheme < themes.length ? themes[selectedTheme] : R.style.Theme_UVXPlayerPro);
        int selectMode = prefs.getInt("selectMode", 0);
        // Only 1 and 2 are passed through; 0 or any other stored value selects
        // MODE_NIGHT_FOLLOW_SYSTEM.
        ThemeModeHelper.setDefaultNightMode(selectMode == 1 || selectMode == 2 ? selectMode : ThemeModeHelper.MODE_NIGHT_FOLLOW_SYSTEM);
        super.onCreate(savedInstanceState);
        // Created before the access check, so onDestroy, which still runs after the early finish
        // below, finds it set.
        inAppUpdate = new InAppUpdate(this);
        // The early return matters, because every line below works on views that exist only after
        // setContentView.
        if (!AllowAccessActivity.canRead(this)) {
            startActivity(new Intent(this, AllowAccessActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        foldersRecyclerView = findViewById(R.id.folders_rv);
        foldersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadFolders();

        // The floating button plays the last watched video again; VideoPlayerActivity reads it
        // from "video pref".
        optionLayout = findViewById(R.id.optionLayout);
        optionBtn = findViewById(R.id.optionBtn);
        optionBtn.setOnClickListener(v -> startActivity(
                new Intent(MainActivity.this, VideoPlayerActivity.class).putExtra("floatBtn", true)));
        optionBtn.setOnLongClickListener(v -> {
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("Hide the resume button?")
                    .setPositiveButton("Hide", new VideoActionListener(1, MainActivity.this))
                    .setNegativeButton("Cancel", null)
                    .show();
            return true;
        });

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Home is marked as the current tab before the listener is attached, so this selection
        // isn't reported to it.
        bottomNavigation.setSelectedItemId(R.id.home);
        // Runs here and on every resume, since the preference can change while another screen is
        // open.
        updateMoviesMenuItem();
        bottomNavigation.setOnItemSelectedListener(new NavigationListener(0, this));

        inAppUpdate.checkForAppUpdate();
    }

    /** Lists each folder holding videos once, with how many it holds, in path order. */
    public final void loadFolders() {
        // Parallel lists: counts.get(i) is the number of videos in folders.get(i).
        ArrayList<String> folders = new ArrayList<>();
        ArrayList<Integer> counts = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATA + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // A path with no directory part has no parent and is listed as "/". Grouping uses
                // the folder's last name only, so /a/Movies and /b/Movies share one entry and one
                // count.
                File parent = new File(cursor.getString(0)).getParentFile();
                String folder = parent == null ? "/" : parent.getName();
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folders.add(folder);
                    counts.add(1);
                } else {
                    counts.set(index, counts.get(index) + 1);
                }
            }
            cursor.close();
        }
        // When the query returns no cursor, an adapter is still set, with both lists empty.
        foldersRecyclerView.setAdapter(new FolderHolder(this, folders, counts));
    }

    /** Shows the Movies item while "movies_enabled" is on, as the other tabs do. */
    public final void updateMoviesMenuItem() {
        // This flag lives in the "MyPrefs" file, not in the default preferences that hold the
        // theme.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        Menu menu = bottomNavigation.getMenu();
        MenuItem moviesItem = menu.findItem(R.id.movies);
        if (prefs.getBoolean("movies_enabled", true)) {
            // The null check keeps repeated resumes from adding a second Movies item; order 2 sets
            // its place among the menu items.
            if (moviesItem == null) {
                menu.add(Menu.NONE, R.id.movies, 2, R.string.movies).setIcon(R.drawable.movie);
            }
        } else if (moviesItem != null) {
            menu.removeItem(R.id.movies);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateMoviesMenuItem();
        inAppUpdate.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inAppUpdate.onActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onDestroy() {
        // Shut down before super.onDestroy, while the activity is still fully alive.
        inAppUpdate.onDestroy();
        super.onDestroy();
    }
}
