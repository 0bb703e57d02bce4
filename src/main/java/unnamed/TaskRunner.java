package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class TaskRunner extends Base implements Closeable, AutoCloseable {
    // Makes sure Base's companion is initialized first.
    static {
        Base.Companion.getClass();
    }

    /**
     * Subclasses must supply the executor; close comes from Closeable.
     */
    public abstract Executor getExecutor();
}
