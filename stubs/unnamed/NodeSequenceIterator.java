// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.Iterator;

public class NodeSequenceIterator implements java.util.Iterator {

    public NodeSequenceIterator() {
    }

    public NodeSequenceIterator(NodeSequence p0) {
    }

    public boolean hasNext() { return false; }

    public Object next() { return null; }
}
