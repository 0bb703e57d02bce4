// Stand-in for a renamed SDK internal: one group of a regex match (C# Group); its value is null when the group did not take part.
package unnamed;

public class GroupValue {
    public final String value;
    public final byte kind;

    public GroupValue(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    /**
     * Null when unmatched here, while .NET's Group.Value gives an empty string.
     */
    public String getValue() {
        return value;
    }

    public boolean getSuccess() {
        return value != null;
    }

    @Override
    public String toString() {
        return value == null ? "" : value;
    }
}
