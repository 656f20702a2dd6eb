// Stand-in for the R8-merged lambda of media3-cast's Cast.initialize(CastParams) (kind 0): gets the
// shared Cast context and applies the Cast parameters' options to it.
package unnamed;

import java.util.concurrent.Callable;

public final class CastInitCallback implements Callable<pk> {
    public final int kind;
    public final CastContextHolder holder;
    public final sk castParams;

    public CastInitCallback(int kind, CastContextHolder holder, sk castParams) {
        this.kind = kind;
        this.holder = holder;
        this.castParams = castParams;
    }

    @Override
    public pk call() {
        if (kind != 0) {
            throw new IllegalStateException("CastInitCallback kind " + kind);
        }
        pk castContext = pk.getSharedInstance(holder.appContext);
        castContext.a(castParams.a(holder.appContext));
        return castContext;
    }
}
