// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class BufferIterator {

    public BufferIterator() {
    }

    public BufferIterator(DataHolderIterable p0) {
    }

    public boolean hasNext() { return false; }

    public Object next() { return null; }
}
