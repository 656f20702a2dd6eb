/*
 * Pairs a value with the timeline taken from a source spec at construction and returns both
 * through the ValueProvider getters; the timeline field can be reassigned later.
 */
package unnamed;

public final class ValueWrapper implements ValueProvider {
    public final Object getValue;
    public TimelineSource getConfig;

    public ValueWrapper(Object value, SourceSpec sourceSpec) {
        this.getValue = value;
        this.getConfig = sourceSpec.timeline;
    }

    @Override // unnamed.ValueProvider
    public final Object getValue() {
        return this.getValue;
    }

    @Override // unnamed.ValueProvider
    public final TimelineSource getConfig() {
        return this.getConfig;
    }
}
