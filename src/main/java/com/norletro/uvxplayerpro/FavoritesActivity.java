/*
 * Shows the favourite videos stored in the favorites_table database table as a list, inside the
 * app's bottom-navigation shell. onCreate applies the saved theme and language, inflates the
 * layout and applies the saved wallpaper. It then overrides background and navigation colours for
 * the gold theme, and only afterwards attaches the navigation listener. Every row of the table is
 * read into FavoriteItem objects and shown through FavoritesAdapter in a reversed vertical list,
 * or the empty text is shown instead. updateMoviesMenuItem adds or removes the movies tab based on
 * a preference, and runs both at creation and on every resume.
 */
package com.norletro.uvxplayerpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringFormatUtils;
import androidx.preference.PreferenceManager;
import unnamed.FavoriteItem;
import unnamed.LayoutBackgroundCallback;
import unnamed.MenuClickListener;
import unnamed.NavigationListener;
import unnamed.BackgroundRunnable;
import unnamed.WallpaperApplier;

public class FavoritesActivity extends BaseActivity {

    public RecyclerView favoritesList;
    public DatabaseHelper dbHelper;
    List<FavoriteItem> items = new ArrayList<>();
    public TextView emptyText;
    public BottomNavigationView bottomNav;
    public FavoritesAdapter favoritesAdapter;
    public RelativeLayout favoritesLayout;
    /**
     * Index used when selectedTheme was never written.
     */
    public static final int DEFAULT_INDEX = 0;
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int theme = prefs.getInt("selectedTheme", DEFAULT_INDEX);
        // default shares the case 0 branch, so any index outside 1–14 falls back to
        // Theme_UVXPlayerPro, including 15, which ColorThemes maps to WallpaperTheme. setTheme
        // runs before setContentView so the layout inflates with the chosen style.
        switch (theme) {
            default:
            case 0:
                setTheme(R.style.Theme_UVXPlayerPro);
                break;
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
        }

        SharedPreferences languagePrefs = getSharedPreferences("Settings", MODE_PRIVATE);
        String lang = languagePrefs.getString("Language","");

        // An empty stored language keeps the device locale. A stored code becomes both the JVM
        // default and the base resources' locale before setContentView, so layout strings and
        // R.string.favorites resolve in that language.
        Locale locale = lang.isEmpty() ? Locale.getDefault() : new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Stores the language value just read back unchanged.
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("Language",lang);
        editor.apply();
        setContentView(R.layout.activity_favorites);

        getSupportActionBar().setTitle(R.string.favorites);

        favoritesLayout = findViewById(R.id.layoutFavorites);

        SharedPreferences wallpaperIdPrefs = getSharedPreferences("WallpaperPrefs", MODE_PRIVATE);
        // -1 means no saved wallpaper. Any other id goes to WallpaperApplier with mode 3,
        // otherwise BackgroundRunnable runs with mode 23; both run later on the main thread.
        int wallPaperResId = wallpaperIdPrefs.getInt("selected_wallpaper_res_id", -1);
        if (wallPaperResId  != -1) {
            StringFormatUtils.logWithInt("Applying saved wallpaper resource ID: ", "FavoritesActivity", wallPaperResId);
                favoritesLayout.post(new WallpaperApplier(wallPaperResId, 3, this));
        } else {
            Log.d("FavoritesActivity", "No saved wallpaper found, clearing background");
                favoritesLayout.post(new BackgroundRunnable(23, this));
        }

        // Id 0 also reads WallpaperPreferences. Type 0 with a URI loads a file through Glide, a
        // positive type is used directly as a drawable resource id, and anything else clears the
        // background.
        if (wallPaperResId == 0){
            // 1. Retrieve Wallpaper Preferences
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", Context.MODE_PRIVATE);
            int wallpaperType = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            String wallpaperUriStr = wallpaperPrefs.getString("user_wallpaper_uri", null);

            // 2. Find the View where the background should be applied
            RelativeLayout backgroundView = findViewById(R.id.layoutFavorites);

            if (backgroundView != null) {
                if (wallpaperType == 0 && wallpaperUriStr != null) {
                    // User selected a wallpaper via file (stored as a URI)
                    Uri wallpaperUri = Uri.parse(wallpaperUriStr);
                    RequestBuilder request = Glide.with(this).load(wallpaperUri).centerCrop();
                    request.into(new LayoutBackgroundCallback(backgroundView, 0));

                } else if (wallpaperType > 0) {
                    // User selected a drawable wallpaper
                    backgroundView.setBackgroundResource(wallpaperType);
                } else {
                    // Default fallback background
                    backgroundView.setBackground(null);
                }
            } else {
                Log.e("WallpaperThemes", "Layout not found.");
            }
        }

        bottomNav = findViewById(R.id.bottom_navigation_fav);

        // Mark the favorites tab as selected
        bottomNav.setSelectedItemId(R.id.favorites);

        // Runs here so the menu is correct before the first frame. onResume calls it again right
        // after, and its null checks keep a second movies item from being added.
        updateMoviesMenuItem();

        // The gold theme (index 14) replaces the layout background. It is posted after the
        // wallpaper runnable above, so it runs after it and stays.
        if(theme == 14){
            favoritesLayout.post(() -> favoritesLayout.setBackground(getDrawable(R.drawable.goldbgnew)));
            // Unlike the layout background, the item background and the text and icon tints are
            // set immediately rather than posted.
            bottomNav.setItemBackgroundResource(R.color.theme13ColorPrimary);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_nav_text_color);
            bottomNav.setItemTextColor(colorStateList);
            bottomNav.setItemIconTintList(colorStateList);
        }

        // The listener is attached only after the favorites tab was selected above. That initial
        // selection therefore never reaches NavigationListener.
        bottomNav.setOnItemSelectedListener(new NavigationListener(3, this));
        dbHelper = new DatabaseHelper(this);
        favoritesList = findViewById(R.id.recycler_view_fav);
        emptyText = findViewById(R.id.favorites_text);

        // Columns are read by position: 0 id, 1 name, 2 size, 3 duration, 4 path, 5 height, 6 width.
        // Reordering the table's columns would put values into the wrong fields.
        Cursor cursor = dbHelper.getWritableDatabase().rawQuery("select * from favorites_table", null);
        ArrayList<FavoriteItem> favoriteItemList = new ArrayList<>();

        // An empty table shows a toast and the empty text. No adapter or layout manager is set in
        // that case, so the RecyclerView stays blank.
        if (cursor.getCount() == 0) {
            Toast.makeText(this, "No Favorites", Toast.LENGTH_SHORT).show();
            emptyText.setVisibility(View.VISIBLE);
        } else {
            // The cursor starts before the first row, so moveToNext visits each row once. Every
            // column is read with getString, whatever its stored type.
            while (cursor.moveToNext()) {
                String title = cursor.getString(1);
                String height = cursor.getString(5);
                String path = cursor.getString(4);
                String duration = cursor.getString(3);
                String size = cursor.getString(2);
                String width = cursor.getString(6);
                String id = cursor.getString(0);

                FavoriteItem item = new FavoriteItem();
                item.title = title;
                item.height = height;
                item.width = width;
                item.path = path;
                item.duration = duration;
                item.size = size;
                item.id = id;

                favoriteItemList.add(item);
            }

            favoritesAdapter = new FavoritesAdapter(this, favoriteItemList);
            favoritesList.setAdapter(favoritesAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

            layoutManager.assertNotInLayoutOrScroll(null);

            // The check only skips a redundant call, so reverseLayout always ends up true. The
            // first row read is placed at the far end and later rows before it, so the last row
            // returned by the query is shown first.
            if (true != layoutManager.getReverseLayout()) {
                layoutManager.setReverseLayout(true);
                layoutManager.requestLayout();
            }

            layoutManager.setStackFromEnd(true);

            favoritesList.setLayoutManager(layoutManager);
            favoritesAdapter.notifyDataSetChanged();
        }
        // Closed only after every row has been copied into FavoriteItem objects, which keep plain
        // strings and no cursor reference.
        cursor.close();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Update menu when returning from settings
        updateMoviesMenuItem();
    }

    /**
     * Shows the movies tab when movies_enabled in MyPrefs is true or absent, and hides it when it
     * is false. A new item gets order 2, the movies icon and its own MenuClickListener(0). The
     * null checks make repeated calls harmless: an existing item is never added twice and a
     * missing one is never removed.
     */
    public final void updateMoviesMenuItem() {
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        boolean isEnabled = prefs.getBoolean("movies_enabled", true);

        Menu menu = bottomNav.getMenu();
        MenuItem moviesItem = menu.findItem(R.id.movies);

        if (isEnabled) {
            if (moviesItem == null) {
                MenuItem item = menu.add(Menu.NONE, R.id.movies, 2, R.string.movies);
                item.setIcon(R.drawable.movie);
                item.setOnMenuItemClickListener(new MenuClickListener(0));
            }
        } else {
            if (moviesItem != null) {
                menu.removeItem(R.id.movies);
            }
        }
    }
}
