// Stand-in for kotlinx-coroutines' producer context key.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKeys {
    public static final CoroutineContext.Key<?> producerKey = new CoroutineContext.Key<CoroutineContext.Element>() {
    };
}
