// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class QueryStatement extends Cursor2 {
    public Object bindTypes;
    public Object blobBindings;
    public Object doubleBindings;
    public Object longBindings;
    public Object stringBindings;

    public QueryStatement() {
    }

    public QueryStatement(SqlConnection p0, String p1) {
    }
}
