/*
 * Compares Comparable values in natural order when kind is 0 and in reverse for any other kind.
 * The two shared instances return each other from reverse().
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseOrdering implements Serializable {
  public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
  public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
  public final int kind;

  public NaturalOrdering(int kind) {
    super(0);
    this.kind = kind;
  }

  @Override
  public final BaseOrdering reverse() {
    switch (kind) {
      case 0:
        return REVERSE;
      default:
        return NATURAL;
    }
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    switch (kind) {
      case 0:
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
      default:
        Comparable comparable1 = (Comparable) obj;
        Comparable comparable3 = (Comparable) obj2;
        comparable1.getClass();
        // The reverse case swaps the operands and returns 0 at once when both are the same
        // reference. The getClass calls throw NullPointerException on null before any comparison.
        return comparable1 == comparable3 ? 0 : comparable3.compareTo(comparable1);
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0:
        return "Ordering.natural()";
      default:
        return "Ordering.natural().reverse()";
    }
  }
}
