/*
 * Sets up what the app expects from a phone, once per test. Robolectric's shadows hold the
 * metadata, frames and tracks described by the sample entries of the media store, and a local HTTP
 * server answers stream links. Static helpers then let tests find views by id or text, tap them
 * and save screenshots. start must run before any screen is built, because the lists read both the
 * provider and the decoders.
 */
package com.norletro.uvxplayerpro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import host.MediaScanner;
import host.MediaStoreProvider;

/**
 * The device around the app, for the start and the tests: media store with the sample videos,
 * what its decoders read from them, granted access, and a local server for the stream links.
 */
final class Host {
    private Host() {
    }

    static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The provider must be registered before MediaScanner.install and decoders, since both use
        // it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO);
        MediaScanner.install(app);
        decoders(app);
        serve();
        return app;
    }

    /**
     * What the device's media decoders would read from the sample files (they only hold their
     * metadata as text), by path and by file: URI: duration, size, frames of that shape, and an
     * H.264 video track of that size with an English AAC audio track; "City Lights" also carries an English subtitle
     * track. Also the app's sounds.
     */
    static void decoders(Application app) {
        // Reads every video row of the installed media store. Its path, size and duration feed the
        // shadows below.
        Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
            String[][] keys = {
                    {"" + MediaMetadataRetriever.METADATA_KEY_DURATION, cursor.getString(cursor.getColumnIndexOrThrow("duration"))},
                    {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width},
                    {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height},
                    {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0"},
                    {"" + MediaMetadataRetriever.METADATA_KEY_BITRATE, "4000000"},
                    {"" + MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes"},
                    {"" + MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4"}};
            // A frame 1/30 of the video's size: 1920 by 1080 gives 64 by 36 px.
            Bitmap frame = Bitmap.createBitmap(width / 30, height / 30, Bitmap.Config.ARGB_8888);
            // Each channel is the hash's bits under 0x4F plus 0x30, so it lies between 0x30 and
            // 0x7F with 0x80 clear. For example, hash bits 0x410203 give 0xFF713233, which isFrame
            // accepts.
            frame.eraseColor(0xFF000000 | (path.hashCode() & 0x4F4F4F) | 0x303030);
            // The path and its file: URI, encoded or as the lists write it ("file://" + path).
            DataSource source = DataSource.toDataSource(path);
            for (DataSource form : new DataSource[]{source, DataSource.toDataSource(app, Uri.fromFile(new File(path))),
                    DataSource.toDataSource("file://" + path)}) {
                for (String[] key : keys) ShadowMediaMetadataRetriever.addMetadata(form, Integer.parseInt(key[0]), key[1]);
                // Frames at the times asked (1 us is what a plain getFrameAtTime() asks here).
                for (long us : new long[]{1, 6_000_000, 15_000_000}) ShadowMediaMetadataRetriever.addFrame(form, us, frame);
            }
            MediaFormat video = MediaFormat.createVideoFormat("video/avc", width, height);
            video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            // Each track gets 16 zero bytes of sample data.
            ShadowMediaExtractor.addTrack(source, video, new byte[16]);
            MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            audio.setString(MediaFormat.KEY_LANGUAGE, "eng");
            ShadowMediaExtractor.addTrack(source, audio, new byte[16]);
            if (path.contains("City Lights")) {
                MediaFormat text = MediaFormat.createSubtitleFormat("text/vtt", "eng");
                ShadowMediaExtractor.addTrack(source, text, new byte[16]);
            }
        }
        cursor.close();
        // The app's own sounds (res/raw), so that MediaPlayer.create can play them.
        for (int raw : new int[]{R.raw.moviesenabled, R.raw.playmovie}) {
            // Each sound is 500 ms long, with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** Whether the image's middle has the colour of a sample's frame (channels below 0x80 with bits 0x30 set). */
    static boolean isFrame(BitmapDrawable image) {
        int pixel = image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2);
        // The mask 0xB0B0B0 keeps bits 0x80 and 0x30 of each channel. 0x80 must be clear and 0x30
        // set, as every frame colour from decoders has.
        return (pixel & 0xB0B0B0) == 0x303030;
    }

    /** Serves any path on 127.0.0.1:8089, where the stream samples and movie links point. */
    static void serve() {
        try {
            // Backlog 0 lets the system choose the queue length. If the port is taken, create
            // throws BindException, an IOException, before any handler is set.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
            server.createContext("/", exchange -> {
                byte[] body = ("video " + exchange.getRequestURI().getPath()).getBytes();
                exchange.getResponseHeaders().add("Content-Type", "video/mp4");
                boolean head = "HEAD".equals(exchange.getRequestMethod());
                // Length -1 sends headers with no body, as a HEAD reply needs.
                exchange.sendResponseHeaders(200, head ? -1 : body.length);
                if (!head) exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        } catch (IOException e) {
            // Already serving (started by an earlier test in this JVM).
        }
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    static File screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Every view under root with this id, in layout order (list rows, grid cells). */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Depth-first, parent before children, which yields rows in layout order.
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The texts of every TextView under root with this id, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // Every match must be a TextView, or the cast throws.
        for (View view : all(root, id)) texts.add(((android.widget.TextView) view).getText().toString());
        return texts;
    }

    /** Taps the view showing this text (or the clickable view holding it), as a finger would. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on any part of the text, and the first
        // match in the tree is used.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("No view shows \"" + text + "\"");
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The view reached is the nearest clickable ancestor, or the topmost view if none is
        // clickable.
        view.performClick();
    }
}
