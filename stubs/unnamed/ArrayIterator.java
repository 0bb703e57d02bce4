// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ArrayIterator implements java.util.Iterator {

    public ArrayIterator() {
    }

    public ArrayIterator(List p0) {
    }

    public boolean hasNext() { return false; }

    public Object next() { return null; }
}
