package unnamed;

/** The read-only collection base of a match's groups (kotlin.collections.AbstractCollection). */
public abstract class AbstractGroupList extends kotlin.collections.AbstractCollection<MatchGroup> {
}
