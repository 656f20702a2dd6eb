// Stand-in for media3's PlaybackException: why a player could not play its media.
package unnamed;

public class PlaybackError extends Exception {
    /**
     * Has no error code, unlike media3's PlaybackException.
     */
    public PlaybackError(String message, Throwable cause) {
        super(message, cause);
    }
}
