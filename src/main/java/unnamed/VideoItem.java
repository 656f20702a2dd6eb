/*
 * Holds one media store row as nine strings. It writes them to a parcel as a single string array,
 * and CREATOR rebuilds the item from that array in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video as the media store describes it, all columns kept as strings: _id, title,
 * _display_name, _size (bytes), duration (ms), _data (path), date_added (seconds), height, width.
 * Parcelable so a list of them travels to the player.
 */
public final class VideoItem implements Parcelable {
    public String id;
    public String title;
    public String displayName;
    public String size;
    public String duration;
    public String path;
    public String dateAdded;
    public String height;
    public String width;

    public VideoItem(String id, String title, String displayName, String size, String duration, String path,
                     String dateAdded, String height, String width) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        this.path = path;
        this.dateAdded = dateAdded;
        this.height = height;
        this.width = width;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This array order is the contract with createFromParcel: a new field must go at the same
        // index in both places.
        dest.writeStringArray(new String[]{id, title, displayName, size, duration, path, dateAdded, height, width});
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            String[] f = in.createStringArray();
            // Reads back exactly nine entries by position, matching writeToParcel.
            return new VideoItem(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8]);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
