/*
 * Stores a function reference's metadata, such as arity, owner, name, signature and flags,
 * together with its receiver. `invoke` casts the receiver to `AssetPlatform` and passes the
 * argument, cast to `String`, to `readAsset`, returning whatever that yields.
 */
package unnamed;

/**
 * A bound method reference used as a function (kotlin FunctionReferenceImpl); kind 3 is
 * AssetPlatform.readAsset(String).
 */
public final class MethodReference implements UnaryFunction {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final byte kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // A receiver that is not an `AssetPlatform`, or an argument that is neither a `String` nor
        // null, makes these casts throw `ClassCastException`.
        return ((AssetPlatform) receiver).readAsset((String) arg);
    }
}
