// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkerThreadFactory implements java.util.concurrent.ThreadFactory {

    public Thread newThread(Runnable p0) { return null; }
    // newThread makes a plain thread.
}
