// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface IFlagMap extends java.util.concurrent.Future {

    void addListener(Runnable p0, java.util.concurrent.Executor p1);
}
