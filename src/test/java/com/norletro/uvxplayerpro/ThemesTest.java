/*
 * Covers the Theme section reached from Settings: picking a colour, a built-in or gallery
 * wallpaper and a folder style, and toggling the dim switch. Each test starts from the
 * ThemeActivity that the Settings row really starts. card taps one of its cards and follows the
 * started Intent with SettingsTest.next. Every pick is checked in three ways: the preference it
 * writes, the picking screen finishing, and how a newly built home or other screen draws it. The
 * preference files asserted here (WallpaperPrefs, WallpaperPreferences, Dim_WallpaperPrefs,
 * FolderThemePrefs and the default file) are the state the screens read when they are created.
 */
package com.norletro.uvxplayerpro;

import static com.norletro.uvxplayerpro.SettingsTest.next;
import static com.norletro.uvxplayerpro.SettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Settings > Theme: the colour, wallpaper and folder-style screens, and the dim switch. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private Application app;
    private ThemeActivity theme;

    @Before
    public void openTheme() throws Exception {
        // Kept for reading preferences and colours.
        app = Host.start();
        SettingsActivity settings = open(SettingsActivity.class, null);
        settings.findViewById(R.id.themeSettings).performClick();
        // The cast fails if the Settings row started some other screen.
        theme = (ThemeActivity) next(settings);
    }

    /**
     * Taps the card with this id on the theme screen and returns the screen it starts, already set
     * up.
     */
    private Activity card(int id) {
        theme.findViewById(id).performClick();
        return next(theme);
    }

    @Test
    public void colourPickIsSavedAndHomeRestartsInItsColour() {
        ColorThemes colours = (ColorThemes) card(R.id.colorThemeCard);
        // With no colour stored yet, the default theme button starts checked.
        assertTrue(((CompoundButton) colours.findViewById(R.id.defaultThemeButton)).isChecked());
        colours.findViewById(R.id.btnTheme3).performClick();
        // Theme 3 is stored as the number 3 under selectedTheme in the default preferences.
        assertEquals(3, androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getInt("selectedTheme", 0));
        assertTrue(colours.isFinishing());
        MainActivity home = (MainActivity) next(colours);
        assertEquals(app.getColor(R.color.theme3ColorPrimary), home.getWindow().getStatusBarColor());
        // Idled once more so the folder list has bound its rows before the first one is read.
        ShadowLooper.idleMainLooper();
        // The row is the parent of the first folder's name view, and its background is a plain
        // colour fill.
        View row = (View) Host.all(home.foldersRecyclerView, R.id.folder_name).get(0).getParent();
        assertEquals(app.getColor(R.color.theme3ColorPrimary), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void wallpaperPickIsSavedAndShownBehindHome() {
        WallpaperThemes wallpapers = (WallpaperThemes) card(R.id.wallpaperThemeCard);
        // Opening the grid asks for nothing: no permission prompt, no picker.
        assertNull(shadowOf(wallpapers).getLastRequestedPermission());
        assertNull(shadowOf(wallpapers).getNextStartedActivity());
        assertEquals(26, wallpapers.wallpaperRecycler.getAdapter().getItemCount());

        Host.tap(wallpapers.wallpaperRecycler, "Purple Galaxy");
        // The pick is stored as the drawable's resource id. A default of -1 in the read makes a
        // missing value fail.
        assertEquals(R.drawable.wallpaper3_dark, app.getSharedPreferences("WallpaperPrefs", 0).getInt("selected_wallpaper_res_id", -1));
        assertTrue(wallpapers.isFinishing());
        MainActivity home = (MainActivity) next(wallpapers);
        Drawable shown = home.contentFrame.getBackground();
        assertNotNull(shown);
        // getCreatedFromResId shows that the background was loaded from that exact drawable, not
        // just from any image.
        assertEquals(R.drawable.wallpaper3_dark, shadowOf(shown).getCreatedFromResId());
    }

    @Test
    public void galleryWallpaperAsksForImagesThenPicksSavesAndShowsTheImage() throws Exception {
        WallpaperThemes wallpapers = (WallpaperThemes) card(R.id.wallpaperThemeCard);
        Host.tap(wallpapers.wallpaperRecycler, "Choose from Gallery");
        String[] asked = shadowOf(wallpapers).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);
        // The denial is delivered straight to the callback, and the only visible effect checked is
        // the toast.
        wallpapers.onRequestPermissionsResult(5678, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read external storage", ShadowToast.getTextOfLatestToast());
        shadowOf(wallpapers).getNextStartedActivity(); // the permission prompt itself
        // After the prompt has been popped, nothing else was started, so no picker opened while
        // permission was denied.
        assertNull(shadowOf(wallpapers).getNextStartedActivity());

        // With the permission granted, the same tap opens the image picker for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Host.tap(wallpapers.wallpaperRecycler, "Choose from Gallery");
        ShadowActivity.IntentForResult picker = shadowOf(wallpapers).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());

        // A real 8x8 PNG is written so that the picked URI points at an image that can be decoded.
        File image = new File(app.getFilesDir(), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.fromFile(image);
        // receiveResult delivers the result to the screen's onActivityResult as the answer to that
        // picker Intent.
        shadowOf(wallpapers).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), app.getSharedPreferences("WallpaperPreferences", 0).getString("user_wallpaper_uri", null));
        // The gallery URI is kept in WallpaperPreferences, and the built-in choice in
        // WallpaperPrefs is reset to 0.
        assertEquals(0, app.getSharedPreferences("WallpaperPrefs", 0).getInt("selected_wallpaper_res_id", -1));
        // Home draws the picked image behind its folders once it is loaded, dimmed while asked.
        app.getSharedPreferences("Dim_WallpaperPrefs", 0).edit().putBoolean("dim_wallpaper", true).apply();
        MainActivity home = (MainActivity) next(wallpapers);
        // The image loads off the main thread, so this polls up to 100 times at 20 ms each, about
        // 2 s, idling the looper each time until a bitmap becomes the background.
        for (int i = 0; i < 100 && !(home.contentFrame.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(home.contentFrame.getBackground() instanceof BitmapDrawable);
        // A colour filter on the bitmap is how the dimming shows.
        assertNotNull(home.contentFrame.getBackground().getColorFilter());

        // The theme screen draws the picked image; the wallpaper applier posted after it leaves it.
        Drawable shown = open(ThemeActivity.class, null).settingsLayout.getBackground();
        assertTrue(shown instanceof BitmapDrawable);
        assertNotNull(shown.getColorFilter());
    }

    @Test
    public void folderStyleApplyRestylesTheHomeRows() {
        FolderThemes folders = (FolderThemes) card(R.id.folderThemeCard);
        assertTrue(folders.colorRadio.isChecked());
        folders.transInfoImage.performClick();
        // The info dialog is dismissed so that later reads of the latest dialog do not find it.
        assertTrue(SettingsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "wallpaper shows through"));
        ShadowDialog.getLatestDialog().dismiss();

        folders.transparentRadio.performClick();
        // The two style radios exclude each other.
        assertFalse(folders.colorRadio.isChecked());
        folders.applyButton.performClick();
        assertEquals("transparent", app.getSharedPreferences("FolderThemePrefs", 0).getString("folderTheme", null));
        assertTrue(folders.isFinishing());
        MainActivity home = (MainActivity) next(folders);
        View row = (View) Host.all(home.foldersRecyclerView, R.id.folder_name).get(0).getParent();
        // The transparent style draws rows with colour 0, which is fully transparent.
        assertEquals(0, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void dimSwitchDarkensTheWallpaperAndBrightensItAgain() {
        // Stored before the screen is built, so the screen shows a wallpaper, and with dim off its
        // background has no colour filter.
        app.getSharedPreferences("WallpaperPrefs", 0).edit().putInt("selected_wallpaper_res_id", R.drawable.wallpaper1_dark).apply();
        ThemeActivity theme = open(ThemeActivity.class, null);
        assertFalse(theme.dimWallpaperSwitch.isChecked());
        assertNull(theme.contentFrame.getBackground().getColorFilter());

        theme.dimWallpaperSwitch.performClick();
        // Idled so the work the switch posted runs before its effects are read.
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("Dim_WallpaperPrefs", 0).getBoolean("dim_wallpaper", false));
        assertNotNull(theme.settingsLayout.getBackground().getColorFilter());
        // The screens opened next show the wallpaper dimmed too.
        assertNotNull(open(SettingsActivity.class, null).wallpaperLayout.getBackground().getColorFilter());
        assertNotNull(open(FavoritesActivity.class, null).favoritesLayout.getBackground().getColorFilter());
        assertNotNull(open(ThemeActivity.class, null).settingsLayout.getBackground().getColorFilter());

        theme.dimWallpaperSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // The default of true in this read makes the assertion fail unless false was written.
        assertFalse(app.getSharedPreferences("Dim_WallpaperPrefs", 0).getBoolean("dim_wallpaper", true));
        assertNull(theme.settingsLayout.getBackground().getColorFilter());
        assertNull(open(SettingsActivity.class, null).wallpaperLayout.getBackground().getColorFilter());
    }

    @Test
    public void theSavedWallpaperIsDrawnBehindEveryScreenThatShowsOne() {
        app.getSharedPreferences("WallpaperPrefs", 0).edit().putInt("selected_wallpaper_res_id", R.drawable.wallpaper5_dark).apply();
        // A LinkedHashMap keeps the screens in a fixed order, so a failure names the first screen
        // that lacks the wallpaper. Each entry maps a screen to the view that holds its
        // background.
        Map<Class<? extends Activity>, Function<Activity, View>> screens = new LinkedHashMap<>();
        screens.put(SettingsActivity.class, a -> ((SettingsActivity) a).wallpaperLayout);
        screens.put(ThemeActivity.class, a -> ((ThemeActivity) a).settingsLayout);
        screens.put(ColorThemes.class, a -> ((ColorThemes) a).themeLayout);
        screens.put(FolderThemes.class, a -> ((FolderThemes) a).folderLayout);
        screens.put(WallpaperThemes.class, a -> ((WallpaperThemes) a).wallpaperLayout);
        screens.put(StreamActivity.class, a -> ((StreamActivity) a).streamLayout);
        screens.put(FavoritesActivity.class, a -> ((FavoritesActivity) a).favoritesLayout);
        screens.put(VideosActivity.class, a -> ((VideosActivity) a).videoLayout);
        screens.put(VideoFilesActivity.class, a -> ((VideoFilesActivity) a).rootLayout);
        for (Map.Entry<Class<? extends Activity>, Function<Activity, View>> screen : screens.entrySet()) {
            // The folderName extra is added for every screen so that those which read a folder
            // name have one.
            Activity shown = open(screen.getKey(), new Intent(app, screen.getKey()).putExtra("folderName", "Camera"));
            Drawable wallpaper = screen.getValue().apply(shown).getBackground();
            assertNotNull(screen.getKey().getSimpleName(), wallpaper);
            // The assertion message is the screen's name, so a failure points straight at that
            // screen.
            assertEquals(screen.getKey().getSimpleName(), R.drawable.wallpaper5_dark, shadowOf(wallpaper).getCreatedFromResId());
        }
    }
}
