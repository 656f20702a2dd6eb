/*
 * Declares one operation that maps an input object to a result object.
 */
package unnamed;

public interface ResultMapper {
    Object map(Object value);
}
