package com.norletro.uvxplayerpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import unnamed.About;
import unnamed.AppCompatBaseActivity;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;
import unnamed.Element;
import unnamed.ContextHost;
import androidx.preference.PreferenceManager;

public class AboutUsActivity extends AppCompatBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored index picks the theme; 0 or any value outside 1–14 falls to the default, so a
        // stored 5 gives WhiteTheme and a stored 15 gives Theme_UVXPlayerPro. This must run before
        // setContentView, or the views would inflate with the old theme.
        switch (sharedPreferences.getInt("selectedTheme", 0)) {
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
            default:
                setTheme(R.style.Theme_UVXPlayerPro);
                break;
        }
        String lang = getSharedPreferences("Settings", MODE_PRIVATE).getString("Language", "");
        // An empty stored language keeps the device default; otherwise a code such as "fr" builds
        // a locale with no country.
        Locale locale = lang.isEmpty() ? Locale.getDefault() : new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // A fresh Configuration carries only the chosen locale into the base context's resources,
        // so the getString calls below resolve in that language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        // Writes back exactly the string that was read, so an empty value stays empty.
        editor.putString("Language", lang);
        editor.apply();
        setContentView(com.norletro.uvxplayerpro.R.layout.activity_about_us);
        getSupportActionBar().setTitle(R.string.about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        int aboutStyle = R.style.about_About;
        // If the theme lacks the aboutStyle attribute, the NotFoundException is swallowed and the
        // built-in about style is kept.
        try {
            TypedValue attr = AppUtils.resolveThemeAttr(this, R.attr.aboutStyle);
            aboutStyle = attr.resourceId;
        } catch (Resources.NotFoundException ignored) {
        }
        About about = new About();
        about.imageRes = 0;
        // Inflation, strings, dimensions and the package checks below all go through this themed
        // context, so they see the about style rather than the plain activity theme.
        ContextHost themedContext = new ContextHost(this, aboutStyle);
        about.context = themedContext;
        LayoutInflater inflater = LayoutInflater.from(themedContext);
        about.layoutInflater = inflater;
        // A null parent means the root's layout params from XML are not applied here.
        about.view = inflater.inflate(R.layout.about_page, null);
        View aboutView = about.view;
        about.description = getString(R.string.about_description);
        Element versionItem = new Element();
        versionItem.title = "Version " + BuildConfig.VERSION_NAME;
        about.addItem(versionItem);
        about.addLink("https://player-site.example/uvx-player-pro", "Official UVX Player Pro Website");
        about.addLink("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID/edit?usp=sharing&ouid=OWNER_ID&rtpof=true&sd=true", "Privacy Policy");
        TextView groupTitle = new TextView(themedContext);
        groupTitle.setText("CONNECT WITH US!");
        int groupTextAppearance = R.style.about_groupTextAppearance;
        try {
            // Same fallback pattern as the about style: a missing attribute leaves the default
            // text appearance in place.
            groupTextAppearance = AppUtils.resolveThemeAttr(themedContext, R.attr.aboutGroupTextAppearance).resourceId;
        } catch (Resources.NotFoundException ignored) {
        }
        groupTitle.setTextAppearance(groupTextAppearance);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int groupTextPadding = themedContext.getResources().getDimensionPixelSize(R.dimen.about_group_text_padding);
        // One dimension value pads all four sides equally.
        groupTitle.setPadding(groupTextPadding, groupTextPadding, groupTextPadding, groupTextPadding);
        groupTitle.setGravity(8388627);
        lParams.gravity = 8388627;
        groupTitle.setLayoutParams(lParams);
        LinearLayout layout = aboutView.findViewById(R.id.about_providers);
        // The group heading is placed straight into the about_providers container inside the
        // inflated page.
        layout.addView(groupTitle);
        String title = themedContext.getString(R.string.about_contact_us);
        Element item = new Element();
        item.title = title;
        item.iconRes = R.drawable.about_icon_email;
        // SENDTO with a bare mailto: URI limits the choice to apps that handle mail, with the
        // recipient supplied through the EMAIL extra array.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
        item.intent = intent;
        about.addItem(item);
        title = themedContext.getString(R.string.about_play_store);
        item = new Element();
        item.title = title;
        item.iconRes = R.drawable.about_icon_google_play;
        item.colorRes = R.color.about_play_store_color;
        Uri playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.player");
        item.intent = new Intent("android.intent.action.VIEW", playStoreUri);
        about.addItem(item);
        title = themedContext.getString(R.string.about_instagram);
        item = new Element();
        item.title = title;
        item.iconRes = R.drawable.about_icon_instagram;
        item.colorRes = R.color.about_instagram_color;
        Intent instagramIntent = new Intent();
        instagramIntent.setAction("android.intent.action.VIEW");
        instagramIntent.setData(Uri.parse("http://instagram.com/_u/exampleplayer"));
        // Pinning the package only when it is installed; otherwise the intent is left open to any
        // handler of the http URI, such as a browser.
        if (AppUtils.isPackageInstalled(themedContext, "com.instagram.android")) {
            instagramIntent.setPackage("com.instagram.android");
        }
        item.intent = instagramIntent;
        about.addItem(item);
        // Facebook
        title = themedContext.getString(R.string.about_facebook);
        item = new Element();
        item.title = title;
        item.iconRes = R.drawable.about_icon_facebook;
        item.colorRes = R.color.about_facebook_color;
        Intent facebookIntent = new Intent();
        facebookIntent.setAction("android.intent.action.VIEW");
        // BROWSABLE lets a browser take the intent when no package is pinned.
        facebookIntent.addCategory("android.intent.category.BROWSABLE");
        boolean installed = AppUtils.isPackageInstalled(themedContext, "com.facebook.katana");
        if (installed) {
            facebookIntent.setPackage("com.facebook.katana");
            int versionCode = 0;
            try {
                // If lookup fails, versionCode stays 0 and the older URI form below is chosen.
                versionCode = themedContext.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // With a version code of 3002850 or more the facewebmodal URI is used; 3002849, or 0
            // from a failed lookup, gives the page URI instead.
            if (versionCode >= 3002850) {
                facebookIntent.setData(Uri.parse("fb://facewebmodal/f?href=http://m.facebook.com/exampleplayer"));
            } else {
                facebookIntent.setData(Uri.parse("fb://page/exampleplayer"));
            }
        } else {
            // Without the app installed, the plain mobile web URL goes to whatever handles it.
            facebookIntent.setData(Uri.parse("http://m.facebook.com/exampleplayer"));
        }
        item.intent = facebookIntent;
        about.addItem(item);
        item = new Element();
        // The year comes from the current calendar when the screen is built, and %d is formatted
        // in the default locale set above, so its digits follow the chosen language.
        String cc = String.format("Copyright %d by Example Studio", Calendar.getInstance().get(Calendar.YEAR));
        item.title = cc;
        item.gravity = Gravity.CENTER;
        ClickDispatcher onClick = new ClickDispatcher(1, this, cc);
        item.onClick = onClick;
        about.addItem(item);
        // Set only after the items are added; imageRes was 0 until now, so the check below is what
        // decides whether the image view is changed.
        about.imageRes = R.drawable.uvxpronewlogoabout;
        TextView descriptionView = aboutView.findViewById(R.id.description);
        ImageView imageView = aboutView.findViewById(R.id.image);
        int imageRes = about.imageRes;
        if (imageRes > 0) {
            imageView.setImageResource(imageRes);
        }
        // An empty or null description leaves the layout's own text untouched.
        if (!TextUtils.isEmpty(about.description)) {
            descriptionView.setText(about.description);
        }
        // Lets the view take padding for the system bars before it replaces the current content.
        aboutView.setFitsSystemWindows(true);
        setContentView(aboutView);
    }
}
