/*
 * Presents a regex Matcher's capture groups as a list, where index 0 is the whole match and each
 * later index is one group.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroups extends AbstractGroupList {
    public final MatchResultImpl matchResult;

    public final MatchGroup getGroup(int index) {
        Matcher matcher = this.matchResult.matcher;
        // Matcher reports start -1 for a group that took no part, so a negative first yields null
        // instead of a group.
        IntRange intRange = RangeUtils.range(matcher.start(index), matcher.end(index));
        if (intRange.first >= 0) {
            String str = matcher.group(index);
            Objects.requireNonNull(str);
            return new MatchGroup(str, intRange);
        }
        return null;
    }

    @Override
    public final boolean contains(Object object) {
        // Null is passed on to the superclass, while any object that is not a MatchGroup is
        // rejected here.
        if (object != null && !(object instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup) object);
    }

    /** The value of group {@code index}, "" when it did not take part (Kotlin's groupValues). */
    public final Object get(int index) {
        String value = this.matchResult.matcher.group(index);
        return value != null ? value : "";
    }

    public final int getSize() {
        // Group 0 is counted too: pattern (a)(b)? gives groupCount 2 and size 3, so isEmpty is
        // always false.
        return this.matchResult.matcher.groupCount() + 1;
    }

    public final boolean isEmpty() {
        return false;
    }

    public final Iterator iterator() {
        // Indices 0 to size-1 are mapped lazily through a GroupMapper bound to this list.
        IntRange intRange = new IntRange(0, size() - 1, 1);
        IndexGenerator indexGenerator = new IndexGenerator(intRange, (byte) 0);
        GroupMapper groupMapper = new GroupMapper(this, (byte) 8);
        MappedSequence sequence = new MappedSequence(indexGenerator, groupMapper);
        return new SequenceIterator(sequence);
    }

    public MatchGroups(final MatchResultImpl matchResult) {
        this.matchResult = matchResult;
    }
}
