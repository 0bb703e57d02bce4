// Stand-in for the saved-games service seen through its storage calls: the Play Games service
// holder, with a queue for its requests and an executor for its background reads and writes.
package unnamed;

import java.util.concurrent.Executor;

import dranonor.android.DranonorApp;

public class Billing extends ServiceHolder {
    public Executor executor = Runnable::run;

    public Billing(DranonorApp app) {
        super(app);
    }

    public void submit(Runnable task) {
        enqueue(task);
    }

    public void submit(Thunk task) {
        enqueue(task::invoke);
    }
}
