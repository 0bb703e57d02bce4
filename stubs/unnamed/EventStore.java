// Stand-in for datatransport's SQLiteEventStore: keeps no events.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class EventStore {
    public Clocks clock;

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public Object runQuery(ContextsQuery query) {
        return new java.util.ArrayList<EventContext>();
    }
}
