/*
 * Holds two shared constants: EMPTY_SET is the immutable empty set, so adding to it throws, and
 * SCHEDULER_CONFIG is a bare Object that can be told apart only by identity.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** Shared default values. */
public final class Defaults {
    /** The empty keyword set of a new Material. */
    public static final Set EMPTY_SET = Collections.emptySet();
    /** Upload scheduler settings handed to the (stand-in) event scheduler. */
    public static final Object SCHEDULER_CONFIG = new Object();

    private Defaults() {
    }
}
