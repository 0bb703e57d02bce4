// Stand-in for Room's SupportSQLiteOpenHelper.Callback.
package unnamed;

/**
 * Empty here, while Room's Callback is abstract, takes a schema version and declares onCreate and
 * onUpgrade.
 */
public class OpenHelperCallback {
}
