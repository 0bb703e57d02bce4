/*
 * Runnable that replays one update(value, flag) call on a target fixed at construction. Kind 0
 * treats target as a RecordHolder and updates its record; every other kind, including 9, casts
 * target to SerializedRecord.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final long value;
    /** Kind 9 (the signal collector's request step): its signals future and request bundle. */
    public Object signals, bundle;

    public DeferredCall(Object obj, boolean z, long j, byte b) {
        this.kind = b;
        this.target = obj;
        this.flag = z;
        this.value = j;
    }

    public DeferredCall(Object target, Object signals, Object bundle, byte kind) {
        // With this constructor, run passes flag false and value 0 to update.
        this(target, false, 0L, kind);
        this.signals = signals;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RecordHolder) this.target).record.update(this.value, this.flag);
                return;
            default:
                ((SerializedRecord) this.target).update(this.value, this.flag);
                return;
        }
    }
}
