// Stand-in for ExoPlayer's named background thread factory.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public final String name;
    public final byte kind;

    public BackgroundThreadFactory(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, name);
    }
}
