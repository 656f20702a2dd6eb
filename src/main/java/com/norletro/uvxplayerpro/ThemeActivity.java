/*
 * Sets up the theme settings screen: three cards that each open a theme choice, and a switch for
 * dimming the wallpaper. onCreate inflates the layout, then sets the scroll view's background from
 * the saved wallpaper id: it posts an applier or a clearing runnable, and for id 0 loads a user
 * image from a stored gallery URI. It reads the dim flag from "Dim_WallpaperPrefs", shows it on
 * the switch and posts a dim task for the current wallpaper. It then attaches the switch and card
 * listeners.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import java.io.IOException;

import unnamed.DimSwitchListener;
import unnamed.DispatchRunnable;
import unnamed.StringFormatUtils;
import unnamed.ThemeCardClickListener;
import unnamed.WallpaperApplier;
import unnamed.WallpaperDimTask;

public class ThemeActivity extends BaseActivity {

    public CardView colorThemeCard,wallpaperThemeCard,folderThemeCard;
    public ScrollView settingsLayout;

    public SwitchCompat dimWallpaperSwitch;
/**
 * Unused constant that reads 0; nothing in this class refers to it.
 */
public static final int INITIAL_VALUE=0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Unlike the other screens, this activity sets no theme, night mode or locale before
        // inflating.
        setContentView(R.layout.activity_theme);

        getSupportActionBar().setTitle(R.string.theme);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        colorThemeCard=findViewById(R.id.colorThemeCard);
        wallpaperThemeCard=findViewById(R.id.wallpaperThemeCard);
        folderThemeCard=findViewById(R.id.folderThemeCard);
        settingsLayout=findViewById(R.id.layoutSettingsTheme);
        dimWallpaperSwitch=findViewById(R.id.dimWallpaperSwitch);

        //Wallpaper using user selection with ids
        SharedPreferences wallpaperIdPrefs = getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);
        // -1 means nothing was saved; 0 marks a user gallery image, handled below.
        int selectedWallpaperResId = wallpaperIdPrefs.getInt("selected_wallpaper_res_id", -1); // -1 as default value

        // Both posts run after onCreate returns, so they come after the gallery background set
        // synchronously below.
        if (selectedWallpaperResId != -1) {
            // Wallpaper found, apply it after the view is laid out

            StringFormatUtils.logWithInt("Applying saved wallpaper resource ID: ","ThemeActivity",selectedWallpaperResId);
            // The applier gets the saved id, the code 11 and this activity.
            settingsLayout.post(new WallpaperApplier(selectedWallpaperResId,11,this));
        } else {
            // No wallpaper found, clear the background
            Log.d("ThemeActivity", "No saved wallpaper found, clearing background");
            // The runnable gets the code 17 and this activity.
            settingsLayout.post(new DispatchRunnable(17,this));

        }


        // Wallpaper check
        if (selectedWallpaperResId == 0) {
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", Context.MODE_PRIVATE);
            int selectedWallpaper = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            Bitmap bitmap = null;
            String userWallpaperUri = wallpaperPrefs.getString("user_wallpaper_uri", null); // Load URI string



            // Requires type 0 and a stored URI; otherwise the scroll view's background is cleared.
            if (selectedWallpaper == 0 && userWallpaperUri != null) {

                Uri imageUri = Uri.parse(userWallpaperUri);
                View mainLayout = settingsLayout;
                if (imageUri != null) {
                    Resources res = getResources();
                    try {
                        // If the image fails to load, bitmap remains null and the drawable below
                        // wraps null.
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    } catch (IOException e) {
                        Log.e("WallpaperThemes", "Failed to load image from gallery", e);
                    }

                    Drawable customBackground = new BitmapDrawable(res, bitmap);
                    mainLayout.setBackground(customBackground);

                } else {
                    mainLayout.setBackgroundResource(selectedWallpaper);
                }
            } else {
                settingsLayout.setBackground(null);  // Reset to no background
            }
        }

        dimWallpaperSwitch=findViewById(R.id.dimWallpaperSwitch);
         SharedPreferences themePrefs = getSharedPreferences("Dim_WallpaperPrefs",Context.MODE_PRIVATE);
         boolean isDimEnabled=themePrefs.getBoolean("dim_wallpaper",false);
         // setChecked runs before the change listener is attached, so restoring the saved state
         // does not fire DimSwitchListener.
         dimWallpaperSwitch.setChecked(isDimEnabled);

        // Posted on contentFrame, so the dim task runs after layout with the wallpaper id and the
        // restored flag.
        contentFrame.post(new WallpaperDimTask(this,selectedWallpaperResId,isDimEnabled));


// The listener receives the same preferences file and wallpaper id, so toggles are stored where
// they are read from here.
dimWallpaperSwitch.setOnCheckedChangeListener(new DimSwitchListener(this,themePrefs,selectedWallpaperResId));
        SharedPreferences switchStatePrefs = getSharedPreferences("Dim_WallpaperPrefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor saveWallpaperEditor=switchStatePrefs.edit();
        // Records the current wallpaper id in the same file that holds the dim flag.
        saveWallpaperEditor.putInt("current_wallpaper",selectedWallpaperResId);
        saveWallpaperEditor.apply();

        boolean ifDimEnabled=switchStatePrefs.getBoolean("dim_wallpaper",false);
        // Reads the same flag again and posts a second dim task with the same arguments as the
        // first.
        contentFrame.post(new WallpaperDimTask(this,selectedWallpaperResId,ifDimEnabled));



        //On Click
        colorThemeCard.setOnClickListener(new ThemeCardClickListener(this,0));

        wallpaperThemeCard.setOnClickListener(new ThemeCardClickListener(this,1));

        folderThemeCard.setOnClickListener(new ThemeCardClickListener(this,2));


    }
}
