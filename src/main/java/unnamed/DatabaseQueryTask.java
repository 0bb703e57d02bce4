/*
 * Runs one of two queries, chosen by kind, against the event store owned by a provider. Kind 0
 * checks, inside its own SQLite transaction, whether any event row belongs to the context of the
 * given event factory. Any other kind hands a kind-3 EventStoreFunction to the store's
 * runInTransaction and returns the result as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseQueryTask implements CriticalSection {
    public final byte kind;
    public final EventStoreProvider owner;
    public final EventFactory query;

    public DatabaseQueryTask(EventStoreProvider provider, EventFactory eventFactory, byte kind) {
        this.kind = kind;
        this.owner = provider;
        this.query = eventFactory;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                {
                    EventStore eventStore = (EventStore) this.owner.eventStore;
                    EventFactory eventFactory = this.query;
                    SQLiteDatabase sQLiteDatabase = eventStore.getDatabase();
                    sQLiteDatabase.beginTransaction();
                    try {
                        Object valueOf;
                        // A factory without a context id can have no events, so the answer is
                        // FALSE without running the query.
                        Long l = EventStore.getContextId(sQLiteDatabase, eventFactory);
                        if (l == null) {
                            valueOf = Boolean.FALSE;
                        } else {
                            // LIMIT 1 is enough, because the cursor only needs to show whether a
                            // first row exists.
                            Cursor cursor = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{l.toString()});
                            try {
                                valueOf = Boolean.valueOf(cursor.moveToNext());
                            } finally {
                                // The cursor is closed even if moveToNext throws.
                                cursor.close();
                            }
                        }
                        // Marking success before endTransaction lets the transaction commit. If
                        // anything above throws, the finally block ends the transaction without
                        // that mark, and SQLite rolls it back.
                        sQLiteDatabase.setTransactionSuccessful();
                        return valueOf;
                    } finally {
                        sQLiteDatabase.endTransaction();
                    }
                }
            default:
                {
                    EventStore eventStore = (EventStore) this.owner.eventStore;
                    EventFactory eventFactory = this.query;
                    return (Iterable) eventStore.runInTransaction(new EventStoreFunction(eventStore, eventFactory, (byte) 3));
                }
        }
    }
}
