/*
 * An AsyncTask that, once it finishes, passes control to the next task queued in a shared
 * SignalCollector3. onPostExecute calls runNext, which clears the active task, polls the
 * ArrayDeque, records the polled task as active and starts it on the collector's
 * ThreadPoolExecutor.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class SerialTask extends AsyncTask {
    public final Channel name;
    public SignalCollector3 task;

    public SerialTask(Channel channel) {
        this.name = channel;
    }

    // Starts the next queued task, if any, once this one has finished.
    public void runNext(String string) {
        AsyncTask executedTask;
        // Without a collector nothing chains and no queue is touched.
        if (this.task != null) {
            this.task.active = null;

            // poll returns null on an empty queue, so active stays null and nothing is started.
            executedTask = (SerialTask)((ArrayDeque)this.task.queue).poll();
            this.task.active = executedTask;

            if (executedTask != null) {
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.task.executor;
                executedTask.executeOnExecutor(threadPoolExecutor);
            }
        }
    }

    @Override
    public void onPostExecute(Object o) {
        this.runNext((String)o);
    }
}
