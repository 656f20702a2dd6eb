/*
 * Adds nothing to BaseOptions; both constructors just forward, one passing an OptionsSource.
 */
package unnamed;

public final class ExtendedOptions extends BaseOptions {
    public ExtendedOptions() {
        super();
    }

    public ExtendedOptions(OptionsSource optionsSource) {
        super(optionsSource);
    }
}
