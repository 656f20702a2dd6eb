/*
 * Copies every entry of a given MapContainer into this one. The int constructor starts from
 * DefaultContainers.EMPTY.
 */
package unnamed;

public final class OrderedMapCopy extends MapContainer {
  public OrderedMapCopy(int expectedSize) {
    this(DefaultContainers.EMPTY);
  }

  public OrderedMapCopy(MapContainer map) {
    super();
    map.getClass();
    entries.putAll(map.entries);
  }
}
