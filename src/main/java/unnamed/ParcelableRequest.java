/*
 * An immutable three-field request, written to a Parcel as one framed object with numbered fields;
 * CREATOR comes from a shared ParcelableCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequest extends ParcelBase {
    public static final Parcelable.Creator<ParcelableRequest> CREATOR = new ParcelableCreator(13);
    public final int version;
    public final ConnectionInfo connection;
    public final ParcelPayload params;

    public ParcelableRequest(int i, ConnectionInfo connectionInfo, ParcelPayload parcelPayload) {
        this.version = i;
        this.connection = connectionInfo;
        this.params = parcelPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is opened before the fields and closed after them. Field 1 is declared with a
        // 4-byte payload ahead of writeInt, and fields 2 and 3 are nested parcelables.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.connection, i);
        ParcelWriter.writeParcelable(parcel, 3, this.params, i);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
