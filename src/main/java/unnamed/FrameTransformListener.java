/*
 * Receives a time value with a float matrix, and separate reset notifications.
 */
package unnamed;

public interface FrameTransformListener {
    void onFrameAvailable(long timeUs, float[] matrix);

    void onReset();
}
