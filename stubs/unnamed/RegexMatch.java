// Stand-in for a renamed SDK internal: a regex match (C# Match): success, the matched text and its groups.
package unnamed;

public class RegexMatch {
    public final boolean success;
    public final String value;
    public final Match groups;

    public RegexMatch(boolean success, String value, ListWrapper groups) {
        this.success = success;
        this.value = value;
        this.groups = groups;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
