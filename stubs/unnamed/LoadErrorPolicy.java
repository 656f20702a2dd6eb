// Stand-in for media3's DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount).
package unnamed;

public final class LoadErrorPolicy {
    /**
     * Only stored; media3's policy also computes the retry delay for each failed load.
     */
    public final int minimumLoadableRetryCount;

    public LoadErrorPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
