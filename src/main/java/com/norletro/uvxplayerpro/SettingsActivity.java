/*
 * Builds the settings screen and restores the user's saved look before the layout is inflated.
 * onCreate reads a theme index and a light/dark mode from the default shared preferences and
 * applies them. It passes the stored language code to applyLanguage, then inflates the layout and
 * fills in the version and current-language labels. After that it restores the wallpaper, gives
 * each of the eight setting rows a SettingsClickListener with its own index, and tints the row
 * icons with the theme's primary color. Four preference files are read: the default one,
 * "Settings", "WallpaperPrefs" and "WallpaperPreferences". restartApp relaunches the app's
 * launcher activity.
 */
package com.norletro.uvxplayerpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Locale;

import unnamed.DispatchRunnable;
import unnamed.LayoutBackgroundCallback;
import androidx.preference.PreferenceManager;
import unnamed.SettingsClickListener;
import unnamed.ThemeModeHelper;
import unnamed.WallpaperApplier;

/**
 * Every view field is filled by findViewById inside onCreate, so none of them may be used before
 * setContentView has run there.
 */
public class SettingsActivity extends BaseActivity {

    public SharedPreferences prefs;
    /**
     * Holds -1 only until onCreate reads the "selectMode" key into it, and that read defaults to
     * 0.
     */
    public int selectedMode = -1;
    public LinearLayout langSettingsLayout,themeSettingsLayout,aboutSettingsLayout,rateUsSettingsLayout,shareAppSettingsLayout,faqSettingsLayout,modeSettingsLayout,onlineMoviesSettingsLayout;
    public ImageView langImg,themeImg,aboutImg,rateImg,shareImg,faqImg,modeImg,onlineMoviesImg;
    public TextView versionText,currentLanguageText;
    public RelativeLayout wallpaperLayout;
    /**
     * Nothing shown here assigns this field; onDestroy releases it only when it is non-null.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);

        // The index chooses both the style applied below and the icon tint near the end of
        // onCreate, so the two switch-like blocks must stay in step.
        int selectedTheme = prefs.getInt("selectedTheme", DEFAULT_THEME_INDEX);
        selectedMode = prefs.getInt("selectMode", 0);

        // setTheme must come before setContentView, or the layout would inflate with the
        // manifest's style. There is no default branch, so an index outside 0..14 keeps the
        // manifest theme and also leaves every icon untinted later.
        switch (selectedTheme) {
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
        // A value of 1 forces night mode off and 2 forces it on. Any other value, including the
        // stored default 0, falls to the branch that follows the system setting.
        switch (selectedMode) {
            case 1:
                ThemeModeHelper.setDefaultNightMode(ThemeModeHelper.MODE_NIGHT_NO);
                break;
            case 2:
                ThemeModeHelper.setDefaultNightMode(ThemeModeHelper.MODE_NIGHT_YES);
                break;
            default:
                ThemeModeHelper.setDefaultNightMode(ThemeModeHelper.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
        // This is a separate "Settings" file, not the default preferences read above.
        // applyLanguage writes back into the same file and key.
        SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
        String savedLanguage = settings.getString("Language", "");
        // savedLanguage is "" when no language was ever stored; applyLanguage then keeps the device's.
        applyLanguage(savedLanguage);
        // Inflation happens only after setTheme and applyLanguage, so the views pick up the chosen
        // style and the updated locale configuration.
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        langSettingsLayout = findViewById(R.id.langSettings);
        themeSettingsLayout = findViewById(R.id.themeSettings);
        aboutSettingsLayout = findViewById(R.id.aboutSettings);
        rateUsSettingsLayout = findViewById(R.id.rateUsSettings);
        shareAppSettingsLayout = findViewById(R.id.shareAppSettings);
        faqSettingsLayout = findViewById(R.id.faqSettings);
        modeSettingsLayout = findViewById(R.id.modeSettings);
        onlineMoviesSettingsLayout = findViewById(R.id.onlineMoviesSettings);
        langImg = findViewById(R.id.langImg);
        themeImg = findViewById(R.id.themeImg);
        aboutImg = findViewById(R.id.aboutImg);
        rateImg = findViewById(R.id.rateImg);
        shareImg = findViewById(R.id.shareImg);
        faqImg = findViewById(R.id.faqImg);
        modeImg = findViewById(R.id.modeImg);
        versionText = findViewById(R.id.versionTxt);
        onlineMoviesImg = findViewById(R.id.onlineMoviesImg);
        wallpaperLayout = findViewById(R.id.layoutSettings);
        currentLanguageText = findViewById(R.id.currentLang);
        String versionName = BuildConfig.VERSION_NAME;
        // Only the version number comes from the build. The "Version: " prefix is a fixed string
        // and is not translated.
        versionText.setText("Version: " + versionName);

        // This rereads the key that applyLanguage has just rewritten with the same value, so it
        // matches savedLanguage. An empty code shows the fixed "Default Language" label instead of a
        // locale name.
        String currentLanguageCode = getSharedPreferences("Settings", MODE_PRIVATE).getString("Language", "");
        if (currentLanguageCode.isEmpty()) {
            currentLanguageText.setText("Default Language");
        } else {
            // getDisplayLanguage(locale) names the language in that language itself. For example,
            // the code "fr" gives "français" and "de" gives "Deutsch", whatever the device's
            // language is.
            Locale locale = new Locale(currentLanguageCode);
            String currentLanguageName = locale.getDisplayLanguage(locale); // Get the language in its own name
            currentLanguageText.setText(currentLanguageName);
        }
        // -1 marks that no resource wallpaper was ever saved. Any other stored value, including 0,
        // goes to WallpaperApplier.
        int savedWallpaperResId = getSharedPreferences("WallpaperPrefs", MODE_PRIVATE)
                .getInt("selected_wallpaper_res_id", -1);
        if (savedWallpaperResId != -1) {
            Log.d("SettingsActivity", "Applying saved wallpaper resource ID: " + savedWallpaperResId);
            // post queues the runnable on the main thread's message queue. It therefore runs only
            // after onCreate has returned, not at this point in the method.
            wallpaperLayout.post(new WallpaperApplier(savedWallpaperResId, 8, this));
        } else {
            Log.d("SettingsActivity", "No saved wallpaper found, clearing background");
            // This is the same deferred posting as above, but with DispatchRunnable and the value
            // 9 when nothing was saved.
            wallpaperLayout.post( new DispatchRunnable(9, this));
        }








            // When the saved id is 0, this block runs in addition to the WallpaperApplier posted
            // above. It reads the user's own wallpaper from a third file, "WallpaperPreferences".
            // Because the posted runnable is deferred, this block executes first.
            if (savedWallpaperResId == 0){
            // Retrieve the saved wallpaper URI and type
            SharedPreferences sharedPreferences = getSharedPreferences("WallpaperPreferences", MODE_PRIVATE);
            // In this file a type of 0 means an image URI and a positive type is used directly as
            // a drawable resource id. A value of -1, whether stored or missing, clears the
            // background.
            int wallpaperType = sharedPreferences.getInt("user_wallpaper_type", -1); // Default is -1
            String wallpaperUriString = sharedPreferences.getString("user_wallpaper_uri", null); // Default is null

            // Find the layout containing the wallpaper
            RelativeLayout layout = findViewById(R.id.layoutSettings);
            if (layout != null) {
                // Apply the wallpaper based on the wallpaper type
                if (wallpaperType == 0 && wallpaperUriString != null) {
                    // Load the URI wallpaper
                    Uri wallpaperUri = Uri.parse(wallpaperUriString);
                    // Glide decodes the image off the main thread and center-crops it to the
                    // target's size. The result is handed to LayoutBackgroundCallback, which is
                    // given the layout and the value 2, so the background changes later, not on
                    // this line.
                    RequestBuilder request = Glide.with(this)
                            .load(wallpaperUri)
                            .centerCrop();

                    // Load the image into the layout using Glide
                    request.into(new LayoutBackgroundCallback(layout, 2));
                } else if (wallpaperType > 0) {
                    // Apply the resource wallpaper if the type is a valid resource ID
                    layout.setBackgroundResource(wallpaperType);
                } else {
                    // Clear the background if no valid wallpaper is set
                    layout.setBackground(null);
                }
            } else {
                // This logs under a different tag from the Log.d calls above. Filtering logcat by
                // "SettingsActivity" will not show this error.
                Log.e("WallpaperThemes", "Layout not found.");
            }
        }

        // Let's handle clicks

        langSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 0));
        themeSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 1));
        modeSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 2));
        onlineMoviesSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 3));
        aboutSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 4));
        rateUsSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 5));
        faqSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 6));
        shareAppSettingsLayout.setOnClickListener(new SettingsClickListener(SettingsActivity.this, 7));

        // Colors according to theme


        if (selectedTheme == 0) {
            langImg.setColorFilter(getColor(R.color.colorPrimary));
            themeImg.setColorFilter(getColor(R.color.colorPrimary));
            aboutImg.setColorFilter(getColor(R.color.colorPrimary));
            rateImg.setColorFilter(getColor(R.color.colorPrimary));
            shareImg.setColorFilter(getColor(R.color.colorPrimary));
            faqImg.setColorFilter(getColor(R.color.colorPrimary));
            modeImg.setColorFilter(getColor(R.color.colorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.colorPrimary));

        }
        if (selectedTheme == 1) {
            langImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme1ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme1ColorPrimary));

        }
        if (selectedTheme == 2) {
            langImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme2ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme2ColorPrimary));

        }
        if (selectedTheme == 3) {
            langImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme3ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme3ColorPrimary));

        }
        if (selectedTheme == 4) {
            langImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme4ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme4ColorPrimary));

        }
        if (selectedTheme == 5) {
            langImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            themeImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            aboutImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            rateImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            shareImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            faqImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            modeImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            onlineMoviesImg.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));

        }
        if (selectedTheme == 6) {
            langImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme5ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme5ColorPrimary));


        }
        if (selectedTheme == 7) {
            langImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme6ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme6ColorPrimary));


        }
        if (selectedTheme == 8) {
            langImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme7ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme7ColorPrimary));

        }
        if (selectedTheme == 9) {
            langImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme8ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme8ColorPrimary));

        }
        if (selectedTheme == 10) {
            langImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme9ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme9ColorPrimary));

        }
        if (selectedTheme == 11) {
            langImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme10ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme10ColorPrimary));

        }
        // Index 12 applies DynamicTheme11 above but tints the icons darkGrey, so changing that
        // style's primary color will not change these icons.
        if (selectedTheme == 12) {
            langImg.setColorFilter(getColor(R.color.darkGrey));
            themeImg.setColorFilter(getColor(R.color.darkGrey));
            aboutImg.setColorFilter(getColor(R.color.darkGrey));
            rateImg.setColorFilter(getColor(R.color.darkGrey));
            shareImg.setColorFilter(getColor(R.color.darkGrey));
            faqImg.setColorFilter(getColor(R.color.darkGrey));
            modeImg.setColorFilter(getColor(R.color.darkGrey));
            onlineMoviesImg.setColorFilter(getColor(R.color.darkGrey));

        }
        if (selectedTheme == 13) {
            langImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme12ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme12ColorPrimary));

        }

        // Index 14 is the last one handled. Adding a theme needs a new case in the setTheme switch
        // and a new tint block here.
        if (selectedTheme == 14) {
            langImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            themeImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            aboutImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            rateImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            shareImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            faqImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            modeImg.setColorFilter(getColor(R.color.theme13ColorPrimary));
            onlineMoviesImg.setColorFilter(getColor(R.color.theme13ColorPrimary));

        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release MediaPlayer resources
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * This asks the package manager for the intent that launches this app's entry activity.
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of it in the task come to the front and
     * removes the activities above it. The relaunched screens then rerun their onCreate with the
     * current theme, mode and language preferences. This activity itself is not finished here.
     */
    public final void restartApp() {
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * This must run before setContentView, because it changes the configuration the layout is
     * inflated with. Locale.setDefault changes the process-wide default, not just this activity.
     * An empty code (none chosen yet) stands for the device's language.
     * The code is always written back to "Language", so each call rewrites the preference even
     * when it is unchanged.
     */
    public final void applyLanguage(String lang) {
        // With an empty code the current default locale is kept, so setDefault just sets it to
        // itself. With a code such as "es", a language-only Locale is built, with no country.
        Locale locale = lang.isEmpty() ? Locale.getDefault() : new Locale(lang);
        Locale.setDefault(locale);
        // Only the locale field of this new Configuration is set before it is pushed into the base
        // context's resources. Later string and layout lookups through that context then resolve
        // against it.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        // That is why onCreate can read the value back immediately after this call.
        editor.putString("Language", lang);
        editor.apply();
    }
}
