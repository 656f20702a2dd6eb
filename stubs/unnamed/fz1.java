// Stand-in for media3-cast's RemoteCastPlayer.Builder (shrunk fz1): i = build already called.
package unnamed;

import android.content.Context;

public final class fz1 {
    public boolean i;

    public fz1(Context context) {
    }
}
