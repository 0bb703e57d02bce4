/*
 * Writes a timestamp into one column of the workspec row with the given id, as a transform applied
 * to a SqlConnection. Mode 0 sets last_enqueue_time and returns UNIT. Any other mode sets
 * schedule_requested_at and returns the change count from Checks.getChanges. Both branches bind
 * the timestamp to parameter 1 and the id to parameter 2, step once, and close the statement in
 * finally even if binding or stepping throws.
 */
package unnamed;

public final class WorkSpecUpdater implements Transform {
    public final byte mode;
    public final long timestamp;
    public final String workSpecId;

    public WorkSpecUpdater(long timestamp, String workSpecId, byte mode) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                long time = this.timestamp;
                String id = this.workSpecId;
                SqlConnection db = (SqlConnection) obj;
                // Dereferences the connection so a null argument fails with NullPointerException
                // before any SQL is prepared.
                db.getClass();
                SqlStatement statement = db.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    statement.bindLong(1, time);
                    statement.bindText(2, id);
                    statement.step();
                    return Constants.UNIT;
                } finally {
                    statement.close();
                }
            default:
                long time2 = this.timestamp;
                String id2 = this.workSpecId;
                SqlConnection db2 = (SqlConnection) obj;
                db2.getClass();
                SqlStatement statement2 = db2.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    statement2.bindLong(1, time2);
                    statement2.bindText(2, id2);
                    statement2.step();
                    // The change count is read before the finally block closes the statement.
                    int changes = Checks.getChanges(db2);
                    return Integer.valueOf(changes);
                } finally {
                    statement2.close();
                }
        }
    }
}
