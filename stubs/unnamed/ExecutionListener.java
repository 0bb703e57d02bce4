// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public interface ExecutionListener {

    void onExecuted(WorkId p0, boolean p1);
}
