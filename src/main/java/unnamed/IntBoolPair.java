/*
 * An immutable int and boolean pair. Two pairs are equal only when both fields match and the
 * classes are the same, and the hash mixes both fields.
 */
package unnamed;

public final class IntBoolPair {
    public final int priority;
    public final boolean state;

    public IntBoolPair(int priority, boolean state) {
        this.priority = priority;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && IntBoolPair.class == obj.getClass()) {
                IntBoolPair intBoolPair = (IntBoolPair) obj;
                if (this.priority == intBoolPair.priority && this.state == intBoolPair.state) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: (3, true) hashes to 3 * 31 + 1 = 94, and (3, false) to 93.
        return (this.priority * 31) + (this.state ? 1 : 0);
    }
}
