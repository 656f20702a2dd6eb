// Stand-in for media3-cast's CastPlayer implementation: the local player, the remote
// (Cast) player and the one in use. It would switch to the remote player when a Cast session
// starts; none ever starts here, so the player in use stays the initial one.
package unnamed;

public final class CastPlayerImpl {
    public final ExoPlayer local;
    public final RemoteCastPlayer remote;
    public final BasePlayer current;

    public CastPlayerImpl(ExoPlayer local, RemoteCastPlayer remote, BasePlayer initialPlayer) {
        this.local = local;
        this.remote = remote;
        this.current = initialPlayer != null ? initialPlayer : local;
    }
}
