/*
 * Builds the online movie list screen, with all setup done in onCreate. It applies the saved night
 * mode, colour theme and language before inflating the layout, so the views pick up those
 * settings. It then finds the list views, lays the RecyclerView out as a three-column grid,
 * selects the movies tab and adds gold styling for theme 14. Finally it checks the network once:
 * if online it starts DataLoadTask with this activity; if offline it shows the no-internet views
 * and a retry button.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppCompatBaseActivity;
import unnamed.ClickHandler;
import unnamed.DataLoadTask;
import unnamed.NavigationListener;
import androidx.preference.PreferenceManager;
import unnamed.ThemeModeHelper;

public class MovieListActivity extends AppCompatBaseActivity {

    /**
     * Assigned in onCreate from the default shared preferences; holds both the theme index and the
     * night-mode code.
     */
    public SharedPreferences prefs;
    /**
     * Unused constant that reads 0; nothing in this class refers to it.
     */
    public static final int INITIAL_VALUE = 0;


    public RecyclerView movieRecyclerView;
    public RelativeLayout movieLayout;
    public TextView noInternetText;
    public ImageView noInternetImage;
    public Button retryButton;

    /**
     * Adapter for the grid; not assigned in this class, so it is null until other code sets it.
     */
    public MovieListAdapter movieAdapter;
/**
 * Starts empty; nothing in this class adds to it.
 */
private ArrayList<MovieData>moviesList=new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


            prefs = PreferenceManager.getDefaultSharedPreferences(this);
       // Index of the chosen colour theme, default 0; read once here and used again below to
       // decide the gold styling.
       int selectedTheme = prefs.getInt("selectedTheme", 0);
       int selectMode = prefs.getInt("selectMode",0);

       // Night mode codes: 2 is dark, 1 is light, and any other value, including the default 0,
       // follows the system setting.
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


       //theme
        switch (selectedTheme) {
            // setTheme only affects views inflated after it, so this switch must stay before
            // setContentView. Values with no case, such as 16 or -1, fall to default and get the
            // same base theme as 0.
            case 0:
            default:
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

        //language
        SharedPreferences languagePrefs = getSharedPreferences("Settings", MODE_PRIVATE);
        // An empty default means no language was chosen yet.
        String lang = languagePrefs.getString("Language", "");

        // An empty string keeps the device locale; a code such as "fr" builds a language-only
        // Locale("fr").
        Locale locale = lang.isEmpty() ? Locale.getDefault() : new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Changes the base context's resources, so the strings loaded by setContentView below use
        // the chosen language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Writes back the same value it read, so an empty string is stored as empty and the key
        // now exists in the file.
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.apply();


        setContentView(R.layout.activity_movie_list);

        getSupportActionBar().setTitle(R.string.online_movies);






  // Initialize UI components
        movieRecyclerView=findViewById(R.id.movieListRecycleView);
         movieLayout=findViewById(R.id.layoutMovie);
         noInternetImage=findViewById(R.id.no_internet_img);
         noInternetText=findViewById(R.id.no_internet_text);
         retryButton=findViewById(R.id.retryBtn);
        // Three items per row; for example 7 movies fill rows of 3, 3 and 1.
        GridLayoutManager gridManager=new GridLayoutManager(this, 3);
        movieRecyclerView.setLayoutManager(gridManager);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        // Called before the listener is attached below, so marking the movies tab does not go
        // through NavigationListener.
        bottomNav.setSelectedItemId(R.id.movies);

        // Index 14 selects DynamicTheme13 in the switch above; this theme also gets a gold layout
        // background and recoloured navigation items.
        if (selectedTheme == 14) {
            movieLayout.setBackground(getDrawable(R.drawable.goldbgnew));
            bottomNav.setItemBackgroundResource(R.color.theme13ColorPrimary);


            // One ColorStateList serves both text and icons, so selected and unselected items
            // change colour together.
            ColorStateList colorSelector = getResources().getColorStateList(R.color.bottom_nav_text_color);

            bottomNav.setItemTextColor(colorSelector);         // text color
            bottomNav.setItemIconTintList(colorSelector);      // icon color


        }


        // The listener gets the code 17 and this activity.
        bottomNav.setOnItemSelectedListener(new NavigationListener(17,this));





        // Check for network connection
        if (NetworkUtils.isConnectedToNetwork(getApplicationContext())){

            // Load data in background
            new DataLoadTask(this).execute();
        }else{

            Context context=getApplicationContext();
            noInternetText.setVisibility(View.VISIBLE);
            noInternetImage.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);

            //Toast
            Toast.makeText(context,"No internet connection. Please connect to the internet.",Toast.LENGTH_SHORT).show();
            // The retry handler is attached only on the offline path and receives the code 11 and
            // this activity.
            retryButton.setOnClickListener(new ClickHandler(11,this));
        }
    }


}
