// Stand-in for media3-cast's Cast singleton: initialises the Cast context once per process.
// startCastInit runs the given initializer (CastInitCallback from the Application, or CastCallback
// kind 1) and keeps its result in castContext, or its failure in castInitError; options that arrive
// while it runs are applied when it is done. No Cast receiver is ever found afterwards.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Callable;

public final class CastContextHolder {
    static CastContextHolder instance;

    public final Context appContext;
    public CastContext castContext;
    public Exception castInitError;
    public boolean castInitInProgress;
    public CastParams pendingCastParams;

    CastContextHolder(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized CastContextHolder getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new CastContextHolder(appContext);
        }
        return instance;
    }

    public void startCastInit(Callable<CastContext> initializer) {
        castInitInProgress = true;
        try {
            castContext = initializer.call();
        } catch (Exception e) {
            castInitError = e;
            Log.e("Cast", "Cast context initialization failed", e);
        } finally {
            castInitInProgress = false;
        }
        if (castContext != null && pendingCastParams != null) {
            castContext.applyOptionsModifier(pendingCastParams.toCastOptionsModifier(appContext));
            pendingCastParams = null;
        }
    }
}
