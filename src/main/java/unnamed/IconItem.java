/*
 * Immutable pair read by IconAdapter: a drawable resource id and the row label.
 */
package unnamed;

/**
 * One icon of a player's icon row: its drawable and its label.
 */
public final class IconItem {
    public final int icon;
    public final String title;

    public IconItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
