// Stand-in for Guava's ImmutableList (shrunk wq0): a list that cannot change; k = copyOf.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class wq0<E> extends AbstractList<E> {
    wq0() {
    }

    @SuppressWarnings("unchecked")
    public static <E> wq0<E> k(Collection<? extends E> elements) {
        return elements.isEmpty() ? (wq0<E>) lp1.l : new lp1<>(elements.toArray());
    }
}
