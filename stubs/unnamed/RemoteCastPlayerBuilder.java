// Stand-in for media3-cast's RemoteCastPlayer.Builder: buildCalled = build already called.
package unnamed;

import android.content.Context;

public final class RemoteCastPlayerBuilder {
    public boolean buildCalled;

    public RemoteCastPlayerBuilder(Context context) {
    }
}
