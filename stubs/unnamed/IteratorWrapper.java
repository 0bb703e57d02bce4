// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.Iterator;

public class IteratorWrapper implements java.util.Iterator {

    public IteratorWrapper() {
    }

    public IteratorWrapper(Object[] p0) {
    }

    public IteratorWrapper(ElementSource p0) {
    }

    public boolean hasNext() { return false; }

    public Object next() { return null; }
}
