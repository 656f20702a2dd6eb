/*
 * Consumer that behaves the same for every kind: accept calls getClass on its argument and
 * discards the result. The only observable effect is a NullPointerException when the argument is
 * null. A non-null argument returns with nothing changed. kind is fixed at construction and only
 * picks which of the identical branches runs.
 */
package unnamed;

public final class IndexedConsumer {
    /**
     * Any int is accepted. Values 0 to 28 match an explicit case, and every other value reaches
     * default, which behaves the same.
     */
    public final int kind;

    public IndexedConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * Returns normally for any non-null t, whatever the kind; no state besides kind is read or
     * written.
     */
    public final void accept(Object t) {
        Object indexTarget = t;
        // The switch has 29 explicit cases plus default, and each branch only calls getClass, so
        // changing kind never changes the outcome.
        switch(this.kind) {
            case 0: {
                indexTarget.getClass();
                break;
            }
            case 1: {
                indexTarget.getClass();
                break;
            }
            case 2: {
                indexTarget.getClass();
                break;
            }
            case 3: {
                indexTarget.getClass();
                break;
            }
            case 4: {
                indexTarget.getClass();
                break;
            }
            case 5: {
                indexTarget.getClass();
                break;
            }
            case 6: {
                indexTarget.getClass();
                break;
            }
            case 7: {
                indexTarget.getClass();
                break;
            }
            case 8: {
                indexTarget.getClass();
                break;
            }
            case 9: {
                indexTarget.getClass();
                break;
            }
            case 10: {
                indexTarget.getClass();
                break;
            }
            case 11: {
                indexTarget.getClass();
                break;
            }
            case 12: {
                indexTarget.getClass();
                break;
            }
            case 13: {
                indexTarget.getClass();
                break;
            }
            case 14: {
                indexTarget.getClass();
                break;
            }
            case 15: {
                indexTarget.getClass();
                break;
            }
            case 16: {
                indexTarget.getClass();
                break;
            }
            case 17: {
                indexTarget.getClass();
                break;
            }
            case 18: {
                indexTarget.getClass();
                break;
            }
            case 19: {
                indexTarget.getClass();
                break;
            }
            case 20: {
                indexTarget.getClass();
                break;
            }
            case 21: {
                indexTarget.getClass();
                break;
            }
            case 22: {
                indexTarget.getClass();
                break;
            }
            case 23: {
                indexTarget.getClass();
                break;
            }
            case 24: {
                indexTarget.getClass();
                break;
            }
            case 25: {
                indexTarget.getClass();
                break;
            }
            case 26: {
                indexTarget.getClass();
                break;
            }
            case 27: {
                indexTarget.getClass();
                break;
            }
            case 28: {
                indexTarget.getClass();
                break;
            }
            // Also reached for negative kinds and kinds above 28, for example kind 40, with the
            // same null check as the listed cases.
            default: {
                indexTarget.getClass();
            }
        }
    }
}
