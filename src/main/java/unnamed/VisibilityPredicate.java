/*
 * Bound function taking a descriptor and an index that computes a flag and writes it to the
 * receiver reader's absent field.
 */
package unnamed;

public final class VisibilityPredicate extends BoundFunctionReference implements TwoArgFunction {
    public VisibilityPredicate(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object descriptorArg, Object indexArg) {
        xp0 descriptor = (xp0) descriptorArg;
        int intValue = ((Number) indexArg).intValue();
        descriptor.getClass();
        final OptionalFieldReader optionalFieldReader = (OptionalFieldReader) this.receiver;
        optionalFieldReader.getClass();
        // True only when j(index) is false and c() on i(index) is true; the same value is stored
        // and returned.
        Boolean valueOf = Boolean.valueOf(!descriptor.j(intValue) && descriptor.i(intValue).c());
        optionalFieldReader.absent = valueOf.booleanValue();
        return valueOf;
    }
}
