/*
 * Runs as a JUnit test only to reuse Robolectric's runner. Host prepares the simulated device, and
 * the package manager's launch intent names the activity to build. The built screen is then drawn
 * to a file whose path is printed.
 */
package com.norletro.uvxplayerpro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (`./run`): Android here is Robolectric. It creates the Application named in the
 * manifest, then the manifest's MAIN/LAUNCHER activity, and saves its screen as
 * target/screens/<Activity>.png. Not run by a plain `mvn test` (the name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    /**
     * With the class's qualifiers, 411 by 891 dp at xxhdpi (factor 3) gives a 1233 by 2673 px
     * window, which is also the size of the saved picture.
     */
    @Test
    public void start() throws Exception {
        // Must come first, because it installs the media store, grants access and registers the
        // decoders before any screen reads them.
        Application app = Host.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the window visible, so the decor view
        // has a size to draw.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work the activity posted, such as the wallpaper task and list loads, before the
        // screen is drawn.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + app.getClass().getName() + ", screen: "
                + Host.screen(activity, launcher.getSimpleName()).getAbsolutePath());
    }
}
