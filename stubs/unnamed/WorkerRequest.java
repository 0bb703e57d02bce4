// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class WorkerRequest {
    public Object extras;
    public TaskQueue queue;
    public Object workSpec;
}
