/*
 * Flattens a back-stack transaction record into primitive arrays and string lists so it can cross
 * a Parcel, and rebuilds the same fields from a Parcel. The record constructor packs each
 * operation into six consecutive ints in opData, with matching entries in fragmentTags, oldStates
 * and newStates, all indexed by operation position. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, because a Parcel carries no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableStateCreator(4);
    public final int[] newStates;
    public final int[] oldStates;
    public final int[] opData;
    public final boolean reorderingAllowed;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final int transition;
    public final String name;
    public final ArrayList fragmentTags;
    public final int breadCrumbTitleRes;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbTitle;
    public final int breadCrumbShortTitleResId;
    public final CharSequence breadCrumbShortTitle;

    /**
     * Reads fields in the order writeToParcel writes them. A change to one side has to be mirrored
     * in the other, or every later field is misread.
     */
    public BackStackState(Parcel parcel) {
        this.opData = parcel.createIntArray();
        this.fragmentTags = parcel.createStringArrayList();
        this.oldStates = parcel.createIntArray();
        this.newStates = parcel.createIntArray();
        this.transition = parcel.readInt();
        this.name = parcel.readString();
        this.breadCrumbTitleRes = parcel.readInt();
        this.breadCrumbShortTitleRes = parcel.readInt();
        // The TextUtils creator pairs with TextUtils.writeToParcel, so the titles come back as
        // CharSequence with their styling rather than as plain String.
        Parcelable.Creator creator = TextUtils.CHAR_SEQUENCE_CREATOR;
        this.breadCrumbTitle = (CharSequence) creator.createFromParcel(parcel);
        this.breadCrumbShortTitleResId = parcel.readInt();
        this.breadCrumbShortTitle = (CharSequence) creator.createFromParcel(parcel);
        this.sharedElementSourceNames = parcel.createStringArrayList();
        this.sharedElementTargetNames = parcel.createStringArrayList();
        // The boolean travels as an int, 1 or 0, because writeToParcel writes it that way.
        this.reorderingAllowed = parcel.readInt() != 0;
    }

    /**
     * Only records flagged addToBackStack are accepted. Others reach Logger.throwIllegalState, and
     * the throw after that call ends the path even if the call returns.
     */
    public BackStackState(TransactionRecord record) {
        int size = record.ops.size();
        // Each operation takes six ints: command, a 1/0 fromExpandedOp flag, then the enter, exit,
        // pop-enter and pop-exit animations. With three operations opData has 18 slots, and the
        // second operation fills slots 6 to 11.
        this.opData = new int[(size * 6)];
        if (record.addToBackStack) {
            this.fragmentTags = new ArrayList(size);
            this.oldStates = new int[size];
            this.newStates = new int[size];
            int offset = 0;
            for (int opIndex = 0; opIndex < size; opIndex++) {
                TransactionOp op = (TransactionOp) record.ops.get(opIndex);
                int flagOffset = offset + 1;
                this.opData[offset] = op.command;
                EqualizerFragment equalizerFragment = op.fragment;
                // A tag slot is added for every operation, null when the operation has no
                // fragment, so fragmentTags stays aligned with the opData blocks.
                this.fragmentTags.add(equalizerFragment != null ? equalizerFragment.who : null);
                int[] data = this.opData;
                data[flagOffset] = op.fromExpandedOp ? 1 : 0;
                data[offset + 2] = op.enterAnim;
                data[offset + 3] = op.exitAnim;
                data[offset + 4] = op.popEnterAnim;
                int nextOffset = offset + 6;
                data[offset + 5] = op.popExitAnim;
                // Enum ordinals are stored so the lifecycle states survive parceling as plain
                // ints.
                this.oldStates[opIndex] = op.oldMaxState.ordinal();
                this.newStates[opIndex] = op.currentMaxState.ordinal();
                offset = nextOffset;
            }
            this.transition = record.transition;
            this.name = record.name;
            this.breadCrumbTitleRes = record.index;
            this.breadCrumbShortTitleRes = record.breadCrumbTitleRes;
            this.breadCrumbTitle = record.breadCrumbTitleText;
            this.breadCrumbShortTitleResId = record.breadCrumbShortTitleRes;
            this.breadCrumbShortTitle = record.breadCrumbShortTitleText;
            // The lists are assigned directly, so this state shares them with the record.
            this.sharedElementSourceNames = record.sharedElementSourceNames;
            this.sharedElementTargetNames = record.sharedElementTargetNames;
            this.reorderingAllowed = record.reorderingAllowed;
            return;
        }
        Logger.throwIllegalState("Not on back stack");
        throw null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.opData);
        parcel.writeStringList(this.fragmentTags);
        parcel.writeIntArray(this.oldStates);
        parcel.writeIntArray(this.newStates);
        parcel.writeInt(this.transition);
        parcel.writeString(this.name);
        parcel.writeInt(this.breadCrumbTitleRes);
        parcel.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitle, parcel, 0);
        parcel.writeInt(this.breadCrumbShortTitleResId);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, parcel, 0);
        parcel.writeStringList(this.sharedElementSourceNames);
        parcel.writeStringList(this.sharedElementTargetNames);
        parcel.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
