// Stand-in for Room's SupportSQLiteOpenHelper.Configuration: the database name and callback.
package unnamed;

public final class OpenHelperConfig {
    public Object name;
    public Object callback;
}
