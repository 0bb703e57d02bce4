/*
 * Pairs an event type id with its callback list. The list is stored as given, not copied, so it
 * stays shared and mutable.
 */
package unnamed;

import java.util.ArrayList;

/** One EventTrigger entry: the event type id (Unity's EventTriggerType) and its PersistentCalls. */
public final class TriggerEntry {
    public final int eventID;
    public final ArrayList callbacks;

    public TriggerEntry(int eventID, ArrayList callbacks) {
        this.eventID = eventID;
        this.callbacks = callbacks;
    }
}
