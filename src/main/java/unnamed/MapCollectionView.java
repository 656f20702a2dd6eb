/*
 * Presents an ArrayHashMap as a live Set: kind 0 views its entries and any other kind views its
 * keys. Reads and removals go straight to the backing map through findKeyIndex, valuesArray and
 * removeEntryAt, and adding through the view is rejected. Removal paths call checkIsMutable on the
 * map before changing it, while clear hands the work to map.clear.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView extends AbstractSet implements Set, MutableSetMarker {
    /**
     * The view stores no elements of its own, so size, emptiness and membership are read from this
     * map on each call.
     */
    public final ArrayHashMap map;
    /**
     * 0 selects the entry view; every other value acts as the key view.
     */
    public final int kind;

    public MapCollectionView(ArrayHashMap map, int kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        // Both views reject add, but the entry view first calls getClass on the cast argument, so
        // null gives NullPointerException and a non-entry gives ClassCastException before
        // UnsupportedOperationException is reached.
        switch (this.kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // getClass acts as a null check, so addAll(null) throws NullPointerException
                // rather than UnsupportedOperationException.
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                collection.getClass();
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        ArrayHashMap backingMap;
        switch (this.kind) {
            case 0:
                backingMap = this.map;
                // An entry matches only when its key is present and the stored value equals its
                // value by CommonUtils.areEqual; with key a mapped to 1, entry a=1 is contained,
                // a=2 is not, and a non-entry is never contained.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    backingMap.getClass();
                    int index = backingMap.findKeyIndex(entry.getKey());
                    return index >= 0 && CommonUtils.areEqual(backingMap.valuesArray[index], entry.getValue());
                }
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                // The entry view hands the whole collection to containsAllEntries, while the key
                // view falls back to AbstractCollection, which calls contains for each element.
                return this.map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set, java.lang.Iterable
    public final Iterator iterator() {
        ArrayHashMap backingMap;
        switch (this.kind) {
            case 0:
                backingMap = this.map;
                backingMap.getClass();
                // MapIterator gets 0 from the entry view and 1 from the key view, matching what
                // each view holds.
                return new MapIterator(backingMap, 0);
            default:
                backingMap = this.map;
                backingMap.getClass();
                return new MapIterator(backingMap, 1);
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        ArrayHashMap backingMap;
        switch (this.kind) {
            case 0:
                // A non-entry argument returns false without calling checkIsMutable.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    backingMap = this.map;
                    backingMap.getClass();
                    backingMap.checkIsMutable();
                    int index = backingMap.findKeyIndex(entry.getKey());
                    // The value must match as well, so removing entry a=2 while a maps to 1
                    // returns false and keeps the mapping.
                    if (index >= 0 && CommonUtils.areEqual(backingMap.valuesArray[index], entry.getValue())) {
                        backingMap.removeEntryAt(index);
                        return true;
                    }
                }
                return false;
            default:
                backingMap = this.map;
                // Unlike the entry view, the key view checks mutability for any argument, then
                // removes by key alone.
                backingMap.checkIsMutable();
                int index2 = backingMap.findKeyIndex(obj);
                if (index2 < 0) {
                    return false;
                }
                backingMap.removeEntryAt(index2);
                return true;
        }
    }

    @Override // java.util.AbstractSet, java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        ArrayHashMap backingMap;
        switch (this.kind) {
            case 0:
                backingMap = this.map;
                collection.getClass();
                // Mutability is checked once up front; AbstractSet.removeAll then removes either
                // through this view's iterator or through remove for each element of the
                // collection.
                backingMap.checkIsMutable();
                return super.removeAll(collection);
            default:
                backingMap = this.map;
                collection.getClass();
                backingMap.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractSet, java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        ArrayHashMap backingMap;
        switch (this.kind) {
            case 0:
                backingMap = this.map;
                collection.getClass();
                backingMap.checkIsMutable();
                // AbstractCollection.retainAll walks this view and removes through the iterator
                // each element the collection does not contain.
                return super.retainAll(collection);
            default:
                backingMap = this.map;
                collection.getClass();
                backingMap.checkIsMutable();
                return super.retainAll(collection);
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report entryCount, since each entry has exactly one key.
                return this.map.entryCount;
            default:
                return this.map.entryCount;
        }
    }
}
