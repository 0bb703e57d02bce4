/*
 * No-op EventBuilder. Every setter and marker ignores its argument and returns the same instance,
 * so chained calls still work but record nothing. build always yields null, hasPendingEvent false
 * and isEmpty true.
 */
package unnamed;

public final class NullEventBuilder implements EventBuilder {
    @Override
    public final EventBuilder markFinished() {
        return this;
    }

    @Override
    public final EventBuilder setPageUrl(String pageUrl) {
        return this;
    }

    @Override
    public final EventBuilder markStarted() {
        return this;
    }

    @Override
    public final EventBuilder setOperationType(int operationType) {
        return this;
    }

    @Override
    public final EventBuilder setNetworkType(int networkType) {
        return this;
    }

    @Override
    public final EventBuilder setCoreCug(String coreCug) {
        return this;
    }

    @Override
    public final EventBuilder setThrowable(Throwable t) {
        return this;
    }

    @Override
    public final EventBuilder setTruncated(boolean truncated) {
        return this;
    }

    @Override
    public final EventBuilder setErrorReason(AdErrorParcel errorReason) {
        return this;
    }

    @Override
    public final EventBuilder setScarError(InitErrorHolder scarError) {
        return this;
    }

    @Override
    public final EventBuilder setRendererName(String rendererName) {
        return this;
    }

    @Override
    public final EventRecord build() {
        // The empty synchronized block only takes and releases this instance's monitor; no state
        // is read or guarded inside it.
        synchronized (this) {}
        // Callers chaining into build get null here, not a record.
        return null;
    }

    @Override
    public final boolean hasPendingEvent() {
        synchronized (this) {}
        return false;
    }

    @Override
    public final boolean isEmpty() {
        synchronized (this) {}
        return true;
    }
}
