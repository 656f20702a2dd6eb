/*
 * Requires read access to the device's videos before Home can be used. canRead is the single test,
 * used here and by MainActivity before it builds its screen. The Allow button raises the system
 * prompt under REQUEST_READ, and onRequestPermissionsResult handles only the refused case. Every
 * resume checks again, including the one after the prompt and the one after the settings screen;
 * when access is granted, it opens MainActivity and finishes this screen.
 */
package com.norletro.uvxplayerpro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import unnamed.VideoActionListener;

/**
 * Shown instead of Home while the app may not read the device's videos. Allow asks for access;
 * when it was refused for good, a dialog offers the app's system settings. Home opens as soon as
 * access is granted.
 */
public class AllowAccessActivity extends BaseActivity {
    /**
     * Matched in onRequestPermissionsResult; results that arrive under any other code are ignored
     * there.
     */
    public static final int REQUEST_READ = 11;

    /** The permission that lets the app read videos on this Android version. */
    public static String readPermission() {
        // From API 33 on, video access is its own media permission; older versions need the broad
        // storage read permission instead.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean canRead(Context context) {
        return context.checkSelfPermission(readPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_access);
        // Only one permission is asked for, so the result arrays hold at most one entry.
        findViewById(R.id.allow_access).setOnClickListener(v -> requestPermissions(new String[]{readPermission()}, REQUEST_READ));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Back from the system settings (request 12) or from the permission prompt.
        if (canRead(this)) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing leaves Home on top, so Back from Home never returns to this screen.
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant is taken up by onResume, which follows the prompt.
        if (requestCode == REQUEST_READ && !canRead(this) && !shouldShowRequestPermissionRationale(readPermission())) {
            // Refused for good: only the app's system settings can grant it now.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.allow_access_settings))
                    .setPositiveButton("Settings", new VideoActionListener(0, this))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }
}
