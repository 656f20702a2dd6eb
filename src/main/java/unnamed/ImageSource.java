/*
 * Contract for a tile source: get a tile by two indices, set a listener, close; also holds one
 * shared updater.
 */
package unnamed;

public interface ImageSource {
	public static final ConfigDefaultUpdater pool = new ConfigDefaultUpdater(9);

	TileOutput getTile(int i, int i2);

	void setListener(ImageListener imageListener);

	void close();
}
