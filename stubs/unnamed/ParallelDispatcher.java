// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ParallelDispatcher extends Dispatcher {
    public Object body;
    public Object defaults;
}
