/*
 * Each test builds the real activities on Robolectric after Host.start. It then checks what is
 * shown and which intent each screen starts, since activities are not launched by themselves.
 * Preferences written before an activity is built are what that activity reads on start.
 */
package com.norletro.uvxplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import unnamed.ThemeModeHelper;

/** The start, the home screen and the access gate in front of it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startListsTheSampleFoldersAndAFolderOpensItsVideos() throws Exception {
        Application app = Host.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof UVXApplication);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView folders = home.findViewById(R.id.folders_rv);
        ShadowLooper.idleMainLooper();
        // These are the three sample folders with their counts; a single video reads "1 Video".
        assertEquals(Arrays.asList("Camera", "Downloads", "Movies"), Host.texts(folders, R.id.folder_name));
        assertEquals(Arrays.asList("2 Videos", "1 Video", "3 Videos"), Host.texts(folders, R.id.folder_count));

        ((View) Host.all(folders, R.id.folder_name).get(2).getParent()).performClick();
        // The tap went to the name's parent row, and that row's click started this intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoFilesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Movies", opened.getStringExtra("folderName"));
    }

    @Test
    public void withoutReadAccessTheAllowScreenComesFirstAndGivesWayOnceGranted() throws Exception {
        Application app = Host.start();
        // Host.start granted this permission; denying it again makes the gate appear.
        shadowOf(app).denyPermissions(AllowAccessActivity.readPermission());
        // Only create runs: home finishes itself there and starts the allow screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AllowAccessActivity.class.getName(), next.getComponent().getClassName());

        AllowAccessActivity allow = Robolectric.buildActivity(AllowAccessActivity.class, next).setup().get();
        allow.findViewById(R.id.allow_access).performClick();
        assertEquals(AllowAccessActivity.readPermission(), shadowOf(allow).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(AllowAccessActivity.readPermission());
        // Called directly to stand for returning from the permission prompt, where the screen
        // checks access again.
        allow.onResume();
        assertEquals(MainActivity.class.getName(), shadowOf(allow).getNextStartedActivity().getComponent().getClassName());
        assertTrue(allow.isFinishing());
    }

    @Test
    public void aStoredDarkModeShowsHomeDarkFromTheStart() throws Exception {
        Application app = Host.start();
        // Mode 2 is stored as dark, and the activity must apply it before its first frame.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("selectMode", 2).apply();
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(Configuration.UI_MODE_NIGHT_YES, home.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            TypedValue background = new TypedValue();
            home.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            // The resolved background colour is dark: its luminance is below 0.2 of 1.
            assertTrue(Color.luminance(background.data) < 0.2f);
        } finally {
            ThemeModeHelper.setDefaultNightMode(-1); // process-wide: as the next test expects
        }
    }

    @Test
    public void theSavedWallpaperShowsBehindHomeAndDimsWhenAsked() throws Exception {
        Application app = Host.start();
        // The wallpaper id and the dim switch are both kept in Dim_WallpaperPrefs.
        app.getSharedPreferences("Dim_WallpaperPrefs", 0).edit()
                .putInt("current_wallpaper", R.drawable.wallpaper3_dark).putBoolean("dim_wallpaper", true).apply();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Drawable wallpaper = home.contentFrame.getBackground();
        assertNotNull(wallpaper);
        assertNotNull(wallpaper.getColorFilter());

        app.getSharedPreferences("Dim_WallpaperPrefs", 0).edit().putBoolean("dim_wallpaper", false).apply();
        // Resuming posts the wallpaper task again, which now clears the filter on the same
        // drawable.
        home.onResume();
        ShadowLooper.idleMainLooper();
        assertNull(home.contentFrame.getBackground().getColorFilter());
    }
}
