// Stand-in for the R8-merged lambda of media3-cast's Cast.initialize(CastParams) (kind 0): gets the
// shared Cast context and applies the Cast parameters' options to it.
package unnamed;

import java.util.concurrent.Callable;

public final class CastInitCallback implements Callable<CastContext> {
    public final int kind;
    public final CastContextHolder holder;
    public final CastParams castParams;

    public CastInitCallback(int kind, CastContextHolder holder, CastParams castParams) {
        this.kind = kind;
        this.holder = holder;
        this.castParams = castParams;
    }

    @Override
    public CastContext call() {
        if (kind != 0) {
            throw new IllegalStateException("CastInitCallback kind " + kind);
        }
        CastContext castContext = CastContext.getSharedInstance(holder.appContext);
        castContext.applyOptionsModifier(castParams.toCastOptionsModifier(holder.appContext));
        return castContext;
    }
}
