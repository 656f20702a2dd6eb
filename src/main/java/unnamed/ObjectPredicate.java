/*
 * Tests an arbitrary object, returning true or false from apply.
 */
package unnamed;

public interface ObjectPredicate {
    boolean apply(Object object);
}
