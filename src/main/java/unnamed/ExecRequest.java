/*
 * Mutable request record with an array of versions, a mode, a validity flag and a parent link.
 * create() makes a root request, and copy() derives a child that shares the same array.
 */
package unnamed;

public final class ExecRequest {
    public AppVersion[] values;
    public Object parent;
    public short mode;
    public boolean valid;

    public ExecRequest() {
    }

    public static ExecRequest create() {
        ExecRequest request = new ExecRequest();
        // A root request starts valid with mode 0 and no parent.
        request.valid = true;
        request.mode = 0;

        return request;
    }

    // The copy points back to the request it was made from.
    public final ExecRequest copy() {
        ExecRequest retValue;
        // Copying needs a parent, so a request fresh from create() logs an error and yields null,
        // while a copy, whose parent is set, can be copied again.
        if(this.parent != null) {
            AppVersion[] values = this.values;
            boolean valid = this.valid;
            short mode = this.mode;

            retValue = new ExecRequest();
            retValue.parent = this;
            retValue.values = values;
            // Example: a valid source whose values is null gives an invalid copy; the copy is
            // valid only when both hold.
            retValue.valid = values != null && valid;
            retValue.mode = mode;
        }
        else {
            Logger3.error("execute parameter required");
            retValue = null;
        }

        return retValue;
    }
}
