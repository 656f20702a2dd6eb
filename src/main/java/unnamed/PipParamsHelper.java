/*
 * Static helper that turns off seamless resizing on a picture-in-picture builder; call it only on
 * API 31 or later, where the setter exists.
 */
package unnamed;

import android.app.PictureInPictureParams;

/**
 * The API 31 settings of the player's picture-in-picture window: a video is not resized
 * seamlessly (the platform's advice for video content).
 */
public final class PipParamsHelper {
    private PipParamsHelper() {
    }

    public static void configureApi31(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(false);
    }
}
