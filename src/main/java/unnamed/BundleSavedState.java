/*
 * Saved view state that carries one extra Bundle after whatever the base class writes.
 * writeToParcel writes the base part first and the Bundle second, which matches the read order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends SavedStateBase {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new SavedStateCreator(6);
    public Bundle bundle;

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // When no class loader is supplied, this class's own loader is used to unpack the Bundle.
        if (classLoader == null) {
            classLoader = BundleSavedState.class.getClassLoader();
        }
        this.bundle = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(this.bundle);
    }

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
