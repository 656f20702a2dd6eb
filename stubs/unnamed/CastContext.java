// Stand-in for Play-services' CastContext: the process's Cast context with its options. Its route
// selector asks for receivers of the options' application; there are none on this host, so no route
// or session ever appears.
package unnamed;

import android.content.Context;

import java.util.function.UnaryOperator;

import com.google.common.base.Preconditions;

public final class CastContext {
    static CastContext sharedInstance;

    public final Context context;
    public CastParams options = CastParams.DEFAULT;

    CastContext(Context context) {
        this.context = context;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Another application context replaces the shared context and its options; Play services
        // keeps one CastContext per process.
        if (sharedInstance == null || sharedInstance.context != appContext) {
            sharedInstance = new CastContext(appContext);
        }
        return sharedInstance;
    }

    public void applyOptionsModifier(UnaryOperator<CastParams> modifier) {
        options = Preconditions.checkNotNull(modifier.apply(options), "options");
    }

    /** The MediaRouter control category of the options' receiver application. */
    public String getMergedSelector() {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + options.receiverApplicationId;
    }
}
