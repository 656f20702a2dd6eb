/*
 * Plain, mutable holder for one favourite video. Every value is kept as text, including the byte
 * size, the millisecond duration and the pixel dimensions, so a reader that needs a number parses
 * it itself. The getters return the public fields unchanged.
 */
package unnamed;

/**
 * One row of favorites_table (DatabaseHelper): ID, NAME, SIZE (bytes), DURATION (ms), PATH,
 * HEIGHT, WIDTH, all as text. FavoritesActivity fills the fields; FavoritesAdapter reads the
 * getters.
 */
public final class FavoriteItem {
    public String id;
    public String title;
    public String size;
    public String duration;
    public String path;
    public String height;
    public String width;

    public String getVideoName() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }
}
