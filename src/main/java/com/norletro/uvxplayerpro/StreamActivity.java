/*
 * Sets up the screen for streaming from a typed or pasted URL. onCreate applies the saved colour
 * theme, night mode and language, inflates the layout, then sets the background from wallpaper
 * preferences: either a posted runnable for a saved resource id, or a bitmap loaded from a stored
 * gallery URI. It wires the paste, copy and play buttons, the URL text watcher and the bottom
 * navigation, and adds or removes the movies tab from a flag in "MyPrefs". updateMoviesMenuItem
 * needs bottomNav to be assigned first and runs again in onResume, so a change to the flag shows
 * when the user returns. The play button gets its click handler only while a network is available.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.AppCompatBaseActivity;
import unnamed.DelayedRunnable;
import unnamed.DialogButtonClickListener;
import unnamed.DispatchRunnable;
import unnamed.MenuClickListener;
import unnamed.NavigationListener;
import androidx.preference.PreferenceManager;
import unnamed.ThemeModeHelper;
import unnamed.StringFormatUtils;
import unnamed.UrlTextWatcher;
import unnamed.WallpaperApplier;

public class StreamActivity extends AppCompatBaseActivity {




    //urlStream
    public TextInputEditText urlInput;
    /**
     * Play, two copy buttons and a paste button; each copy button is paired with the text view of
     * the same suffix below.
     */
    public Button networkPlayButton, copyUrlButton,copyUrlButton2, pasteUrlButton;
    public TextView urlText,urlText2,pasteNotificationText,noInternetText;
    public SharedPreferences prefs;
    public RelativeLayout streamLayout;
    public ProgressBar progressBar;
    /**
     * Looked up in onCreate, but no listener is attached to it in this class.
     */
    public Button retryStreamButton;
/**
 * Unused constant that reads 0; nothing in this class refers to it.
 */
public static  final  int INITIAL_VALUE =0;




    /**
     * Kept as a field because updateMoviesMenuItem reads its menu both during onCreate and on
     * every onResume.
     */
    public BottomNavigationView bottomNav ;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Theme index, default 0; reused below to decide the gold styling for index 14.
        int selectedTheme = prefs.getInt("selectedTheme", 0);
        int selectMode = prefs.getInt("selectMode",0);

        //theme
        switch (selectedTheme) {

            // Here there is no default case, so an index outside 0 to 14, including 15, leaves the
            // activity's theme unchanged. setTheme must run before setContentView for the inflated
            // views to use it.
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

        // Codes: 2 is dark, 1 is light, and anything else follows the system setting.
        switch (selectMode) {
            case 2:
                // Apply Dark Mode
                ThemeModeHelper.setDefaultNightMode(ThemeModeHelper.MODE_NIGHT_YES);
                break;
            case 1:
                // Apply Light Mode
                ThemeModeHelper.setDefaultNightMode(ThemeModeHelper.MODE_NIGHT_NO);
                break;
            default:
                // Follow system settings
                ThemeModeHelper.setDefaultNightMode(ThemeModeHelper.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }


        //language
        SharedPreferences languagePrefs = getSharedPreferences("Settings", MODE_PRIVATE);
        // An empty string means no language was chosen, and the device locale is kept.
        String lang = languagePrefs.getString("Language", "");

        // For example, a stored "es" gives Locale("es"), and setDefault makes it the process-wide
        // default too.
        Locale locale = lang.isEmpty() ? Locale.getDefault() : new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Stores back the value just read, so the saved language is unchanged.
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.apply();


        // Must come after the theme and locale steps above, since the inflated views read both.
        setContentView(R.layout.activity_stream);

        getSupportActionBar().setTitle(R.string.stream);



        // Stream url
        urlInput = findViewById(R.id.textEditUrl);
        networkPlayButton = findViewById(R.id.networkPlayBtn);
        copyUrlButton = findViewById(R.id.copyUrlBtn);
         urlText = findViewById(R.id.textUrl);
         copyUrlButton2 = findViewById(R.id.copyUrlBtn2);
         urlText2 = findViewById(R.id.textUrl2);
        pasteUrlButton = findViewById(R.id.pasteUrlBtn);
         pasteNotificationText = findViewById(R.id.pasteNotificationText);
        streamLayout=findViewById(R.id.layoutStream);


        //Wallpaper by using ids
        SharedPreferences sharedPref = getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);
        // -1 means no wallpaper was ever saved; 0 is treated below as a user-picked gallery image.
        int selectedWallpaperResId = sharedPref.getInt("selected_wallpaper_res_id", -1); // -1 as default value

        // Both runnables are posted to the layout's queue, so they run after onCreate returns and
        // after the synchronous background set in the gallery branch below.
        if (selectedWallpaperResId != -1) {
            // Wallpaper found, apply it after the view is laid out
            StringFormatUtils.logWithInt("Applying saved wallpaper resource ID: ", "MainActivity", selectedWallpaperResId);
            // The applier gets the saved id, the code 10 and this activity.
            streamLayout.post(new WallpaperApplier(selectedWallpaperResId,10,this));
        } else {
            // No wallpaper found, clear the background
            Log.d("MainActivity", "No saved wallpaper found, clearing background");
            // The runnable gets the code 13 and this activity.
            streamLayout.post(new DispatchRunnable(13,this));  // Reset to no background
        }


        // User wallpaper picked from the gallery
        if (selectedWallpaperResId == 0) {
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", Context.MODE_PRIVATE);
            int wallpaperType = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            Bitmap bitmap = null;
            // The URI is kept as a string; null means no image was stored.
            String userWallpaperUri = wallpaperPrefs.getString("user_wallpaper_uri", null); // Load URI string

            View mainLayout = findViewById(R.id.layoutStream);

            // Needs both type 0 and a stored URI; any other pair clears the background.
            if (wallpaperType == 0 && userWallpaperUri != null) {
                Uri imageUri = Uri.parse(userWallpaperUri);
                if (imageUri != null) {
                    Resources res = getResources();
                    try {
                        // Decodes the whole image on the main thread. If it throws an IOException,
                        // bitmap stays null and the BitmapDrawable below is built from null.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (IOException e) {
                        Log.e("WallpaperThemes", "Failed to load image from gallery", e);
                    }
                    mainLayout.setBackground(new BitmapDrawable(res, bitmap));
                } else {
                    mainLayout.setBackgroundResource(wallpaperType);
                }
            } else {
                mainLayout.setBackground(null);  // Reset to no background
            }
        }


        progressBar = findViewById(R.id.progressStream);
        noInternetText = findViewById(R.id.noInternetTextStream);
        retryStreamButton = findViewById(R.id.retryBtnStream);



        // ProgressBar handling
        new Handler().postDelayed(new DelayedRunnable(15,this),2000);





        // The paste handler gets the code 12 and this activity.
        pasteUrlButton.setOnClickListener(new DialogButtonClickListener(12, this));


        // Set up BottomNavigationView item selection listener
         bottomNav = findViewById(R.id.bottom_navigation);
        // Set before the item listener is attached, so selecting the stream tab here does not go
        // through NavigationListener.
        bottomNav.setSelectedItemId(R.id.stream);

        // updating menuItem accordingly
        updateMoviesMenuItem();
        // Index 14 is DynamicTheme13; it also gets a gold background and recoloured navigation and
        // buttons.
        if (selectedTheme == 14) {


            // Posted after the wallpaper runnable above, so the gold background stays.
            streamLayout.post(() -> streamLayout.setBackground(getDrawable(R.drawable.goldbgnew)));

            bottomNav.setItemBackgroundResource(R.color.theme13ColorPrimary);


               // The same ColorStateList tints navigation text, icons, the play button and both
               // copy buttons, so they all change colour together.
               ColorStateList colorSelector = getResources().getColorStateList(R.color.bottom_nav_text_color);

               bottomNav.setItemTextColor(colorSelector);         // text color
               bottomNav.setItemIconTintList(colorSelector);      // icon color

            // Replaces the play button's background with the play icon before the tint is applied
            // to it.
            networkPlayButton.setBackgroundResource(R.drawable.ic_play);
            networkPlayButton.setBackgroundTintList(colorSelector);
            urlInput.setHintTextColor(getResources().getColor(R.color.white,getTheme()));
            copyUrlButton.setBackgroundTintList(colorSelector);
            copyUrlButton2.setBackgroundTintList(colorSelector);






           }


        // Handle URL input change
        urlInput.addTextChangedListener(new UrlTextWatcher(this,1));




        // for bottom
        bottomNav.setOnItemSelectedListener(new NavigationListener(29,this));
        // Both copy buttons share one listener class and are told apart by the codes 0 and 1.
        copyUrlButton.setOnClickListener(new ActionClickListener(this,0));
        copyUrlButton2.setOnClickListener(new ActionClickListener(this,1));


        // Online: updatePlayButton checks again and attaches the click handler. Offline: the
        // button is disabled and no handler is attached.
        if (NetworkUtils.isConnectedToNetwork(getApplicationContext())) {
            updatePlayButton();
        } else {
            networkPlayButton.setEnabled(false);
            // Shows the layout's own text; updatePlayButton, by contrast, sets the string resource
            // before showing it.
            noInternetText.setVisibility(View.VISIBLE);

            //Toast
            Toast.makeText(this, "No internet connection available,Please Connect to internet",Toast.LENGTH_SHORT).show();
        }


    }

    // Function to update network play button state and click listener
    public final void updatePlayButton() {
        // Check network availability inside updatePlayButton
        if (NetworkUtils.isConnectedToNetwork(getApplicationContext())) {
            // Only reached while connected; the play handler gets this activity and the code 3.
            // Nothing here enables the button again if it was disabled earlier.
            networkPlayButton.setOnClickListener(new ActionClickListener(this,3));
        } else {
            networkPlayButton.setEnabled(false);  // Disable the button if no network
            // The text is set from a string resource here because this path can run without the
            // onCreate offline branch having run.
            noInternetText.setText(R.string.no_interet_connection);
            noInternetText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Runs again on return so that a change to the movies flag made elsewhere shows up without
        // recreating the activity.
        updateMoviesMenuItem();
    }

    public final void updateMoviesMenuItem() {
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // A missing key counts as enabled, so the tab shows until "movies_enabled" is stored as
        // false.
        boolean isMoviesEnabled = prefs.getBoolean("movies_enabled", true); // Default to true

        Menu bottomMenu = bottomNav.getMenu();
        // findItem returns null when the tab is not in the menu, which is what makes the add and
        // remove steps below idempotent.
        MenuItem moviesItem = bottomMenu.findItem(R.id.movies);


            if (isMoviesEnabled) {
                // The null check stops repeated onResume calls from adding a second movies item.
                if (moviesItem == null) {
                    // Order 2 sets the new item's position among the other menu items; its click
                    // listener gets the code 2.
                    bottomMenu.add(Menu.NONE, R.id.movies, 2, R.string.movies)
                            .setIcon(R.drawable.movie)
                            .setOnMenuItemClickListener(new MenuClickListener(2));


                }        } else if(moviesItem !=null){
            // Removed only if present, so disabling the flag twice has no effect the second time.
            bottomMenu.removeItem(R.id.movies);
        }

    }

}
