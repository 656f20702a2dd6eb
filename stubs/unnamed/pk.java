// Stand-in for Play-services' CastContext (shrunk pk): the process's Cast context with its options.
// a(modifier) = applyOptionsModifier. Its route selector asks for receivers of the options'
// application; there are none on this host, so no route or session ever appears.
package unnamed;

import android.content.Context;

import java.util.function.UnaryOperator;

import com.google.common.base.Preconditions;

public final class pk {
    static pk sharedInstance;

    public final Context context;
    public sk options = sk.b;

    pk(Context context) {
        this.context = context;
    }

    public static synchronized pk getSharedInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sharedInstance == null || sharedInstance.context != appContext) {
            sharedInstance = new pk(appContext);
        }
        return sharedInstance;
    }

    public void a(UnaryOperator<sk> modifier) {
        options = Preconditions.checkNotNull(modifier.apply(options), "options");
    }

    /** The MediaRouter control category of the options' receiver application. */
    public String getMergedSelector() {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + options.receiverApplicationId;
    }
}
