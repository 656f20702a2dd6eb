// Host stand-in for the device's media scanner: puts the sample videos listed in
// stubs/host/sample_videos.tsv on external storage (small files in a few folders) and records
// them, and any file later sent with ACTION_MEDIA_SCANNER_SCAN_FILE, in the media provider.
// A sample file holds its own metadata as one text line, which is what this scanner reads.
package host;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public final class MediaScanner {
    public static final String SAMPLES = "stubs/host/sample_videos.tsv";

    private MediaScanner() {
    }

    /** Writes the sample files, records them, and starts answering scan requests. */
    public static void install(Context context) throws IOException {
        List<String> lines = Files.readAllLines(new File(SAMPLES).toPath(), StandardCharsets.UTF_8);
        File root = Environment.getExternalStorageDirectory();
        long now = System.currentTimeMillis() / 1000;
        for (String line : lines) {
            if (line.startsWith("#") || line.isBlank()) continue;
            String[] f = line.split("\t");
            File dir = new File(root, f[0]);
            dir.mkdirs();
            File video = new File(dir, f[1]);
            try (FileWriter out = new FileWriter(video)) {
                out.write("duration=" + f[2] + " width=" + f[3] + " height=" + f[4] + "\n");
            }
            long added = now - Long.parseLong(f[5]) * 86400;
            video.setLastModified(added * 1000);
            scan(context, video, added);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A path with no file behind it is still recorded, with size 0 and modification
                // time 0, where the device's scanner drops the entry.
                scan(c, new File(intent.getData().getPath()), System.currentTimeMillis() / 1000);
            }
        }, filter, Context.RECEIVER_EXPORTED);
    }

    /** Records one file with what its metadata line says. */
    public static Uri scan(Context context, File video, long dateAdded) {
        ContentValues values = new ContentValues();
        String name = video.getName();
        int dot = name.lastIndexOf('.');
        values.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.Video.Media.SIZE, video.length());
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, video.lastModified() / 1000);
        // The MIME type follows the name alone: anything but .mkv is recorded as video/mp4, even a
        // file that holds no video, where the device's scanner goes by the file's real type.
        values.put(MediaStore.Video.Media.MIME_TYPE, name.endsWith(".mkv") ? "video/x-matroska" : "video/mp4");
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, video.getParentFile().getName());
        try {
            for (String pair : Files.readAllLines(video.toPath(), StandardCharsets.UTF_8).get(0).split(" ")) {
                String[] kv = pair.split("=");
                values.put(kv[0], Long.parseLong(kv[1]));
            }
        } catch (IOException | RuntimeException e) {
            // Not a sample file: duration and size of the picture stay unknown, as a scanner that
            // cannot read the media leaves them.
        }
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{video.getAbsolutePath()});
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
