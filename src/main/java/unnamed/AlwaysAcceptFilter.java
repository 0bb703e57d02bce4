/*
 * Filter singleton whose accepts method throws NullPointerException for a null context and
 * otherwise returns true for every context.
 */
package unnamed;

public final class AlwaysAcceptFilter extends FilterBase {
    public static final AlwaysAcceptFilter INSTANCE;
    public static final Predicate predicate;

    @Override
    public final boolean accepts(CoroutineContext context) {
        context.getClass();
        predicate.getClass();
        return !false;
    }

    static {
        INSTANCE = new AlwaysAcceptFilter();
        predicate = NeverPredicate.INSTANCE;
    }
}
