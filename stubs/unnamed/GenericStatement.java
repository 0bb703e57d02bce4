// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class GenericStatement extends Cursor2 {

    public GenericStatement() {
    }

    public GenericStatement(SqlConnection p0, String p1) {
    }
}
