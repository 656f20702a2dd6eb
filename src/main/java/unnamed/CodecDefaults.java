/*
 * Holds one SharedRegistry instance, created when the class is initialized.
 */
package unnamed;

public abstract class CodecDefaults {
    public static final SharedRegistry defaults = new SharedRegistry();

    static {
        int i = InitConstants.initialValue;
    }
}
