/*
 * Holds a list of items under one deadline and orders entries by that deadline.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedEntry implements Comparable {
    public long deadline;
    public final ArrayList items = new ArrayList();

    public TimedEntry() {
        // One above Long.MIN_VALUE, so a new entry compares before any entry with a larger
        // deadline.
        this.deadline = -9223372036854775807L;
    }

    @Override
    public final int compareTo(Object obj) {
        return Long.compare(this.deadline, ((TimedEntry) obj).deadline);
    }
}
