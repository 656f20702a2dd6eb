/*
 * Creates an object for an id and a start position; release does nothing by default.
 */
package unnamed;

public abstract interface MediaPeriodFactory {

  public default void release() {
  }

  public abstract Object createPeriod(Object id, long startPositionUs);
}
