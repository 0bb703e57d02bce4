// Stand-in for a renamed SDK internal: a regex match (C# Match): success, the matched text and its groups.
package unnamed;

import java.util.Collections;
import java.util.Map;

public class RegexMatch {
    public final boolean success;
    public final String value;
    public final Match groups;
    /** Named groups by name, each one of the groups. */
    public final Map namedGroups;

    public RegexMatch(boolean success, String value, ListWrapper groups) {
        this(success, value, groups, Collections.EMPTY_MAP);
    }

    public RegexMatch(boolean success, String value, ListWrapper groups, Map namedGroups) {
        this.success = success;
        this.value = value;
        this.groups = groups;
        this.namedGroups = namedGroups;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
