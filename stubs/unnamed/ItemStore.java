// Stand-in for GMA's content snapshot store: keeps snapshots in memory.
package unnamed;

import java.util.LinkedList;

public final class ItemStore {
    public final Object lock = new Object();
    public final LinkedList<ContentSnapshot> items = new LinkedList<>();

    public void add(ContentSnapshot snapshot) {
        synchronized (lock) {
            items.add(snapshot);
        }
    }
}
