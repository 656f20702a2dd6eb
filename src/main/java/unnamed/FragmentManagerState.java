/*
 * Parcelable snapshot made of string lists, an array of EntryState, a count, a label and two raw
 * lists. writeToParcel flattens entries with writeTypedArray and flattens children and folders
 * with writeTypedList, so their elements must be Parcelable. A null list or array is written as a
 * -1 length marker. Instances are rebuilt by the CREATOR obtained from ParcelableCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
    public EntryState[] entries;
    public int count;

    public String label;
    public ArrayList<String> keys;
    public ArrayList<String> names;
    public ArrayList folders;
    public ArrayList<String> values;

    public ArrayList children;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel fields are read back strictly in write order. Any reader of this state must use
        // this exact sequence, and changing it breaks restoring.
        dest.writeStringList(keys);
        dest.writeStringList(values);
        dest.writeTypedArray(entries, flags);
        dest.writeInt(count);
        dest.writeString(label);
        dest.writeStringList(names);
        dest.writeTypedList(children);
        dest.writeTypedList(folders);
    }
    public static final Creator<FragmentManagerState> CREATOR = new ParcelableCreatorFactory(12);
}
