/*
 * Turns a boxed group index into the matching group of the held MatchGroups, for use as a
 * one-argument function.
 */
package unnamed;

/** Maps a group index to that group of a match (null when the group did not take part). */
public final class GroupMapper implements Function1 {
    public final MatchGroups groups;
    public final byte kind;

    public GroupMapper(MatchGroups groups, byte kind) {
        this.groups = groups;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        // A non-Integer argument throws ClassCastException; a null one throws NullPointerException
        // on unboxing.
        return groups.getGroup((Integer) index);
    }
}
