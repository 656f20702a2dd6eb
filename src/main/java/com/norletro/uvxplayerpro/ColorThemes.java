/*
 * Lets the user choose an app-wide colour theme and saves it as an integer under selectedTheme in
 * the default shared preferences. onCreate first applies the saved theme and the saved language.
 * It then inflates the layout, applies the saved wallpaper to the scrolling layout, and registers
 * this activity as the single click listener for twelve numbered theme buttons, the gold button
 * and two radio buttons. onClick maps the tapped view to a theme index, stores it, and relaunches
 * MainActivity while clearing the task, so activities are rebuilt from scratch after a change.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Locale;

import unnamed.StringFormatUtils;
import androidx.preference.PreferenceManager;
import unnamed.LayoutBackgroundCallback;
import unnamed.BackgroundRunnable;
import unnamed.WallpaperApplier;

/**
 * Theme indices are shared with FavoritesActivity, whose switch maps 0 to 14 to the same styles.
 * Index 0 is the default style, 5 is the white style, 14 is the gold style, and the numbered
 * buttons fill the rest.
 */
public class ColorThemes extends BaseActivity implements View.OnClickListener {

    /**
     * From theme5Button on, each numbered button stores its number plus one, because index 5
     * belongs to the white radio button.
     */
    public AppCompatButton theme1Button, theme2Button, theme3Button, theme4Button,
            theme5Button, theme6Button, theme7Button, theme8Button, theme9Button, theme10Button,
            theme11Button, theme12Button;
    public Button goldThemeButton;

    public ScrollView themeLayout;

    /**
     * Default shared preferences holding selectedTheme. It is assigned at the top of onCreate,
     * before any listener is attached, so onClick always finds it set.
     */
    public SharedPreferences prefs;
    /**
     * Index used when selectedTheme was never written; it gives Theme_UVXPlayerPro.
     */
    public static final int DEFAULT_INDEX = 0;
    public RadioButton defaultThemeRadio,whiteThemeRadio;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // set theme before setContentView
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int theme = prefs.getInt("selectedTheme", DEFAULT_INDEX);
        // There is no default branch, so an index outside 0–15 leaves the theme declared for the
        // activity. Index 15 selects WallpaperTheme even though onClick here never stores 15.
        switch (theme) {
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
            case 15:
                setTheme(R.style.WallpaperTheme);
                break;
        }


        SharedPreferences pref = getSharedPreferences("Settings", MODE_PRIVATE);
        String lang = pref.getString("Language","");

        // An empty stored language keeps the device locale. Otherwise a Locale is built from the
        // stored code, for example "fr", and also made the JVM default.
        Locale locale = lang.isEmpty() ? Locale.getDefault() : new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Changing the base context's resources before setContentView means strings inflated from
        // the layout resolve in the chosen locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Writes back the value that was just read, so the stored language stays the same.
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("Language",lang);
        editor.apply();
        setContentView(R.layout.activity_color_themes);

        getSupportActionBar().setTitle("Color Theme");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 1. Find your buttons by ID
        theme1Button = findViewById(R.id.btnTheme1);
        theme2Button = findViewById(R.id.btnTheme2);
        theme3Button = findViewById(R.id.btnTheme3);
        theme4Button = findViewById(R.id.btnTheme4);
        theme5Button = findViewById(R.id.btnTheme5);
        theme6Button = findViewById(R.id.btnTheme6);
        theme7Button = findViewById(R.id.btnTheme7);
        theme8Button = findViewById(R.id.btnTheme8);
        theme9Button = findViewById(R.id.btnTheme9);
        theme10Button = findViewById(R.id.btnTheme10);
        theme11Button = findViewById(R.id.btnTheme11);
        theme12Button = findViewById(R.id.btnTheme12);


        goldThemeButton = findViewById(R.id.goldThemeBtn);

        themeLayout = findViewById(R.id.layoutTheme);

        // This local shadows the field prefs. onClick still writes through the field, which holds
        // the theme preferences from PreferenceManager.
        SharedPreferences prefs = getSharedPreferences("WallpaperPrefs", MODE_PRIVATE);
        // -1 is the sentinel for no saved wallpaper. Any other value, including 0, goes to
        // WallpaperApplier with mode 1; otherwise BackgroundRunnable runs with mode 9.
        int wallPaperResId = prefs.getInt("selected_wallpaper_res_id", -1);
        if (wallPaperResId  != -1) {
            StringFormatUtils.logWithInt("Applying saved wallpaper resource ID: ", "ContentValues", wallPaperResId);

                // Posting defers the runnable until after onCreate returns, on the main thread. It
                // therefore runs after the synchronous background changes made further down.
                themeLayout.post(new WallpaperApplier(wallPaperResId, 1, this));
        } else {
            Log.d("ContentValues", "No saved wallpaper found, clearing background");

                themeLayout.post(new BackgroundRunnable(9, this));
        }

        // A saved id of 0 also reads WallpaperPreferences. There, user_wallpaper_type 0 with a URI
        // means an image file, and a positive type is itself a drawable resource id.
        if (wallPaperResId == 0){
            // 1. Retrieve Wallpaper Preferences
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", Context.MODE_PRIVATE);
            int wallpaperType = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            String wallpaperUriStr = wallpaperPrefs.getString("user_wallpaper_uri", null);

            // 2. Find the View where the background should be applied
            View backgroundView = findViewById(R.id.layoutTheme);

        if (backgroundView != null) {
            if (wallpaperType == 0 && wallpaperUriStr != null) {
                // User selected a wallpaper via file (stored as a URI)
                Uri wallpaperUri = Uri.parse(wallpaperUriStr);

                RequestBuilder request = Glide.with(this).load(wallpaperUri).centerCrop();
                // Glide loads asynchronously and center-crops, handing the result to
                // LayoutBackgroundCallback for backgroundView. The image can therefore appear
                // after the first frame.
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

        defaultThemeRadio = findViewById(R.id.defaultThemeButton);

        whiteThemeRadio = findViewById(R.id.whiteTheme);

        // 2. Set click listener for all

        theme1Button.setOnClickListener(this);
        theme2Button.setOnClickListener(this);
        theme3Button.setOnClickListener(this);
        theme4Button.setOnClickListener(this);
        theme5Button.setOnClickListener(this);
        theme6Button.setOnClickListener(this);
        theme7Button.setOnClickListener(this);
        theme8Button.setOnClickListener(this);
        theme9Button.setOnClickListener(this);
        theme10Button.setOnClickListener(this);
        theme11Button.setOnClickListener(this);
        theme12Button.setOnClickListener(this);

        goldThemeButton.setOnClickListener(this);

        defaultThemeRadio.setOnClickListener(this);
        whiteThemeRadio.setOnClickListener(this);

        // One radio is checked when the theme is 0 or 5, and neither is checked for other indices,
        // because the numbered and gold buttons have no checked state of their own.
        if (theme == 0)
            defaultThemeRadio.setChecked(true);
        else
            defaultThemeRadio.setChecked(false);

        if (theme == 5)
            whiteThemeRadio.setChecked(true);
        else
            whiteThemeRadio.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = prefs.edit();
        int id = v.getId();

        // btnTheme1–4 store 1–4, whiteTheme stores 5, and btnTheme5–12 store 6–13; for example,
        // btnTheme7 stores 8, which onCreate turns into DynamicTheme7. goldThemeBtn stores 14 and
        // defaultThemeButton stores 0. An unmatched id leaves the stored value as it was.
        if (id == R.id.btnTheme1) {
            editor.putInt("selectedTheme", 1);
        } else if (id == R.id.btnTheme2) {
            editor.putInt("selectedTheme", 2);
        } else if (id == R.id.btnTheme3) {
            editor.putInt("selectedTheme", 3);
        } else if (id == R.id.btnTheme4) {
            editor.putInt("selectedTheme", 4);
        } else if (id == R.id.whiteTheme) {
            editor.putInt("selectedTheme", 5);
        } else if (id == R.id.btnTheme5) {
            editor.putInt("selectedTheme", 6);
        } else if (id == R.id.btnTheme6) {
            editor.putInt("selectedTheme", 7);
        } else if (id == R.id.btnTheme7) {
            editor.putInt("selectedTheme", 8);
        } else if (id == R.id.btnTheme8) {
            editor.putInt("selectedTheme", 9);
        } else if (id == R.id.btnTheme9) {
            editor.putInt("selectedTheme", 10);
        } else if (id == R.id.btnTheme10) {
            editor.putInt("selectedTheme", 11);
        } else if (id == R.id.btnTheme11) {
            editor.putInt("selectedTheme", 12);
        } else if(id == R.id.btnTheme12) {
            editor.putInt("selectedTheme", 13);
        } else if(id == R.id.goldThemeBtn) {
            editor.putInt("selectedTheme", 14);
        } else if(id == R.id.defaultThemeButton) {
            editor.putInt("selectedTheme", 0);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the restarted activity already reads the new index.
        editor.apply();

        // Restart the main screen so the new theme applies
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0); // No animation
        // The restart happens even when the click matched no branch. finishAffinity also finishes
        // this activity and those below it in the task, so no screen built with the old theme
        // stays on the back stack.
        finishAffinity(); // Clears all previous activities
    }
}
