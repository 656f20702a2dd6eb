// Stand-in for media3-cast's CastParams: which receiver application to cast to.
// DEFAULT is the Default Media Receiver; toCastOptionsModifier(context) gives the change these
// parameters make to a Cast context's options.
package unnamed;

import android.content.Context;

import java.util.function.UnaryOperator;

public final class CastParams {
    public static final CastParams DEFAULT = new CastParams("CC1AD845");

    public final String receiverApplicationId;

    public CastParams(String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
    }

    public UnaryOperator<CastParams> toCastOptionsModifier(Context context) {
        return options -> this;
    }
}
