package com.norletro.uvxplayerpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import unnamed.NavigationListener;
import unnamed.IconClickListener;
import unnamed.LayoutBackgroundCallback;
import unnamed.MenuClickListener;
import androidx.preference.PreferenceManager;
import unnamed.DispatchRunnable;
import unnamed.SortDialogOkListener;
import unnamed.SortOptionListener;
import androidx.fragment.app.FragmentManager;
import unnamed.VideoItem;
import unnamed.AllVideosAdapter;
import unnamed.WallpaperApplier;

@SuppressLint("ResourceAsColor")
public class VideosActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Holds VideoItem objects as the full, unfiltered result of the last loadVideos().
     * onQueryTextChange casts every entry to VideoItem and always filters from this list, never
     * from the adapter's current list.
     */
    public ArrayList videoList = new ArrayList<>();
    /**
     * This screen's own adapter. Every loadVideos() replaces it, and onQueryTextChange swaps its
     * videos list.
     */
    public AllVideosAdapter videoAdapter;
    public String sortOrder;
    public BottomNavigationView bottomNavigation;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout videoLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public SharedPreferences preferences;
    public final String listPrefVideos = "layoutPrefVideos";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Retrieve the selected theme from SharedPreferences
        int selectedTheme = preferences.getInt("selectedTheme", 0);
        // Language Setting Logic
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String languageToLoad = sharedPreferences.getString("Language", "");
        Locale locale = languageToLoad.isEmpty() ? Locale.getDefault() : new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The locale is pushed into the base context's resources before setContentView, so strings
        // inflated from the layout use it.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // Save the language in preferences
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("Language", languageToLoad);
        editor.apply();
        // setTheme must run before setContentView below or the inflated views ignore it. From case
        // 6 on, the style number is one less than the case, e.g. 6 -> DynamicTheme5, 14 ->
        // DynamicTheme13. Unknown values fall back to Theme_UVXPlayerPro.
        switch (selectedTheme) {
            case 1:
                setTheme(R.style.DynamicTheme1);
                break;
            case 2:
                setTheme(R.style.DynamicTheme2);
                break;
            case 3:
                setTheme(R.style.DynamicTheme3);
                break;
            case 4:
                setTheme(R.style.DynamicTheme4);
                break;
            case 5:
                setTheme(R.style.WhiteTheme);
                break;
            case 6:
                setTheme(R.style.DynamicTheme5);
                break;
            case 7:
                setTheme(R.style.DynamicTheme6);
                break;
            case 8:
                setTheme(R.style.DynamicTheme7);
                break;
            case 9:
                setTheme(R.style.DynamicTheme8);
                break;
            case 10:
                setTheme(R.style.DynamicTheme9);
                break;
            case 11:
                setTheme(R.style.DynamicTheme10);
                break;
            case 12:
                setTheme(R.style.DynamicTheme11);
                break;
            case 13:
                setTheme(R.style.DynamicTheme12);
                break;
            case 14:
                setTheme(R.style.DynamicTheme13);
                break;
            default:
                setTheme(R.style.Theme_UVXPlayerPro);
                break;
        }
        setContentView(R.layout.activity_videos);
        getSupportActionBar().setTitle(R.string.videos);

        // From here on, preferences points at the listPrefVideos file, not the PreferenceManager
        // one read for selectedTheme above. applyLayout() and the layout toggle read and write
        // "layoutVideos" through this reference.
        preferences = getSharedPreferences(listPrefVideos, MODE_PRIVATE);

        // Initialize the videoLayout
        videoLayout = findViewById(R.id.layoutVideos);

        // Retrieve the saved wallpaper resource ID from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("WallpaperPrefs", MODE_PRIVATE);
        int savedWallpaperResId = prefs.getInt("selected_wallpaper_res_id", -1);

        if (savedWallpaperResId != -1) {
            // If a saved wallpaper ID exists, apply it
            Log.d("MainActivity", "Applying saved wallpaper resource ID: " + savedWallpaperResId);
            // A posted runnable runs only after onCreate returns, so after the synchronous
            // background changes further down. The theme 14 gold background is posted as well,
            // later, so it runs after this one and stays.
            videoLayout.post(new WallpaperApplier( savedWallpaperResId, 13,  this));
        } else {
            // No saved wallpaper, clear the background
            Log.d("MainActivity", "No saved wallpaper found, clearing background");
            videoLayout.post(new DispatchRunnable(21, this));
        }
        // 0 is the gallery marker. The URI and type live in a different file
        // ("WallpaperPreferences") from the resource ID ("WallpaperPrefs").
        if (savedWallpaperResId == 0) {
            // 0 Value means choosen from galery
            // Retrieve user wallpaper preferences
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", MODE_PRIVATE);
            int userWallpaperType = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            String userWallpaperUri = wallpaperPrefs.getString("user_wallpaper_uri", null);

            // Find the layout containing your RecyclerView and set the wallpaper background
            RelativeLayout layoutVideos = findViewById(R.id.layoutVideos);
            if (layoutVideos != null) {
                // Only type 0 together with a stored URI loads from the gallery. A type above 0 is
                // used as a drawable resource ID. The -1 default, or 0 without a URI, clears the
                // background.
                if (userWallpaperType == 0 && userWallpaperUri != null) {
                    // Load user-selected wallpaper from Uri
                    Uri imageUri = Uri.parse(userWallpaperUri);
                    RequestBuilder request = Glide.with(this)
                            .load(imageUri)
                            .centerCrop();
                    request.into(new LayoutBackgroundCallback(layoutVideos, 4));
                } else if (userWallpaperType > 0) {
                    // Apply default wallpaper resource
                    layoutVideos.setBackgroundResource(userWallpaperType);
                } else {
                    // Clear the background if no wallpaper is set
                    layoutVideos.setBackground(null);
                }
            } else {
                Log.e("WallpaperThemes", "Layout not found.");
            }
        }
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The selection is set before the listener is attached at the line below, so this initial
        // selection is not routed through NavigationListener.
        bottomNavigation.setSelectedItemId(R.id.videos);
        // Dereferences bottomNavigation, so it must come after the findViewById above.
        updateMoviesMenu();
        if (selectedTheme == 14) {
            // Set background to medium gradient drawable
            videoLayout.post(() -> videoLayout.setBackground(getDrawable(R.drawable.goldbgnew)));

            // Dynamically update the selected item background
            bottomNavigation.setItemBackgroundResource(R.color.theme13ColorPrimary); // Set initial static background

            // Set text and icon colors based on selection state
            ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_nav_text_color); // Use a color state list for styling

            bottomNavigation.setItemTextColor(colorStateList);
            bottomNavigation.setItemIconTintList(colorStateList);
        }
        bottomNavigation.setOnItemSelectedListener(new NavigationListener(6, this));
        // recyclerView must be assigned before loadVideos(), which sets the adapter on it.
        recyclerView = findViewById(R.id.videos_recycleView);
        swipeRefresh = findViewById(R.id.swipe_refresh_videos2);

        // Load videos or other data initially
        loadVideos();
        swipeRefresh.setOnRefreshListener(new IconClickListener(4, this));
        loadVideos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_menu, menu); // Use the XML menu file
        MenuItem menuItem = menu.findItem(R.id.search_video);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);


        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] items;

        // Initializing shared preference editor
        SharedPreferences.Editor editor = getSharedPreferences("my pref2", MODE_PRIVATE).edit();

        switch (item.getItemId()) {
            case R.id.layoutSelectVideo:
                // Toggle the listMode boolean
                AllVideosAdapter.listMode = !AllVideosAdapter.listMode;
                // Save the layout state into SharedPreferences
                SharedPreferences.Editor secondEditor = preferences.edit();
                secondEditor.putBoolean("layoutVideos", AllVideosAdapter.listMode);
                secondEditor.apply();
                applyLayout();

                break;
            case R.id.refresh_files:
                // Refreshes by restarting with the same intent, so a fresh onCreate queries
                // MediaStore again.
                finish();
                startActivity(getIntent());
                break;
            case R.id.sort_by:
                AlertDialog.Builder dialog = new AlertDialog.Builder(VideosActivity.this);
                dialog.setTitle("Sort By");
                // Order matches the "sortName", "sortSize", "sortDate" and fallback (duration)
                // branches in loadVideos().
                items = new String[]{"Name (A to Z)", "Size (Big to Small)", "Date (New to Old)", "Length (Long to Short)"};

                dialog.setPositiveButton("Ok", new SortDialogOkListener(this, editor, 1));
                dialog.setSingleChoiceItems(items, -1,new SortOptionListener(editor, 1));


                // Show the dialog
                dialog.create().show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // Change the icon of the layoutSelectVideo menu item when in list mode
        MenuItem item = menu.findItem(R.id.layoutSelectVideo);
        // invalidateOptionsMenu rebuilds the menu from XML, so in grid mode the item keeps the XML
        // icon.
        if (AllVideosAdapter.listMode) {
            item.setIcon(getDrawable(R.drawable.ic_list_view));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on every keystroke in onQueryTextChange; submit adds nothing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        searchText = searchText.toLowerCase();
        ArrayList filteredList = new ArrayList<VideoItem>();
        for (Object entry : videoList) {
            VideoItem item = (VideoItem) entry;
            if (item.title.toLowerCase().contains(searchText)) {
                filteredList.add(item);
            }
        }
        // Replace the adapter's list with the filtered videos
        videoAdapter.videos = new ArrayList<>();
        videoAdapter.videos.addAll(filteredList);
        videoAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so a movies_enabled change made while this activity was
        // paused takes effect.
        updateMoviesMenu();
    }


    /**
     * Depends on loadVideos() having created both layout managers and videoAdapter. The default
     * true means list mode on first run.
     */
    public void applyLayout() {
        // Always load the saved layout state
        AllVideosAdapter.listMode = preferences.getBoolean("layoutVideos", true);
        if (AllVideosAdapter.listMode) {
            // Set to linear layout
            recyclerView.setLayoutManager(linearLayoutManager);
            invalidateOptionsMenu(); // Refresh the menu to apply the new icon
        } else {
            // Set to grid layout
            recyclerView.setLayoutManager(gridLayoutManager);
            invalidateOptionsMenu(); // Refresh the menu to apply the new icon
        }

        // Reattach the adapter
        recyclerView.setAdapter(videoAdapter);

        // Notify the adapter that the data has changed
        videoAdapter.notifyDataSetChanged();
    }

    // Load Videos

    public void loadVideos() {
        // Get the saved sort preference (e.g., "sortName", "sortSize", "sortDate", etc.)
        SharedPreferences preferences = getSharedPreferences("my pref2", MODE_PRIVATE);
        // Any stored value other than the three named ones sorts by duration, longest first.
        String sortBy = preferences.getString("sort", "sortDate");

        ArrayList videos = new ArrayList<>();
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // Set the sort order based on the user's selected preference
        if (sortBy.equals("sortName")) {
            sortOrder = MediaStore.Video.Media.DISPLAY_NAME + " ASC";
        } else if (sortBy.equals("sortSize")) {
            sortOrder = MediaStore.Video.Media.SIZE + " DESC";
        } else if (sortBy.equals("sortDate")) {
            sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        } else {
            sortOrder = MediaStore.Video.Media.DURATION + " DESC";
        }

        // Query parameters: Sort by user-selected preference
        Cursor cursor = getContentResolver().query(
                contentUri,
                null, // Return all columns
                null, // No selection criteria
                null, // No arguments for selection
                sortOrder // Sort order based on user selection
        );

        // On a fresh cursor, moveToNext moves to the first row. If the query returns no rows,
        // videos stays empty and the adapter shows nothing.
        if (cursor != null && cursor.moveToNext()) {
            do {
                // Get video details
                String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                String resolutionHeight = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                String resolutionWidth = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));

                // Add video to list
                videos.add(new VideoItem(id, title, displayName, size, duration, videoPath, dateAdded, resolutionHeight, resolutionWidth));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();

        // The adapter receives this same list object, so videoList and the adapter's initial list
        // are one list until a search replaces the adapter's.
        videoList = videos;

        // Create a new VideoAdapter and set the video list
        FragmentManager fragmentManager = getSupportFragmentManager();
        AllVideosAdapter adapter = new AllVideosAdapter();
        adapter.savedVolume = 0;
        adapter.muted = false;
        adapter.themeIndex = 0;
        adapter.videos = videoList;
        adapter.activity = this;
        adapter.fragmentManager = fragmentManager;
        videoAdapter = adapter;
        recyclerView.setAdapter(adapter);

        // Set up layout managers
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        }

        // Apply the layout and notify the adapter that the data has changed
        applyLayout();
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes the movies item so repeated calls never duplicate it. Order 2 places it
     * among the bottom navigation items. movies_enabled defaults to true.
     */
    public void updateMoviesMenu() {
        boolean isMoviesEnabled = getSharedPreferences("MyPrefs", MODE_PRIVATE)
                .getBoolean("movies_enabled", true); // Get user preference

        Menu menu = bottomNavigation.getMenu();
        MenuItem moviesItem = menu.findItem(R.id.movies);

        if (isMoviesEnabled) {
            // Show Movie
            if (moviesItem == null) {
                menu.add(Menu.NONE, R.id.movies, 2, R.string.movies)
                        .setIcon(R.drawable.movie)
                        .setOnMenuItemClickListener(new MenuClickListener(4));
            }
        } else {
            // Hide Movie
            if (moviesItem != null) {
                menu.removeItem(R.id.movies);
            }
        }
    }
}
