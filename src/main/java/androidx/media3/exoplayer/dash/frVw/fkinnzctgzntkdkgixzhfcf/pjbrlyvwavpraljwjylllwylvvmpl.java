/*
 * Declares nine public int constants with fixed values and no behavior; nothing in this class
 * reads or computes them, so their meaning rests only with whatever code refers to them.
 */
package androidx.media3.exoplayer.dash.frVw.fkinnzctgzntkdkgixzhfcf;

public final class pjbrlyvwavpraljwjylllwylvvmpl {
    public static final int DNDEJHMAJD = 934375061;
    public static final int DUCFQTQOIQ = 997789368;
    public static final int JEDJZEVZUJ = 144047779;
    public static final int LDOZLXHRTC = 754610740;
    public static final int LWQJVEVHCI = 876266114;
    public static final int MTRELEFWSK = -1714680023;
    public static final int RRWVSZYNRZ = -1055296174;
    public static final int VWMZXJSFBI = -1740246911;
    public static final int XGKHHRCXZG = 253185895;
}
