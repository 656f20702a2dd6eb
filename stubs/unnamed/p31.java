// Stand-in for media3's MediaMetadata.Builder (shrunk p31): a = title.
package unnamed;

public final class p31 {
    public CharSequence a;
}
