package unnamed;

final public class LockReleaser extends HandlerBase {
    final public Object lock = new Object();
    final public LockOwner listener;
    public boolean released;

    public LockReleaser(LockOwner listener) {
        super((byte) 3);
        this.listener = listener;
    }

    final public void release() {
        AdLog.debug("release: Trying to acquire lock");
        synchronized(lock) {
            AdLog.debug("release: Lock acquired");
            if (released) {
                AdLog.debug("release: Lock already released");
                return;
            }

            released = true;
            handle(new DefaultConverterProvider((byte) 15), new DispatchCallback((byte) 23));
            handle(new MultiRoleAdapter(this), new TaggedHolder(this));
        }

        AdLog.debug("release: Lock released");
    }
}
