/*
 * Supplies SQLite database handles, one getter for reading and one for writing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
	SQLiteDatabase getReadableDatabase();
	
	SQLiteDatabase getWritableDatabase();
}
