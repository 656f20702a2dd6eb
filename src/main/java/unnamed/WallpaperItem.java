/*
 * Immutable pair of an id and a label. getImageResId returns the id unchanged, so callers must
 * check for -1 and 0 before using it as a drawable.
 */
package unnamed;

/**
 * One entry of the wallpaper grid: id -1 is "no wallpaper", 0 "choose from gallery", any other
 * value a drawable resource id.
 */
public final class WallpaperItem {
    public final int id;
    public final String name;

    public WallpaperItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getImageResId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
