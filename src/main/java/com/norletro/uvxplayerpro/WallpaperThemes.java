/*
 * Lets the user pick a background for this screen from a two-column grid of drawable choices, plus
 * a "No Wallpaper" entry and a "Choose from Gallery" entry. onCreate fills themeList, hands it to
 * WallpaperAdapter, and restores the saved choice from "WallpaperPrefs", "WallpaperPreferences"
 * and "user_wallpaper_prefs". A selection arrives in onWallpaperClick. Id 0 goes through
 * requestStoragePermission, onRequestPermissionsResult when a request is needed, then
 * openGalleryPicker and onActivityResult. onActivityResult stores the picked image's URI and opens
 * MainActivity. Every other id goes straight to applyTheme. The steps share state only through
 * SharedPreferences and the two request codes.
 */
package com.norletro.uvxplayerpro;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.DispatchRunnable;
import unnamed.LayoutBackgroundCallback;
import unnamed.PermissionHelper;
import unnamed.WallpaperApplier;
import unnamed.WallpaperItem;

public class WallpaperThemes extends BaseActivity implements WallpaperAdapter.OnWallpaperClickListener {

    public RecyclerView wallpaperRecycler;
    public RelativeLayout wallpaperLayout;
    /**
     * Item ID convention: -1 is no wallpaper, 0 is choose from gallery, and any other value is a
     * drawable resource ID. onWallpaperClick and applyTheme branch on these values.
     */
    public ArrayList themeList = new ArrayList<WallpaperItem>();

    /**
     * onActivityResult acts only on results that carry this code.
     */
    private static final int OPEN_GALLERY_REQUEST_CODE = 1234;
    /**
     * onRequestPermissionsResult acts only on results that carry this code; both
     * requestStoragePermission branches send it.
     */
    private static final int STORAGE_REQUEST_CODE = 5678;
    public static final int defaultWallpaperId = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_themes);
        getSupportActionBar().setTitle("Wallpaper Themes");

        // Find and set up the layout
        wallpaperLayout = findViewById(R.id.wallpaperThemesLayout);
        wallpaperRecycler = findViewById(R.id.wallpaperRecyclerView);

        // Define columns in GridLayout
        int columnCount = 2; // Displaying two columns
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        // With two columns, the 26 entries fill 13 rows.
        wallpaperRecycler.setLayoutManager(layoutManager);

        // Populate the themeList
        themeList.add(new WallpaperItem(-1, "No Wallpaper")); // No Wallpaper
        themeList.add(new WallpaperItem(0, "Choose from Gallery")); // Choose from Gallery

        themeList.add(new WallpaperItem(R.drawable.wallpaper1_dark, "Abstract Dark"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper2_dark, "Sun Set"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper3_dark, "Purple Galaxy"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper4_dark, "Midnight Sky"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper5_dark, "Rain"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper6_dark, "Astronaut"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper7_dark, "Night Sky"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper8_dark, "City Lights"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper9_dark, "Abstract"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper10_dark, "City"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper11_dark, "Sunset Beach"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper12_dark, "Galaxy"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper13_dark, "Planets"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper14_dark, "Bridge"));

        themeList.add(new WallpaperItem(R.drawable.wallpaper1_light, "Old City"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper2_light, "Mountain Vally "));
        themeList.add(new WallpaperItem(R.drawable.wallpaper3_light, "Dead Tree"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper4_light, "Palm Trees"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper5_light, "Eiffel Tower"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper6_light, "Boat"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper7_light, "Flowers"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper8_light, "Hillside"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper9_light, "River"));
        themeList.add(new WallpaperItem(R.drawable.wallpaper10_light, "Cold Water"));


        // This activity implements WallpaperAdapter.OnWallpaperClickListener, and onWallpaperClick
        // below handles each selection.
        WallpaperAdapter wallpaperAdapter  = new WallpaperAdapter(themeList, this, this);

        wallpaperRecycler.setAdapter(wallpaperAdapter);

        SharedPreferences preferences = getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);
        // A missing key gives -1, so "nothing saved" is handled the same way as a saved "No
        // Wallpaper".
        int savedWallpaperResId = preferences.getInt("selected_wallpaper_res_id", -1);

        if (savedWallpaperResId != -1) {
            Log.d(TAG, "Applying saved wallpaper resource ID: " + savedWallpaperResId);
            // Posted runnables run only after onCreate returns. That puts them after the
            // synchronous background changes below, including the applyTheme call at the end of
            // this method.
            wallpaperLayout.post(new WallpaperApplier(savedWallpaperResId, 14, this));
        } else {
            Log.d(TAG, "No saved wallpaper found, clearing background");
            wallpaperLayout.post(new DispatchRunnable(23, this));

        }
        // This branch reads the pair that onActivityResult writes. Type 0 with a URI loads the
        // image centre-cropped. A positive type is used as a drawable resource ID. Anything else,
        // for example type -1 or type 0 with no URI, clears the background.
        if (savedWallpaperResId == 0) {             // 0 Value means choosen from galery
            // Retrieve user wallpaper preferences
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", Context.MODE_PRIVATE);
            int userWallpaperType = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            String userWallpaperUri = wallpaperPrefs.getString("user_wallpaper_uri", null);

            // Find the layout containing your RecyclerView and set the wallpaper background
            RelativeLayout layoutVideos = findViewById(R.id.wallpaperThemesLayout);
            if (layoutVideos != null) {
                if (userWallpaperType == 0 && userWallpaperUri != null) {
                    // Load user-selected wallpaper from Uri
                    Uri imageUri = Uri.parse(userWallpaperUri);
                    RequestBuilder request = Glide.with(this)
                            .load(imageUri)
                            .centerCrop();
                    request.into(new LayoutBackgroundCallback(layoutVideos, 5));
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

        // This is a separate preferences file from "WallpaperPreferences", and onWallpaperClick
        // never removes its URI. The check below is what keeps the URI from being loaded after a
        // non-gallery choice is saved.
        SharedPreferences prefs = getSharedPreferences("user_wallpaper_prefs", MODE_PRIVATE);
        String savedUri = prefs.getString("user_wallpaper_uri", null);

        Uri wallpaperUri = null;
        if (savedUri != null) {
            wallpaperUri = Uri.parse(savedUri);
        }

        // Only a URI saved in "user_wallpaper_prefs" is loaded here, and only while the gallery
        // wallpaper (id 0) is the chosen one. onActivityResult writes it together with the
        // "WallpaperPreferences" entries.
        if (wallpaperUri != null && savedWallpaperResId == 0) {
            if (wallpaperLayout != null) {
                RequestBuilder request = Glide.with(this)
                        .load(wallpaperUri);
                request.into(new LayoutBackgroundCallback(this, 1));
            }
        } else { applyTheme((WallpaperItem) themeList.get(0)); }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored. An empty grantResults, for example when the
        // request is cancelled, is treated as a denial and shows the toast.
        if (requestCode == STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGalleryPicker();
            } else {
                Toast.makeText(this, "Permission denied to read external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void requestStoragePermission() {
        // From API 33 (TIRAMISU), image reads are covered by READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE. In both branches the picker opens at once if the permission is
        // already granted; otherwise it waits for onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ permission check
            if (PermissionHelper.check(this, Manifest.permission.READ_MEDIA_IMAGES) !=
                    PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.request(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        STORAGE_REQUEST_CODE);
            } else {
                // Permission already granted
                openGalleryPicker();
            }
        } else {
            // Legacy permission check
            if (PermissionHelper.check(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.request(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        STORAGE_REQUEST_CODE);
            } else {
                // Permission already granted
                openGalleryPicker();
            }
        }
    }

    public void openGalleryPicker() {
        Toast.makeText(this, "Please select Image from Gallery (Image size should be less than 8MB)", Toast.LENGTH_LONG).show();
        // ACTION_PICK on the external image collection returns the chosen item's content URI in
        // the result Intent's data. That result comes back to onActivityResult under
        // OPEN_GALLERY_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request returns here before any preference is written, so
        // the previous choice stays in effect.
        if (requestCode != OPEN_GALLERY_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;  // Avoid deeper nesting by returning early if conditions aren't met
        }

        Uri imageUri = data.getData();
        if (imageUri == null) {
            return;  // Ensure imageUri is not null before proceeding
        }

        RelativeLayout layoutVideos = findViewById(R.id.wallpaperThemesLayout);
        if (layoutVideos != null) {
            Resources resources = getResources();
            Bitmap bitmap = null;
            try {
                // If decoding throws IOException, the error is logged and bitmap stays null. The
                // code still goes on to set the background and save the URI.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            } catch (IOException e) {
                Log.e("WallpaperThemes", "Failed to load image from gallery", e);
            }
            layoutVideos.setBackground(new BitmapDrawable(resources, bitmap));
        }

        // Save the selected wallpaper URI in SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("WallpaperPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing type 0 together with the URI is what makes onCreate's branch for saved id 0 load
        // this image on a later visit.
        editor.putString("user_wallpaper_uri", imageUri.toString());  // Save user-selected wallpaper URI
        editor.putInt("user_wallpaper_type", 0);  // 0 indicates user-selected wallpaper
        editor.apply();


        // onCreate loads the URI from this second copy only while the saved id is 0.
        SharedPreferences.Editor uriEditor = getSharedPreferences("user_wallpaper_prefs", Context.MODE_PRIVATE).edit();
        uriEditor.putString("user_wallpaper_uri", imageUri.toString()); // Store as string
        uriEditor.apply();




        // MainActivity is opened and the screens below it are closed, as after the other choices.
        Intent intent = new Intent(WallpaperThemes.this, MainActivity.class);
        startActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so MainActivity is left on top.
        finishAffinity();

    }



    // Handle a wallpaper selection
    public void onWallpaperClick(WallpaperItem theme) {
        // Nothing is stored at this point. The gallery choice is saved only once onActivityResult
        // receives an image.
        if (theme.id == 0) {  // "Choose from Gallery" option
            requestStoragePermission();
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("WallpaperPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only the URI is removed. "user_wallpaper_type" stays in "WallpaperPreferences", and
            // the copy in "user_wallpaper_prefs" is left in place.
            editor.remove("user_wallpaper_uri");  // Clear saved URI
            editor.apply();

            applyTheme(theme);
        }
    }

    /**
     * Changes only this screen's layout and writes no preferences. Id -1 clears the background,
     * and any other non-zero id is set as a drawable resource. If that resource is missing, the
     * NotFoundException is logged and the background is cleared instead of crashing.
     */
    public void applyTheme(WallpaperItem theme) {
        RelativeLayout layoutVideos = findViewById(R.id.wallpaperThemesLayout);
        if (layoutVideos != null) {
            if (theme.id == -1) {
                layoutVideos.setBackground(null);
            } else if (theme.id == 0) {
                requestStoragePermission();
            } else {
                try {
                    layoutVideos.setBackgroundResource(theme.id);
                } catch (Resources.NotFoundException e) {
                    Log.e("WallpaperThemes", "Resource not found: " + theme.id, e);
                    layoutVideos.setBackground(null);
                }
            }
        }
    }



}
