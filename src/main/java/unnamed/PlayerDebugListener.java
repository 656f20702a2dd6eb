package unnamed;

/**
 * The debug listener VideoPlayerActivity adds to each local player; it takes the player's events
 * and does nothing with them.
 */
public final class PlayerDebugListener implements PlayerEventListener {
}
