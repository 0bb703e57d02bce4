// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ResumableTask {

    public void cancel(Object p0) {}

    public void dispatch(Dispatch p0) {}

    public void dispatch(Event p0) {}

    public void resumeWith(Failure p0) {}

    public void resumeWith(Object p0) {}
}
