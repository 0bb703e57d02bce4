/*
 * Fallback future whose transformFailure casts its first argument to ValueMapper and applies it to
 * the throwable; complete stores a value through setValue.
 */
package unnamed;

public final class ExceptionMapper extends FallbackFuture {
    public final void complete(Object obj) {
        setValue(obj);
    }

    public final Object transformFailure(Object obj, Throwable th) {
        return ((ValueMapper) obj).apply(th);
    }

    public ExceptionMapper(ByteString2 input, Class cls, Object obj) {
        super(input, cls, obj);
    }
}
