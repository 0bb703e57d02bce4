/*
 * Holds the latest network capabilities under this object's lock and writes a classification of
 * their transport into a map. collectAsync runs a fixed background task on the supplied executor,
 * while collectTransport reads the stored capabilities on the caller's thread.
 */
package unnamed;

import android.content.Context;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the current network's capabilities and its transport type.
 */
public final class InfoCollector implements InfoSource, InfoProvider {
    public final Context context;
    public final ExecutorService executor;
    /**
     * Starts null; every read in collectTransport takes the lock on this.
     */
    public NetworkCapabilities capabilities = null;
    public Network network = null;


    public InfoCollector(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    // Runs a background task on the executor and returns its future
    @Override
    public final ByteString2 collectAsync() {
        // Executors.callable wraps the runnable so it yields null, and the future is returned
        // right after hand-off without waiting for the task.
        Runnable task = new RunnableTask(this, (byte) 28);
        FutureTask futureTask = new FutureTask(Executors.callable(task, null));
        executor.execute(futureTask);
        return futureTask;
    }

    @Override
    public final void collect(HashMap outputMap) {

    }

    @Override
    public final void collectView(HashMap map, Context ctx, View view) {

    }

    @Override
    public final void collectTransport(HashMap map) {
        NetworkCapabilities capx;
        synchronized (this) {
            capx = capabilities; // may be null
        }
        map.put("", capx);
        long val;
        // VPN = 2, Wi-Fi = 1, cellular = 0, otherwise -1
        synchronized (this) {
            if (capabilities != null) {
                if (capabilities.hasTransport(4)) {
                    val = 2;
                } else if (capabilities.hasTransport(1)) {
                    val = 1;
                } else if (capabilities.hasTransport(0)) {
                    val = 0;
                } else {
                    val = -1;
                }
            } else val = -1;
        }
        map.put("", Long.valueOf(val));
    }
}
