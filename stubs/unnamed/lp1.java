// Stand-in for Guava's RegularImmutableList (shrunk lp1): an array-backed wq0; l = the empty list.
package unnamed;

public final class lp1<E> extends wq0<E> {
    public static final lp1<Object> l = new lp1<>(new Object[0]);

    private final Object[] elements;

    lp1(Object[] elements) {
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
