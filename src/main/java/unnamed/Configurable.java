/*
 * Declares four read-only queries: a raw set of test groups, testing and enabled flags, and an int
 * level.
 */
package unnamed;

import java.util.Set;

public interface Configurable {

    Set getTestGroups();

    boolean isTesting();

    boolean isEnabled();

    int getLevel();
}
