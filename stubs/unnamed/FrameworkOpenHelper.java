// Stand-in for Room's FrameworkSQLiteOpenHelper: keeps its settings, opens nothing.
package unnamed;

import android.content.Context;

public final class FrameworkOpenHelper implements SqlDatabase {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public boolean writeAheadLogging;

    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public String getDatabaseName() {
        return name;
    }

    @Override
    public SqlConnection getWritableDatabase() {
        // Gives null here, unlike Room's FrameworkSQLiteOpenHelper, which opens or creates the
        // database.
        return null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        writeAheadLogging = enabled;
    }

    @Override
    public void close() {
    }
}
