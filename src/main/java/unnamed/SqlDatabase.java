/*
 * Closeable database handle exposing its name, a writable connection and a WAL switch.
 */
package unnamed;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    String getDatabaseName();

    SqlConnection getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
