/*
 * Holds one StopwatchTimer in a public field and has no behavior of its own.
 */
package dranonor.game;

import unnamed.StopwatchTimer;

public class RecentlyExecutedMessage {
    public StopwatchTimer message;
}
