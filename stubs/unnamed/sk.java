// Stand-in for media3-cast's CastParams (shrunk sk): which receiver application to cast to.
// b = DEFAULT (the Default Media Receiver); a(context) = toCastOptionsModifier, the change these
// parameters make to a Cast context's options.
package unnamed;

import android.content.Context;

import java.util.function.UnaryOperator;

public final class sk {
    public static final sk b = new sk("CC1AD845");

    public final String receiverApplicationId;

    public sk(String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
    }

    public UnaryOperator<sk> a(Context context) {
        return options -> this;
    }
}
