/*
 * Immutable value pairing a user agent string with a list of used dates; equality, hash code and
 * text are all built from both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult
{
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(final String userAgent, final ArrayList usedDates) {
        if (userAgent == null) {
            // A null user agent raises a NullPointerException here, since throw null throws one.
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HeartBeatResult) {
            final HeartBeatResult heartBeatResult = (HeartBeatResult)o;
            // ArrayList equality compares elements in order, so the same dates in another order
            // make two results unequal.
            return this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, so the user agent hash is XORed with it, multiplied by 1000003, then
        // XORed with the list hash, letting both fields affect the result.
        return (this.userAgent.hashCode() ^ 0xF4243) * 1000003 ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
