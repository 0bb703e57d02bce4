// Stand-in for Guava's SettableFuture under a renamed name: completes once with a value.
package unnamed;

public class MutableSignal extends ByteString2 {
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

    @Override
    public boolean isDone() {
        return completed;
    }
}
