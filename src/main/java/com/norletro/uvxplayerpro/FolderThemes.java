/*
 * Lets the user pick how folders are drawn, either transparent or coloured, stored as folderTheme
 * in FolderThemePrefs. onCreate inflates the layout, applies the saved wallpaper and checks the
 * radio button that matches the stored value. Every click goes to FolderThemeClickListener, told
 * apart by a mode number: 0 for the info image, 1 and 2 for the radios, and 3 for the apply
 * button.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import unnamed.StringFormatUtils;
import unnamed.BackgroundRunnable;
import unnamed.WallpaperApplier;
import unnamed.FolderThemeClickListener;

public class FolderThemes extends BaseActivity {

    /**
     * Stored folder style read in onCreate; it is "default" when nothing was saved.
     */
    public String folderTheme;
    public RadioButton transparentRadio, colorRadio;
    public Button applyButton;
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout folderLayout;

    public ImageView transInfoImage;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder_themes);

        getSupportActionBar().setTitle("Folder Theme");

        SharedPreferences prefs = getSharedPreferences("FolderThemePrefs", Context.MODE_PRIVATE);
        folderTheme = prefs.getString("folderTheme", "default");

        transparentRadio = findViewById(R.id.radioTransparent);
        colorRadio = findViewById(R.id.radioColor);
        applyButton = findViewById(R.id.applyFolderTheme);
        folderLayout = findViewById(R.id.layoutFolderTheme);
        transInfoImage = findViewById(R.id.transInfo);

        // -1 means no saved wallpaper. Otherwise WallpaperApplier runs with mode 4, else
        // BackgroundRunnable with mode 24, both posted to run after onCreate.
        int wallPaperResId = getSharedPreferences("WallpaperPrefs", MODE_PRIVATE).getInt("selected_wallpaper_res_id", -1);
        if (wallPaperResId  != -1) {
            StringFormatUtils.logWithInt("Applying saved wallpaper resource ID: ", "FolderThemes", wallPaperResId);
                folderLayout.post(new WallpaperApplier(wallPaperResId, 4, this));
        } else {
            Log.d("FolderThemes", "No saved wallpaper found, clearing background");
                folderLayout.post(new BackgroundRunnable(24, this));
        }

        transInfoImage.setOnClickListener(new FolderThemeClickListener(this, 0));


        // Anything other than "transparent", including the "default" fallback, leaves the colour
        // radio checked.
        if (folderTheme.equals("transparent")) {
            transparentRadio.setChecked(true);
        } else if (folderTheme.equals("color")) {
            colorRadio.setChecked(true);
        } else {
            transparentRadio.setChecked(false);
            colorRadio.setChecked(true);
        }

        transparentRadio.setOnClickListener(new FolderThemeClickListener(this, 1));

        colorRadio.setOnClickListener(new FolderThemeClickListener(this, 2));

        applyButton.setOnClickListener(new FolderThemeClickListener(this, 3));
    }
}
