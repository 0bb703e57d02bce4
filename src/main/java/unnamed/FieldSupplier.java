/*
 * Each instance returns one value of a shared Holder, chosen by kind: 0, 1 and 2 return stored
 * fields, 3 returns the verified delegate, and any other kind calls holder.create() on every get.
 */
package unnamed;

public final class FieldSupplier implements Supplier3 {
    // Selects which value of the holder get returns.
    public final byte kind;
    public final Holder holder;

    public FieldSupplier(Holder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Reads the holder's delegate on each call, with no caching, and passes it through
     * ClientFactoryImpl.verify before returning it.
     */
    public final Delegate getDelegate() {
        Delegate delegate = this.holder.delegate;
        ClientFactoryImpl.verify(delegate);
        return delegate;
    }

    @Override // unnamed.Supplier3
    public final Object get() {
        byte b = this.kind;
        Holder holder = this.holder;
        switch (b) {
            case 0:
                return holder.first;
            case 1:
                return holder.third;
            case 2:
                return holder.second;
            case 3:
                return getDelegate();
            default:
                return holder.create();
        }
    }
}
