// Stand-in for a renamed kotlinx-coroutines completion handle (CompletableDeferred-like): completes once.
package unnamed;

public class CompletionTarget {
    public volatile boolean completed;
    public volatile Object value;

    public boolean complete(Object value) {
        if (completed) {
            return false;
        }
        this.value = value;
        completed = true;
        return true;
    }
}
