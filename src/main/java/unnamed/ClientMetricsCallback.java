/*
 * Shared singleton PairConsumer; its failure handler null-checks the request through getClass,
 * then always throws ClassCastException.
 */
package unnamed;

public final class ClientMetricsCallback implements PairConsumer {
    public static final ClientMetricsCallback INSTANCE = new ClientMetricsCallback();

    static {
        FieldKey.of("clientMetrics");
    }

    @Override
    public final void handleFailure(Object request, Object error) {
        request.getClass();
        throw new ClassCastException();
    }
}
