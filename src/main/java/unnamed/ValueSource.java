package unnamed;

/**
 * Supplies a single value on request.
 */
public interface ValueSource extends ValueSupplier {
    Object getValue();
}
