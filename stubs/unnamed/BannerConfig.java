// Stand-in for a GMA executor (used to run a banner context request): runs tasks on the caller's thread.
package unnamed;

import java.util.concurrent.Executor;

public final class BannerConfig implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
