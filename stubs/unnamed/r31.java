// Stand-in for media3's MediaMetadata (shrunk r31): the item's title; E = EMPTY.
package unnamed;

public final class r31 {
    public static final r31 E = new r31(new p31());

    public final CharSequence title;

    public r31(p31 builder) {
        this.title = builder.a;
    }
}
