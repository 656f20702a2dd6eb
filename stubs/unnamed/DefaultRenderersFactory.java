// Stand-in for media3's DefaultRenderersFactory: the renderer settings a player is
// built with (extension mode 2 = EXTENSION_RENDERER_MODE_PREFER). This player renders nothing, so
// they are only kept.
package unnamed;

import android.content.Context;

public final class DefaultRenderersFactory {
    public final Context context;
    public int extensionRendererMode;
    public boolean enableDecoderFallback;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
