// Stand-in for Room's SQLiteStatement (a prepared statement) over no database.
package unnamed;

public class Cursor2 implements AutoCloseable {
    // A stand-in statement yields no rows.
    public boolean step() { return false; }
    public long getLong(int column) { return 0L; }
    public String getString(int column) { return null; }
    public void close() { }
}
