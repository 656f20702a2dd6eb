/*
 * Presents the values stored under one key of a multimap as a live List. Calls are forwarded to a
 * backing collection while the multimap's totalSize count and its key-to-collection map are kept
 * in step. Adding to an empty view puts its delegate into the map, and emptying it removes the
 * key, so empty collections are not left as map entries. A view created by subList keeps a link to
 * an ancestor view, and map registration and removal go through that ancestor. refreshDelegate
 * walks up the chain first and throws ConcurrentModificationException when an ancestor's delegate
 * has been replaced since the view was created.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    /**
     * Backing collection; on a view with no ancestor, refreshDelegate swaps it for the map's
     * collection when it is empty and the map holds one for the key.
     */
    public Collection delegate;
    /**
     * Ancestor view for a sublist, or null for a top-level view; map updates and emptiness checks
     * are passed up to it.
     */
    public final WrappedCollection ancestor;
    /**
     * The ancestor's delegate at construction time; refreshDelegate compares it with the
     * ancestor's current delegate to detect that the backing collection was swapped.
     */
    public final Collection ancestorDelegate;
    public final Object key;
    public final MultiMap owner;
    /**
     * owner and multimap are set to the same map, and both are used for totalSize updates.
     */
    public final MultiMap multimap;

    public WrappedCollection(MultiMap multiMap, Object key, List list, WrappedCollection wrappedCollection) {
        this.owner = multiMap;
        this.multimap = multiMap;
        this.key = key;
        this.delegate = list;
        this.ancestor = wrappedCollection;
        this.ancestorDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
    }

    public final void add(int i, Object o) {
        refreshDelegate();
        // Emptiness is read before inserting so the first element can register the delegate in the
        // map; List.add(int, Object) returns nothing, so the count is raised without a check.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, o);
        this.owner.totalSize++;
        if (isEmpty) {
            addToMap();
        }
    }

    public final boolean add(Object o) {
        refreshDelegate();
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(o);
        if (add) {
            this.multimap.totalSize++;
            if (isEmpty) {
                addToMap();
            }
        }
        return add;
    }

    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            // The count grows by the measured size change, not by the argument's size: 2 elements
            // plus 3 added gives 5, so totalSize rises by 3.
            this.owner.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }

    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            this.multimap.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }

    /**
     * Only the top-level view puts its delegate into the map under key; sublists pass the call up.
     */
    public final void addToMap() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.addToMap();
        } else {
            this.multimap.map.put(this.key, this.delegate);
        }
    }

    /**
     * A top-level view with elements keeps its delegate, while an empty one adopts the map's
     * current collection for key and so sees values added through another view.
     */
    public final void refreshDelegate() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.refreshDelegate();
            if (wrappedCollection.delegate != this.ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.multimap.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    public final void clear() {
        int size = size();
        // size() refreshes first; an empty view returns without touching the map.
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.multimap.totalSize -= size;
        removeIfEmpty();
    }

    public final boolean contains(Object o) {
        refreshDelegate();
        return this.delegate.contains(o);
    }

    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    /**
     * Removes key from the map once the top-level delegate is empty.
     */
    public final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.multimap.map.remove(this.key);
        }
    }

    public final boolean equals(Object o) {
        // The identity check runs before any refresh; otherwise equality is the delegate's List
        // equality with o.
        if (o == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(o);
    }

    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    public final int indexOf(Object o) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(o);
    }

    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedIterator(this);
    }

    public final int lastIndexOf(Object o) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(o);
    }

    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new WrappedListIterator(this, i);
    }

    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) this.delegate).remove(i);
        // remove(int) throws on a bad index before the count changes, and otherwise removes
        // exactly one element.
        this.owner.totalSize--;
        removeIfEmpty();
        return remove;
    }

    public final boolean remove(Object o) {
        refreshDelegate();
        boolean remove = this.delegate.remove(o);
        if (remove) {
            this.multimap.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The size difference is negative here: going from 5 down to 3 adds -2 to totalSize.
            this.multimap.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return removeAll;
    }

    public final boolean retainAll(Collection collection) {
        // getClass() throws NullPointerException for a null argument before anything changes.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.multimap.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return retainAll;
    }

    public final Object set(int i, Object o) {
        refreshDelegate();
        return ((List) this.delegate).set(i, o);
    }

    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List list = ((List) this.delegate).subList(fromIndex, toIndex);
        WrappedCollection wrappedCollection = this.ancestor;
        // A sublist of a sublist takes the same ancestor instead of chaining to its parent;
        // RandomAccess is kept when the backing sublist has it.
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        if (list instanceof RandomAccess) {
            return new WrappedRandomAccessList(this.owner, this.key, list, wrappedCollection);
        }
        return new WrappedCollection(this.owner, this.key, list, wrappedCollection);
    }

    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }
}
