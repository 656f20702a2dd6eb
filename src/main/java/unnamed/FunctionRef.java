/*
 * Represents a reference to a named function or constructor by name, signature, owner, receiver
 * and arity. Equality and hashing use these stored values, and toString describes the target in
 * text without reflection support, caching the result of reflected, which is the object itself.
 */
package unnamed;

public abstract class FunctionRef extends CallableBase implements ArityProvider, ReflectedCallable, ValueSupplier {
    public final int arity;
    /**
     * The constructor's flags without bit 0, which goes to the superclass; compared in equals.
     */
    public final int flags;

    /**
     * Builds an unbound reference using the NoReceiverMarker.NO_RECEIVER receiver.
     */
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        this(arity, NoReceiverMarker.NO_RECEIVER, owner, name, signature, flags, 0);
    }

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        // Bit 0 of flags becomes the superclass boolean and the rest is shifted down: flags 5
        // (binary 101) passes true and stores 2.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final ReflectedCallable reflected() {
        // The getClass call dereferences the factory, so a null factory throws
        // NullPointerException before this is returned.
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        ReflectedCallable reflectedCallable = this;
        if (obj == reflectedCallable) {
            return true;
        }
        if (obj instanceof FunctionRef) {
            FunctionRef functionReference = (FunctionRef) obj;
            // Two references are equal only if name, signature, stored flags, arity, receiver and
            // owner all match.
            if (name.equals(functionReference.name)) {
                if (signature.equals(functionReference.signature)) {
                    if (flags == functionReference.flags) {
                        if (arity == functionReference.arity) {
                            if (receiver.equals(functionReference.receiver)) {
                                if (getOwner().equals(functionReference.getOwner())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        if (obj instanceof FunctionRef) {
            ReflectedCallable cached = reflectedCache;
            if (cached == null) {
                reflected();
                reflectedCache = this;
            } else {
                reflectedCallable = cached;
            }
            return obj.equals(reflectedCallable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        getOwner();
        // The hash mixes only signature, name and owner, a subset of the fields equals compares,
        // so equal references always hash alike.
        return signature.hashCode() + CursorUtils.combineHash(name, getOwner().hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        ReflectedCallable reflectedCallable = reflectedCache;
        if (reflectedCallable == null) {
            reflected();
            reflectedCache = this;
            reflectedCallable = reflectedCache;
        }
        if (reflectedCallable != this) {
            return reflectedCallable.toString();
        }
        String str = name;
        // The JVM constructor name gets its own fixed description; any other name is formatted
        // into a function description.
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return CursorUtils.format("function ", str, " (Kotlin reflection is not available)");
    }
}
