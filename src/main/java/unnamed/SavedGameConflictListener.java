/*
 * Handles completion of a saved-game open or conflict-resolution task and reports the outcome to a
 * callback as a status and a load result. On a conflict, it resolves using the conflicting
 * snapshot's contents and metadata, then attaches a new listener with attempt increased by one.
 * This chains tasks until no conflict remains or the attempt limit is reached. A failed task
 * reports a status derived from its exception.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SavedGameConflictListener implements OnCompleteListener {
    public final FieldWriter callback;
    public final ServiceHolder service;
    public final int attempt;
    public final ClientHolder client;

    public SavedGameConflictListener(FieldWriter function, ServiceHolder serviceHolder, int i, ClientHolder serviceClient) {
        this.callback = function;
        this.service = serviceHolder;
        this.attempt = i;
        this.client = serviceClient;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("DranonorPGS", "Saved game open failed: " + task.getException());
            // The status is derived from the exception, and the result argument is null.
            this.callback.invoke(ServiceHolder.statusFor(task.getException()), null);
            return;
        }
        SnapshotResult snapshotResult = (SnapshotResult) task.getResult();
        // Once attempt reaches 3, a remaining conflict is logged and reported to the callback as
        // an internal error.
        if (snapshotResult.conflict != null && this.attempt < 3) {
            ApiInfo q = snapshotResult.conflict;
            if (q != null) {
                String conflictId = (String) q.conflictId;
                SnapshotPair snapshot = (SnapshotPair) q.snapshot;
                DataSource metadata = snapshot.metadata;
                long playedTime = metadata.playedTime;
                // A played time of -1 is passed as null rather than as a number.
                MetadataChange change = new MetadataChange(metadata.description, playedTime == -1L ? null : Long.valueOf(playedTime), null, metadata.coverImageUri, metadata.progressValue);
                // The resolution keeps the conflicting snapshot, sending its own id, metadata and
                // contents.
                ConflictResolution resolution = new ConflictResolution(conflictId, metadata.snapshotId, change, snapshot.getContents());
                Task s = ((SavedGamesClient) this.client.client).resolveConflict(resolution);
                // The retry listener carries attempt + 1; a chain started at 0 resolves at most
                // three times before reporting an error.
                s.addOnCompleteListener(new SavedGameConflictListener(this.callback, this.service, this.attempt + 1, this.client));
                return;
            }
            Logger3.log("getConflict called when there is no conflict.");
        } else if (snapshotResult.conflict != null) {
            Logger3.log("getData called when there is a conflict.");
            this.callback.invoke(PgsStatus.InternalError, null);
        } else if (snapshotResult.data == null) {
            // Success with neither a conflict nor data is still reported as an internal error.
            this.callback.invoke(PgsStatus.InternalError, null);
        } else {
            // Success passes the data's metadata together with the data itself.
            this.callback.invoke(PgsStatus.Success, new SnapshotLoadResult(snapshotResult.data.metadata, snapshotResult.data));
        }
    }
}
