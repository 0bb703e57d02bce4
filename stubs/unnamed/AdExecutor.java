// Stand-in for a renamed SDK internal (GMA executor): only what the app's code uses; it does nothing.
package unnamed;

import java.util.concurrent.Executor;

public interface AdExecutor extends Executor {
}
