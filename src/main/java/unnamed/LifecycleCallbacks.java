/*
 * Declares the notifications a LifecycleCollector receives on creation, destruction, resume and
 * pause. It also declares onStateChanged overloads that carry no payload, one to three ints, one
 * or two longs, an event or a boolean, plus a pause variant with an interval.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onCreated(LifecycleCollector lifecycleCollector);

    void onDestroyed(LifecycleCollector lifecycleCollector);

    void onStateChanged(LifecycleCollector lifecycleCollector);

    /**
     * None of these methods has a default body, so every implementer must provide every overload.
     */
    void onStateChanged(LifecycleCollector lifecycleCollector, int state);

    void onStateChanged(LifecycleCollector lifecycleCollector, int state, int previousState);

    void onStateChanged(LifecycleCollector lifecycleCollector, int state, int previousState, int eventType);

    void onStateChanged(LifecycleCollector lifecycleCollector, long value);

    void onStateChanged(LifecycleCollector lifecycleCollector, long first, long second);

    void onStateChanged(LifecycleCollector lifecycleCollector, LifecycleEvent event);

    void onStateChanged(LifecycleCollector lifecycleCollector, boolean flag);

    void onResumed(LifecycleCollector lifecycleCollector);

    void onPaused(LifecycleCollector lifecycleCollector);

    void onPaused(LifecycleCollector lifecycleCollector, int interval);
}
